/*
 * Wraps the platform TimePickerDialog, seeds it from arguments and follows the device setting for
 * 12- or 24-hour display.
 */
package app.calendar;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;

import androidx.fragment.app.DialogFragment;

/**
 * Dialog for picking a time of day; the start value comes from the "hour" and "minute" arguments
 * and the chosen time goes to timeSetListener.
 */
public final class TimePickerFragment extends DialogFragment {

    /**
     * Must be set before the dialog is created, because it is handed over at creation.
     */
    public TimePickerDialog.OnTimeSetListener timeSetListener = null;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Defaults used when no arguments were set: 18:00.
        int hour = 18;
        int minute = 0;
        final Bundle args = getArguments();
        if (args != null) {
            // A missing key falls back to the same defaults, e.g. arguments holding only hour 7
            // open at 07:00.
            hour = args.getInt("hour", 18);
            minute = args.getInt("minute", 0);
        }
        return new TimePickerDialog(getActivity(), timeSetListener, hour, minute,
                DateFormat.is24HourFormat(getActivity()));
    }
}
