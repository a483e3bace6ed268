// Stand-in for androidx.appcompat.widget.ActionBarOverlayLayout: the layout holding the action bar
// container (i) over the content; B = the running hide/show animation, C = its listener,
// h = haltActionBarHideOffsetAnimations.
package androidx.appcompat.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;

public class ActionBarOverlayLayout extends FrameLayout {
    public View i;
    public ViewPropertyAnimator B;
    public final Animator.AnimatorListener C = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            B = null;
        }
    };

    public ActionBarOverlayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only cancels the running animation; the real method also removes its pending hide and show
     * callbacks.
     */
    public final void h() {
        if (B != null)
            B.cancel();
    }
}
