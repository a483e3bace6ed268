/*
 * Runnable that refreshes a button label or the menu selection on one of four activities, chosen
 * by kind at construction.
 */
package app.calendar;

import de.privano.muellkalender.BestellungActivity;
import de.privano.muellkalender.MainActivity;
import de.privano.muellkalender.MuellAblagerungMeldungActivity;
import de.privano.muellkalender.MuellAnmeldungActivity;

public final class ScreenNavigator implements Runnable {
    public final int kind;

    public final e.BaseActivity activity;

    public ScreenNavigator(e.BaseActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    public void run() {
        e.BaseActivity c = activity;
        // kind decides the cast: 0 BestellungActivity, 1 MainActivity, 2
        // MuellAblagerungMeldungActivity, any other MuellAnmeldungActivity; an activity of another
        // type throws ClassCastException when run.
        switch (kind) {
            case 0 -> {
                int i = BestellungActivity.STATE_IDLE;
                ((BestellungActivity) c).updateButtonText();
            }
            case 1 -> {
                ViewBounds[] entries = MainActivity.MENU_ENTRIES;
                MainActivity mainActivity = (MainActivity) c;
                // Reapplies the menu selection using the id that is currently checked.
                mainActivity.updateMenuSelection(mainActivity.getCheckedMenuId());
            }
            case 2 -> {
                int i = MuellAblagerungMeldungActivity.INITIAL_STATE;
                ((MuellAblagerungMeldungActivity) c).updateSubmitLabel();
            }
            default -> {
                int i = MuellAnmeldungActivity.INITIAL_STATE;
                ((MuellAnmeldungActivity) c).updateSubmitLabel();
            }
        }
    }
}
