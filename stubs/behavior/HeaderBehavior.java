// Stand-in for com.google.android.material.appbar.HeaderBehavior (named behavior.HeaderBehavior): moves
// its header view by an offset; scroller drives a fling.
package behavior;

import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class HeaderBehavior {
    public OverScroller scroller;

    public int setHeaderTopBottomOffset(CoordinatorLayout parent, View header, int newOffset) {
        int consumed = (int) header.getTranslationY() - newOffset;
        // Moves the header through translationY; the library shifts the view's layout position
        // instead.
        header.setTranslationY(newOffset);
        return consumed;
    }
}
