// Stand-in for a com.google.android.material.textfield end-icon delegate whose click refreshes the
// field's icon state.
package textfield;

import android.view.View;

public class Refresher {
    public View endIcon;

    public void refresh() {
        if (endIcon != null) endIcon.refreshDrawableState();
    }
}
