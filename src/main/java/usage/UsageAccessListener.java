/*
 * Click listener for a text link. It hands the clicked view's Context to SmartManagerOpener to
 * open a device settings screen.
 */
package usage;

import android.view.View;

import launchers.SmartManagerOpener;

/** Link action of the Samsung sleeping-apps hint: opens the Smart Manager. */
public final class UsageAccessListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        SmartManagerOpener.open(view.getContext());
    }
}
