/*
 * Callbacks a confirm dialog calls with itself when it is confirmed or dismissed.
 */
package app.calendar;

public interface ConfirmationListener {
    void onConfirm(androidx.fragment.app.DialogFragment dialog);

    void onDismiss(androidx.fragment.app.DialogFragment dialog);
}
