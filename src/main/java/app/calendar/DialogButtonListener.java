package app.calendar;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Click listener for the {@link TextInputDialog} buttons.
 * Kind 0 cancels the dialog, any other kind passes the entered text to the dialog's listener.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final TextInputDialog dialog;
    public final int buttonKind;

    public DialogButtonListener(TextInputDialog dialog, int buttonKind) {
        this.buttonKind = buttonKind;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        // Kind 0 cancels the dialog; every other kind passes on the entered text.
        switch (buttonKind) {
            case 0:
                dialog.l0.cancel();
                break;
            default:
                TextInputCallback listener = dialog.listener;
                // Nothing is passed on when the dialog has no listener or no input field.
                if (listener != null) {
                    EditText text = dialog.inputField;
                    if (text != null) {
                        listener.onTextEntered(text.getText().toString());
                    }
                }
                break;
        }
    }
}
