// Stand-in for com.google.android.material.behavior.SwipeDismissBehavior: f the drag helper, g the
// dismiss listener; every view may be swiped away.
package com.google.android.material.behavior;

import android.view.View;

import swipe.DismissListener;
import widget.DragHelper;

public class SwipeDismissBehavior {
    public DragHelper f;
    public DismissListener g;
    public int j; // swipe direction

    public boolean canSwipeDismissView(View view) {
        return true;
    }
}
