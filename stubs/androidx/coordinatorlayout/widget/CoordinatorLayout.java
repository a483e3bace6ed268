// Stand-in for androidx.coordinatorlayout.widget.CoordinatorLayout: a FrameLayout (no behaviors);
// s the last window insets, t whether they are drawn behind.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {
    public Object s;
    public boolean t;

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
