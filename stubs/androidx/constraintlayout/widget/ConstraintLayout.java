// Stand-in for androidx.constraintlayout.widget.ConstraintLayout: the layouts here stack their children
// over the whole area, so a FrameLayout whose children carry y.d_2 (ConstraintLayout.LayoutParams).
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import y.d_2;

/**
 * Lays children out as a FrameLayout does, ignoring their constraints, which the real
 * ConstraintLayout solves to place them.
 */
public class ConstraintLayout extends FrameLayout {
    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public d_2 generateLayoutParams(AttributeSet attrs) {
        return new d_2(getContext(), attrs);
    }

    @Override
    protected d_2 generateDefaultLayoutParams() {
        return new d_2(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected d_2 generateLayoutParams(ViewGroup.LayoutParams p) {
        return new d_2(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof d_2;
    }
}
