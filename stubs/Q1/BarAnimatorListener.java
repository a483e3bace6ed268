// Stand-in for BaseTransientBottomBar's show-animation end listener.
package Q1;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import notice.BaseNoticeBar;

public class BarAnimatorListener extends AnimatorListenerAdapter {
    public final BaseNoticeBar bar;
    public final int kind;

    public BarAnimatorListener(BaseNoticeBar bar, int kind) {
        this.bar = bar;
        this.kind = kind;
    }

    /**
     * Only resets alpha; the library's listener calls onViewShown.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        bar.view.setAlpha(1.0f);
    }
}
