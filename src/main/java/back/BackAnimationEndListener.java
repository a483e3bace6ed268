/*
 * Attached by DismissBackHelper.finishBackProgress to its dismiss animator, it puts the slid-out
 * view back in place and rescales it once the animation ends.
 */
package back;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class BackAnimationEndListener extends AnimatorListenerAdapter {

    /**
     * Resets the translation and the back progress once the dismiss animation ends.
     */
    @Override
    public final void onAnimationEnd(Animator animator) {
    DismissBackHelper dismissBackHelper = owner;
    dismissBackHelper.view.setTranslationX(0.0f);
    // Progress 0 rescales the view as at the start of the gesture, using the same direction and
    // edge the dismiss used.
    dismissBackHelper.updateBackProgress2(0.0f, reverse, gravity);
  }

    public final DismissBackHelper owner;
    public final boolean reverse;
    public final int gravity;

  public BackAnimationEndListener(DismissBackHelper dismissBackHelper, boolean z, int i) {
    this.owner = dismissBackHelper;
    this.reverse = z;
    this.gravity = i;
  }
}
