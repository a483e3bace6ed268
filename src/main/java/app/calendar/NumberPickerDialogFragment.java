/*
 * Dialog with one number picker. newInstance stores the range and start value in the fragment
 * arguments, which survive recreation. onCreateDialog reads them back to set up the picker and its
 * OK and cancel buttons.
 */
package app.calendar;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import de.privano.muellkalender.R;

public final class NumberPickerDialogFragment extends DialogFragment {

    public NumberPickedListener listener = null;
    /**
     * Picker of the current dialog; it stays null when the inflated layout has no picker.
     */
    public NumberPicker picker = null;

    public static NumberPickerDialogFragment newInstance (final int minNr,
                                                          final int maxNr,
                                                          final int nr
	 ) {
		// dialog erzeugen
		final Bundle args = new Bundle ( );
		args.putInt("minValue",minNr);
		args.putInt("maxValue",maxNr);
		args.putInt("value",nr);
		final NumberPickerDialogFragment fragment = new NumberPickerDialogFragment ( );
		fragment.setArguments ( args );
		return fragment;
	}

   @Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		// Defaults used when the arguments are missing or lack a key: range 0 to 10, value 1.
		int minNr = 0;
	    int maxNr = 10;
	    int nr = 1;
		final Bundle args = getArguments ( );
		if (args != null) {
			minNr = args.getInt ( "minValue", 0 );
			maxNr = args.getInt ( "maxValue", 10 );
			nr = args.getInt ( "value", 1 );
		}
        final AlertDialogBuilder alertBuilder =
                new AlertDialogBuilder(this.getActivity());
        final View view = this.getActivity().getLayoutInflater().inflate(
                R.layout.alert_dialog_picker_only, null);
        // Without an inflated view the dialog gets no content and no buttons.
        if (view != null) {
         final NumberPicker numberPicker = view.findViewById(R.id.numberPicker);
         this.picker = numberPicker;
         if (numberPicker != null) {
            numberPicker.setMinValue(minNr);
            numberPicker.setMaxValue(maxNr);
            numberPicker.setValue(nr);
         }
         ((dialog.DialogParams) alertBuilder.params).view = view;
            // Both buttons share one listener class, told apart by 1 for OK and 0 for cancel, and
            // each gets this fragment.
            alertBuilder.setPositiveButton(R.string.ok,
                  new DialogButtonListener2( 1, this ) );
            alertBuilder.setNegativeButton(R.string.abbrechen,
                  new DialogButtonListener2( 0, this ) );
        }
		return (alertBuilder.create ( ));
	}

}
