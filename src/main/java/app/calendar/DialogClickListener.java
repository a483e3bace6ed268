/*
 * Forwards a dialog button press to the listener stored on a ConfirmDialogFragment; kind, fixed at
 * construction, picks confirm or dismiss.
 */
package app.calendar;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final ConfirmDialogFragment fragment;

    public final int kind;

    public DialogClickListener(ConfirmDialogFragment confirmDialogFragment, int i) {
        this.kind = i;
        this.fragment = confirmDialogFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The button index passed to onClick is ignored: kind 0 calls onConfirm, any other kind
        // calls onDismiss, and a null listener makes the press do nothing.
        switch (kind) {
            case 0 -> {
                ConfirmDialogFragment dialog = fragment;
                ConfirmationListener listener = dialog.listener;
                if (listener != null) {
                    listener.onConfirm(dialog);
                }
            }
            default -> {
                ConfirmDialogFragment dialog = fragment;
                ConfirmationListener listener = dialog.listener;
                if (listener != null) {
                    listener.onDismiss(dialog);
                }
            }
        }
    }
}
