/*
 * Receives a finished dialog fragment so its host can read the outcome.
 */
package app.calendar;

import androidx.fragment.app.DialogFragment;

public interface DialogCallback {
    void onDialogResult(DialogFragment dialog);
}
