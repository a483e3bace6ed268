/*
 * A mutable left/top pair; captureFrom overwrites both with the current position, relative to its
 * parent, of the view held in a holder's field a.
 */
package app.calendar;

import android.view.View;

/**
 * Holds the left and top position of a view.
 */
public final class ViewBounds {
    public int left;
    public int top;

    public ViewBounds(int left, int top) {
        this.left = left;
        this.top = top;
    }

    public void captureFrom(l0.V_2 holder) {
        View itemView = holder.a;
        this.left = itemView.getLeft();
        this.top = itemView.getTop();
        int right = itemView.getRight();
        int bottom = itemView.getBottom();
    }

    public ViewBounds() {
    }
}
