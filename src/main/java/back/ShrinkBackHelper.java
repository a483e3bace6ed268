/*
 * Shrinks a bottom container during a back gesture and restores it afterwards. applyBackProgress
 * sets the view's scales anchored at its bottom edge and counter-scales each direct child
 * vertically. createRestoreAnimator builds, without starting it, an animator set that returns
 * those same scales to 1.
 */
package back;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import anim.Lerp;
import de.privano.muellkalender.R;

import interp.CurveInterpolator;

/** Shrinks a view toward its bottom edge as back progresses. */
public final class ShrinkBackHelper extends BackHelper {
  public final float maxShrinkX;
  public final float maxShrinkY;

  public ShrinkBackHelper(View view) {
    super(view);

    Resources resources = view.getResources();
    maxShrinkX = resources.getDimension(R.dimen.m3_back_progress_bottom_container_max_scale_x_distance);
    maxShrinkY = resources.getDimension(R.dimen.m3_back_progress_bottom_container_max_scale_y_distance);
  }

  /**
   * Creates an animator that restores the view and its children to full scale.
   */
  public final AnimatorSet createRestoreAnimator() {
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(
      ObjectAnimator.ofFloat(view, View.SCALE_X, 1),
      ObjectAnimator.ofFloat(view, View.SCALE_Y, 1));

    if (view instanceof ViewGroup) {
      ViewGroup viewGroup = (ViewGroup) view;
      for (int i = 0; i < viewGroup.getChildCount(); ++i) {
        View childView = viewGroup.getChildAt(i);
        animatorSet.playTogether(ObjectAnimator.ofFloat(childView, View.SCALE_Y, 1));
      }
    }

    animatorSet.setInterpolator(new CurveInterpolator(1));

    return animatorSet;
  }

  /**
   * Updates the shrink progress of the entire view.
   */
  public final void applyBackProgress(float backProgress) {
    float interpolatedProgress = interpolator.getInterpolation(backProgress);
    int width = view.getWidth();
    int height = view.getHeight();
    if (width <= 0 || height <= 0) {
      // Exit early to avoid a potential NaN condition.
      return;
    }

    // Example: a 40 px maxShrinkX on a 400 px wide view gives 0.1, so at full progress the view's
    // X scale is 0.9.
    float maxScaleXDistance = maxShrinkX / width;
    float maxScaleYDistance = maxShrinkY / height;

    float scaleXDistanceRatio = Lerp.lerp(0, maxScaleXDistance, interpolatedProgress);
    float scaleYDistanceRatio = Lerp.lerp(0, maxScaleYDistance, interpolatedProgress);

    float childXScale = 1f - scaleXDistanceRatio;
    float childYScale = 1f - scaleYDistanceRatio;
    view.setScaleX(childXScale);
    view.setPivotY(height);
    view.setScaleY(childYScale);

    if (!(view instanceof ViewGroup)) {
      return;
    }

    ViewGroup child = (ViewGroup) view;
    for (int i = 0; i < child.getChildCount(); i++) {
      View externalView = child.getChildAt(i);

      // Children pivot on the parent's top edge, while the parent pivots on its bottom.
      externalView.setPivotY(-externalView.getTop());

      // Each child's Y scale makes its content's total vertical scale equal the parent's X scale:
      // with X 0.9 and Y 0.975, a child scales by about 0.923, giving 0.9 overall. A zero Y scale
      // falls back to 1.
      float externalViewScaleY = childYScale != 0 ? (childXScale / childYScale) : 1;
      externalView.setScaleY(externalViewScaleY);
    }
  }
}
