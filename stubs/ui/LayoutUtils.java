// Stand-in for com.google.android.material.internal.ViewUtils.isLayoutRtl.
package ui;

import android.view.View;

public final class LayoutUtils {
    public static boolean isLayoutRtl(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
