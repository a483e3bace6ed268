/*
 * Receives the time chosen in a time picker and writes it into one of two row owners chosen by
 * type: 0 for an ItemClickListener's entry, any other value for a RowClickListener's reminder row.
 * In both cases the picked time becomes today's date with that hour and minute, and the row's
 * label shows it formatted, or empty when no format is set.
 */
package app.calendar;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TimePicker;

import java.text.DateFormat;
import java.util.Calendar;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {

  public final int type;
  public final View.OnClickListener owner;

  public TimeSetListener(int type, View.OnClickListener owner) {
    this.type = type;
    this.owner = owner;
  }

  @Override
  public final void onTimeSet(TimePicker view, int hour, int minute) {
    switch (type) {
      case 0: {
        // Only hour and minute are set, so the date stays today and seconds and milliseconds come
        // from the current time: picking 7:30 at 14:05:42 gives today at 07:30:42.
        final Calendar date = Calendar.getInstance();
        date.set(Calendar.HOUR_OF_DAY, hour);
        date.set(Calendar.MINUTE, minute);
        ItemClickListener dialogOnClick = (ItemClickListener) owner;
        dialogOnClick.entry.entry.date = date.getTime();
        DateFormat dateFormat = dialogOnClick.host.timeFormat;
        // Without a time format the label is cleared rather than left showing the previous time.
        if (dateFormat != null) {
          dialogOnClick.entry.label.setText(dateFormat.format(dialogOnClick.entry.entry.date));
        } else {
          dialogOnClick.entry.label.setText("");
        }
        break;
      }
      default: {
        final Calendar date = Calendar.getInstance();
        date.set(Calendar.HOUR_OF_DAY, hour);
        date.set(Calendar.MINUTE, minute);
        RowClickListener dialogOnClick = (RowClickListener) owner;
        dialogOnClick.reminders.item.date = date.getTime();
        DateFormat dateFormat = (DateFormat) dialogOnClick.adapter.dateFormat;
        if (dateFormat != null) {
          dialogOnClick.reminders.dateText.setText(dateFormat.format(dialogOnClick.reminders.item.date));
        } else {
          dialogOnClick.reminders.dateText.setText("");
        }
      }
    }
  }
}
