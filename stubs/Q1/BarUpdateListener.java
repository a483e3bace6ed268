// Stand-in for BaseTransientBottomBar's show-animation update listeners: kind 0 alpha, kind 1 scale,
// (bar, height) the slide offset.
package Q1;

import android.animation.ValueAnimator;

import notice.BaseNoticeBar;

public class BarUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final BaseNoticeBar bar;
    public final int kind;

    public BarUpdateListener(BaseNoticeBar bar, int kind, byte unused) {
        this.bar = bar;
        this.kind = kind;
    }

    /**
     * height is ignored; kind 2 sets translationY to the animated Integer directly.
     */
    public BarUpdateListener(BaseNoticeBar bar, int height) {
        this.bar = bar;
        this.kind = 2;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        Object value = animator.getAnimatedValue();
        if (kind == 0) {
            bar.view.setAlpha((Float) value);
        } else if (kind == 1) {
            bar.view.setScaleX((Float) value);
            bar.view.setScaleY((Float) value);
        } else {
            bar.view.setTranslationY((Integer) value);
        }
    }
}
