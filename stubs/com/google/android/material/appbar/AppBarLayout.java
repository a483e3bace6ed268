// Stand-in for com.google.android.material.appbar.AppBarLayout: a vertical LinearLayout with a lifted
// state (p = liftOnScroll, e = setLiftedState, f = shouldLift); BaseBehavior G = snapToChildIfNeeded,
// D = findFirstScrollingChild.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import behavior.HeaderBehavior;

public class AppBarLayout extends LinearLayout {
    public boolean p;
    public boolean lifted;

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public boolean e(boolean lifted) {
        boolean changed = this.lifted != lifted;
        this.lifted = lifted;
        return changed;
    }

    public boolean f(View scrollingChild) {
        return scrollingChild != null && scrollingChild.canScrollVertically(-1);
    }

    public static class BaseBehavior extends HeaderBehavior {
        /**
         * Empty here; the library moves the offset to the nearest child edge when scroll flags ask
         * for snapping.
         */
        public void G(CoordinatorLayout parent, AppBarLayout appBarLayout) {
        }

        public static View D(CoordinatorLayout parent) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                // Picks by isNestedScrollingEnabled; the library picks the first child by view
                // type instead.
                if (child.isNestedScrollingEnabled()) return child;
            }
            return null;
        }
    }
}
