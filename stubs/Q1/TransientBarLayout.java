// Stand-in for com.google.android.material.snackbar.BaseTransientBottomBar.SnackbarBaseLayout: the bar's
// view, a dark horizontal row.
package Q1;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

public class TransientBarLayout extends LinearLayout {
    public TransientBarLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.rgb(0x32, 0x32, 0x32));
    }

    /**
     * Always slide; the library returns the set mode.
     */
    public int getAnimationMode() {
        return 0;
    }
}
