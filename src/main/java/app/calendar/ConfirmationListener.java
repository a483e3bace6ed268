package app.calendar;

/**
 * Receives the positive and negative button results of a confirmation dialog.
 */
public interface ConfirmationListener {
    void onConfirm(androidx.fragment.app.m_2 dialog);

    void onDismiss(androidx.fragment.app.m_2 dialog);
}
