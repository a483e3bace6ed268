/*
 * Builds an alert dialog around one single-line EditText and keeps that field in inputField, so it
 * can be reached through the dialog object that both button listeners receive.
 */
package app.calendar;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import de.privano.muellkalender.R;

/**
 * Dialog asking for one line of text; the start text and hint come from the "value" and "hint"
 * arguments and OK hands the text to listener.
 */
public final class TextInputDialog extends DialogFragment {

    /**
     * Null until the caller sets it; this class never assigns it.
     */
    public TextInputCallback listener = null;
    public EditText inputField = null;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The empty defaults hold when no arguments were set or a key is missing.
        String value = "";
        String hint = "";
        final Bundle args = getArguments();
        if (args != null) {
            value = args.getString("value", "");
            hint = args.getString("hint", "");
        }
        // The field is built again on every onCreateDialog, so inputField always points at the
        // view of the current dialog.
        EditText input = new EditText(getActivity());
        input.setSingleLine(true);
        input.setText(value);
        input.setHint(hint);
        this.inputField = input;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(input);
        // Both buttons share one listener type; 1 and 0 tell OK apart from cancel.
        builder.setPositiveButton(R.string.ok, new DialogButtonListener(this, 1));
        builder.setNegativeButton(R.string.abbrechen, new DialogButtonListener(this, 0));
        return builder.create();
    }
}
