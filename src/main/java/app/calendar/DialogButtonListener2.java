/*
 * Routes a dialog button click to one of three actions chosen by the kind given at construction:
 * kind 0 cancels a NumberPickerDialogFragment's dialog, kind 1 passes that fragment's current
 * picker value to its listener, and any other kind hands a ConfirmDialogFragment to its
 * confirmation listener. The owner must have the type its kind expects, because each branch casts
 * it without a check.
 */
package app.calendar;

import android.content.DialogInterface;
import android.widget.NumberPicker;

public final class DialogButtonListener2 implements DialogInterface.OnClickListener
{

    public final Object owner;
    public final int kind;

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        switch (kind) {
            case 0:
                ((NumberPickerDialogFragment)owner).getDialog().cancel();
                break;
            case 1:
                final NumberPickerDialogFragment fragment = (NumberPickerDialogFragment)owner;
                final NumberPickedListener listener = fragment.listener;
                if (listener != null) {
                    final NumberPicker picker = fragment.picker;
                    // No callback fires when either the listener or the picker is null.
                    if (picker != null) listener.onNumberPicked(picker.getValue());
                }
                break;
            default:
                final ConfirmDialogFragment confirmDialog = (ConfirmDialogFragment)owner;
                final ConfirmationListener confirmListener = confirmDialog.listener;
                if (confirmListener != null) confirmListener.onConfirm(confirmDialog);
                break;
        }
    }

    public DialogButtonListener2(final int kind, final Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
