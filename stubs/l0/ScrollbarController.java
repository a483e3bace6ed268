// Stand-in for androidx.recyclerview.widget.FastScroller: its show/hide animation state.
package l0;

import android.animation.ValueAnimator;

public class ScrollbarController {
    public int animationState;
    public final ValueAnimator showHideAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
}
