/*
 * Handles a tap on a reminder row's time: it builds a time picker seeded with the reminder's hour
 * and minute and shows it over the adapter's activity.
 */
package app.calendar;

import android.os.Bundle;
import android.view.View;

import e.BaseActivity;

import java.util.Calendar;

/**
 * Click on the time of a Termin reminder row: opens a time picker seeded from the reminder's
 * date; TimeSetListener kind 1 writes the result back.
 */
public final class RowClickListener implements View.OnClickListener {
    public final MultiTypeListAdapter2 adapter;
    public final SettingsRowHolder reminders;

    public RowClickListener(MultiTypeListAdapter2 adapter, SettingsRowHolder reminders) {
        this.adapter = adapter;
        this.reminders = reminders;
    }

    @Override
    public void onClick(View v) {
        // With no date on the reminder, the picker starts at the current time.
        final Calendar calendar = Calendar.getInstance();
        if (reminders.item.date != null) {
            calendar.setTime(reminders.item.date);
        }
        final Bundle bundle = new Bundle();
        // hour uses the 24-hour field, so 7 pm is passed as 19.
        bundle.putInt("hour", calendar.get(Calendar.HOUR_OF_DAY));
        bundle.putInt("minute", calendar.get(Calendar.MINUTE));

        final TimePickerFragment timePicker = new TimePickerFragment();
        timePicker.setArguments(bundle);
        timePicker.timeSetListener = new TimeSetListener(1, this);
        BaseActivity activity = (BaseActivity) adapter.context;
        // The picker is shown only while AppUtils reports the activity as valid; otherwise the tap
        // does nothing.
        if (!AppUtils.isActivityInvalid(activity)) {
            timePicker.a0(activity.y(), "timePicker");
        }
    }
}
