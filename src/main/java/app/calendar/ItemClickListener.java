/*
 * Handles clicks on a reminder row: action 0 opens a time picker preset to the entry's hour and
 * minute, with a TimeSetListener that receives this listener, and any other action removes the
 * entry from the adapter and shows a delete message.
 */
package app.calendar;

import de.privano.muellkalender.R;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import java.util.Calendar;

public final class ItemClickListener implements View.OnClickListener {

    public final RowViewHolder entry;
    public final AlarmListAdapter host;
    public final int action;

    @Override
    public void onClick(View v) {
        switch (this.action) {
            case 0:
                final Calendar calendar = Calendar.getInstance();
                calendar.setTime(this.entry.entry.date);

                // The 24-hour field is used, so an entry at 2:30 PM passes hour 14 and minute 30.
                int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);

                final Bundle bundle = new Bundle();
                bundle.putInt("hour", hourOfDay);
                bundle.putInt("minute", minute);

                final TimePickerFragment timePicker = new TimePickerFragment();
                timePicker.U(bundle);
                timePicker.timeSetListener = new TimeSetListener(0, this);
                timePicker.a0(host.context.y(), "timePicker");
                break;
            default:
                // The entry is removed before the toast; both the toast and its text come from the
                // adapter's context.
                this.host.remove(this.entry.entry);
                Toast.makeText(this.host.context, this.host.context.getResources().getString(R.string.id_delete_reminder), Toast.LENGTH_SHORT).show();
        }

    }
    public ItemClickListener(AlarmListAdapter host, RowViewHolder entry, int action) {
        this.action = action;
        this.host = host;
        this.entry = entry;
    }
}
