/*
 * Animates a side container during a back gesture. updateBackProgress2 sets the view's and its
 * children's scales directly for a progress value. finishBackProgress slides the view off its
 * edge, and its BackAnimationEndListener then resets translation and calls updateBackProgress2
 * with progress 0. cancelBackProgress2 animates the scales back to 1, but only while backEvent
 * holds an event.
 */
package back;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.BackEventCompat;

import anim.Lerp;
import de.privano.muellkalender.R;

import interp.CurveInterpolator;

public final class DismissBackHelper extends BackHelper {
  public final float maxTranslation;
  public final float minTranslation;
  public final float maxVerticalShrink;

  public DismissBackHelper(View view) {
    super(view);

    Resources resources = view.getResources();
    maxTranslation = resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_x_distance_shrink);
    minTranslation = resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_x_distance_grow);
    maxVerticalShrink = resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_y_distance);
  }

  /**
   * Clears the stored back event and, if there was one, animates the view and its children
   * back to full scale.
   */
  public final void cancelBackProgress2() {
    if (backEvent == null) {
      Log.w("MaterialBackHelper", "Must call startBackProgress() and updateBackProgress() before"
        + " cancelBackProgress()");
    }

    // The field is cleared before animating, so a second cancel finds null and only logs the
    // warning and returns.
    BackEventCompat lastBackEvent = backEvent;
    backEvent = null;
    if (lastBackEvent == null) {
      return;
    }

    AnimatorSet animatorSetInternal = new AnimatorSet();
    animatorSetInternal.playTogether(
      ObjectAnimator.ofFloat(view, View.SCALE_X, 1),
      ObjectAnimator.ofFloat(view, View.SCALE_Y, 1));

    // For a ViewGroup, each direct child's Y scale is animated back to 1 in the same set, because
    // updateBackProgress2 scales children as well.
    if (view instanceof ViewGroup) {
      ViewGroup viewGroup = (ViewGroup) view;
      for (int i = 0; i < viewGroup.getChildCount(); i++) {
        View externalView = viewGroup.getChildAt(i);
        animatorSetInternal.playTogether(ObjectAnimator.ofFloat(externalView, View.SCALE_Y, 1));
      }
    }
    animatorSetInternal.setDuration(shortDuration);
    animatorSetInternal.start();
  }

  /**
   * Slides the view off the swipe edge, with a duration interpolated from the back progress.
   */
  public final void finishBackProgress(
    BackEventCompat backEvent,
    int swipeEdge,
    AnimatorListenerAdapter animationListener,
    ValueAnimator.AnimatorUpdateListener updateListener) {

    // isLeftSwipe becomes the end listener's reverse flag; isLeftEdge resolves the edge gravity
    // against the layout direction, so START maps to LEFT or RIGHT.
    boolean isLeftSwipe = backEvent.d == 0;
    boolean isLeftEdge =
      (Gravity.getAbsoluteGravity(swipeEdge, view.getLayoutDirection()) & Gravity.LEFT)
        == Gravity.LEFT;

    ObjectAnimator dismissAnimator = getDismissAnimator(isLeftEdge);
    if (updateListener != null) {
      dismissAnimator.addUpdateListener(updateListener);
    }

    dismissAnimator.setInterpolator(new CurveInterpolator(1));
    // The duration comes from Lerp.lerpInt over the event's c_2 field, between longDuration and
    // mediumDuration.
    dismissAnimator.setDuration(
      Lerp.lerpInt(
        backEvent.c_2,
        longDuration,
        mediumDuration));
    dismissAnimator.addListener(
      new BackAnimationEndListener(this, isLeftSwipe, swipeEdge));

    dismissAnimator.addListener(animationListener);
    dismissAnimator.start();
  }

  /**
   * Scales the view and its children for the given back progress and swipe edge.
   */
  public final void updateBackProgress2(float backProgress, boolean shouldAnimateOffToStart, int swipeEdge) {
    float interpolatedProgress = interpolator.getInterpolation(backProgress);

    boolean isLeftEdge =
      (Gravity.getAbsoluteGravity(swipeEdge, view.getLayoutDirection()) & Gravity.LEFT)
        == Gravity.LEFT;
    // In the dismiss direction, where shouldAnimateOffToStart matches a left edge, the view grows
    // horizontally; otherwise it shrinks.
    boolean isDismissDirection = shouldAnimateOffToStart == isLeftEdge;

    int width = view.getWidth();
    int height = view.getHeight();
    if (width <= 0 || height <= 0) {
      // Exit early to avoid a potential NaN condition.
      return;
    }

    // Pixel limits become fractions of the current size; for example, a 20 px minTranslation on a
    // 400 px wide view gives 0.05.
    float maxTranslationDistance = maxTranslation / width;
    float minTranslationDistance = minTranslation / width;
    float maxVerticalShrinkDistance = maxVerticalShrink / height;

    float translationXOffset = isLeftEdge ? 0 : width;
    view.setPivotX(translationXOffset);

    float posMultiplier = isDismissDirection ? minTranslationDistance : -maxTranslationDistance;
    float translationXDistance = Lerp.lerp(0, posMultiplier, interpolatedProgress);
    float childXScale = 1f + translationXDistance;
    view.setScaleX(childXScale);

    float childYScale = 1f - Lerp.lerp(0, maxVerticalShrinkDistance, interpolatedProgress);
    view.setScaleY(childYScale);

    if (!(view instanceof ViewGroup)) {
      return;
    }
    ViewGroup child = (ViewGroup) view;

    for (int i = 0; i < child.getChildCount(); i++) {
      View externalView = child.getChildAt(i);
      // Each child pivots on the view's edge that is nearer the swipe edge.
      float pivotX = isLeftEdge ? (width - externalView.getRight()) + externalView.getWidth() : -externalView.getLeft();
      // In child coordinates, width minus left puts the pivot on the parent's right edge for a
      // left edge, and minus left puts it on the parent's left edge otherwise, opposite the
      // parent's own pivot; minus top puts the Y pivot on the parent's top.
      externalView.setPivotX(pivotX);
      externalView.setPivotY(-externalView.getTop());

      float externalViewScaleX = isDismissDirection ? (1f - translationXDistance) : 1;
      // Children counter the parent's distortion: with width 400, height 800, minTranslation 20,
      // maxVerticalShrink 40 and full progress in the dismiss direction, the view scales 1.05 by
      // 0.95 and each child 0.95 by 1.05, so child content ends at 0.9975 on both axes. A zero Y
      // scale falls back to 1 to avoid dividing by zero.
      float externalViewScaleY = childYScale != 0 ? (childXScale / childYScale) * externalViewScaleX : 1;
      externalView.setScaleX(externalViewScaleX);
      externalView.setScaleY(externalViewScaleY);
    }
  }

  private ObjectAnimator getDismissAnimator(boolean isLeftEdge) {
    // The scaled width plus the margin on the swipe edge moves the view fully off that edge.
    float widthExtent = view.getScaleX() * view.getWidth() + getExternalContainerMarginEnd(isLeftEdge);
    // For a left edge, with scale 0.95, width 400 and left margin 16, the target translation is
    // -396.
    float dismissFinalTranslation = isLeftEdge ? -widthExtent : widthExtent;
    return ObjectAnimator.ofFloat(view, View.TRANSLATION_X, dismissFinalTranslation);
  }

  private int getExternalContainerMarginEnd(boolean isLeftEdge) {
    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
    // Without margin layout params, no margin is added.
    if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
      return 0;
    }

    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
    return isLeftEdge ? marginLayoutParams.leftMargin : marginLayoutParams.rightMargin;
  }
}
