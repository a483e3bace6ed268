/*
 * Drives a FloatingActionButton's shadow and background on platforms with native elevation and
 * ripple support. On API 21, onDrawableStateChanged sets elevation and translationZ directly from
 * the button's state; other levels use a StateListAnimator built in setElevations.
 * updateBackgroundDrawable builds a tinted shape drawable and, when the border width is positive,
 * layers a border drawable beneath it. It wraps the result in a RippleDrawable, which
 * setRippleColor later recolors in place. getPadding and hasPaddingRequirement use the same
 * conditions to decide when extra padding is needed.
 */
package app.fab;

import app.calendar.CallbackAdapter;
import compat.ColorResources;
import de.privano.muellkalender.R;

import shape.DrawableWrapper;
import shape.ShapeState;
import ui.drawable.RippleColors;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Objects;

public final class FabRippleDelegate extends FabBaseDelegate {
    /**
     * The animator this delegate last installed. setElevations rebuilds only while the button
     * still holds this animator, so an animator set from elsewhere is left alone.
     */
    public StateListAnimator stateListAnimator;

    @Override
    public final float getElevation() {
        return fab.getElevation();
    }

    @Override
    public final void getPadding(Rect rect) {
        // When the button's p flag is set, padding comes from the base delegate. Otherwise padding
        // is added only to bring an undersized button up to minSize.
        if (((FloatingActionButton) host.view).p) {
            super.getPadding(rect);
        } else if (shadowPaddingEnabled) {
            FloatingActionButton fab2 = this.fab;
            int sizeDimension = fab2.getSizeDimension();
            int i = minSize;
            if (sizeDimension < i) {
                // Pad evenly so the button fills the minimum size
                int inset = (i - fab2.getSizeDimension()) / 2;
                rect.set(inset, inset, inset, inset);
                return;
            }
            rect.set(0, 0, 0, 0);
            return;
        } else {
            rect.set(0, 0, 0, 0);
        }
    }

    @Override
    public final void onCompatShadowChanged() {
    }

    @Override
    public final void refreshShadow() {
        updatePadding();
    }

    @Override
    public final void onDrawableStateChanged(int[] drawableState) {
        // Only API 21 sets these values by hand here; other levels get the same effect from the
        // StateListAnimator. Pressed takes priority over focused or hovered, which take priority
        // over rest, and a disabled button drops all elevation.
        if (Build.VERSION.SDK_INT == 21) {
            FloatingActionButton fab2 = this.fab;
            if (fab2.isEnabled()) {
                fab2.setElevation(elevation);
                if (fab2.isPressed()) {
                    fab2.setTranslationZ(pressedTranslationZ);
                } else if (fab2.isFocused() || fab2.isHovered()) {
                    fab2.setTranslationZ(focusedTranslationZ);
                } else {
                    fab2.setTranslationZ(0.0f);
                }
            } else {
                fab2.setElevation(0.0f);
                fab2.setTranslationZ(0.0f);
            }
        }
    }

    @Override
    public final void onCompatShadowDisabled() {
    }

    @Override
    public final void setElevations(float baseElevation, float focusedZ, float pressedZ) {
        int sdkInt = Build.VERSION.SDK_INT;
        FloatingActionButton fab2 = this.fab;
        if (sdkInt == 21) {
            // No animator is built on API 21; refreshing the drawable state leaves the elevation
            // work to onDrawableStateChanged.
            fab2.refreshDrawableState();
        } else {
            if (fab2.getStateListAnimator() == stateListAnimator) {
                StateListAnimator stateListAnimator2 = new StateListAnimator();
                // A StateListAnimator uses the first state set that matches, so pressed must be
                // added before focused, hovered and enabled.
                stateListAnimator2.addState(FabBaseDelegate.STATE_PRESSED, createElevationAnimator(baseElevation, pressedZ));
                stateListAnimator2.addState(FabBaseDelegate.STATE_FOCUSED, createElevationAnimator(baseElevation, focusedZ));
                stateListAnimator2.addState(FabBaseDelegate.STATE_HOVERED, createElevationAnimator(baseElevation, focusedZ));
                stateListAnimator2.addState(FabBaseDelegate.STATE_ENABLED, createElevationAnimator(baseElevation, focusedZ));
                AnimatorSet animatorSet = new AnimatorSet();
                ArrayList arrayList = new ArrayList();
                // The sequence sets elevation at once, and on API 22 to 24 inserts a 100 ms step
                // that holds the current translationZ. It then animates translationZ to 0 over 100
                // ms.
                arrayList.add(ObjectAnimator.ofFloat(fab2, "elevation", baseElevation).setDuration(0L));
                if (sdkInt >= 22 && sdkInt <= 24) {
                    arrayList.add(ObjectAnimator.ofFloat(fab2, View.TRANSLATION_Z, fab2.getTranslationZ()).setDuration(100L));
                }
                arrayList.add(ObjectAnimator.ofFloat(fab2, View.TRANSLATION_Z, 0.0f).setDuration(100L));
                animatorSet.playSequentially((Animator[]) arrayList.toArray(new Animator[0]));
                animatorSet.setInterpolator(FabBaseDelegate.MOTION_INTERPOLATOR);
                stateListAnimator2.addState(FabBaseDelegate.STATE_ENABLED_ANIMATED, animatorSet);
                // A disabled button animates to zero elevation and zero translationZ.
                stateListAnimator2.addState(FabBaseDelegate.STATE_DISABLED, createElevationAnimator(0.0f, 0.0f));
                stateListAnimator = stateListAnimator2;
                fab2.setStateListAnimator(stateListAnimator2);
            }
        }
        if (hasPaddingRequirement()) {
            updatePadding();
        }
    }

    /**
     * Elevation is set at once (duration 0) while translationZ animates over 100 ms, both with the
     * shared motion interpolator.
     */
    public final AnimatorSet createElevationAnimator(float elevation, float translationZ) {
        AnimatorSet animatorSet = new AnimatorSet();
        FloatingActionButton fab2 = this.fab;
        animatorSet.play(ObjectAnimator.ofFloat(fab2, "elevation", elevation).setDuration(0L)).with(ObjectAnimator.ofFloat(fab2, View.TRANSLATION_Z, translationZ).setDuration(100L));
        animatorSet.setInterpolator(FabBaseDelegate.MOTION_INTERPOLATOR);
        return animatorSet;
    }

    @Override
    public final void updateBackgroundDrawable(ColorStateList tintList, PorterDuff.Mode tintMode, ColorStateList colorStateList, int borderWidth) {
        DrawableWrapper baseDrawable = baseDrawable();
        backgroundDrawable = baseDrawable;
        baseDrawable.setTintList(tintList);
        if (tintMode != null) {
            backgroundDrawable.setTintMode(tintMode);
        }
        backgroundDrawable.initFromContext(fab.getContext());
        Drawable drawable;
        // A zero or negative border width skips the border, clears any earlier borderDrawable and
        // uses the shape alone as content.
        if (borderWidth > 0) {
            Context context = fab.getContext();
            BorderDrawable borderDrawable1 = new BorderDrawable(Objects.requireNonNull(shapeDelegate));
            int topOuter = ColorResources.getColor(context, R.color.design_fab_stroke_top_outer_color);
            int topInner = ColorResources.getColor(context, R.color.design_fab_stroke_top_inner_color);
            int bottomOuter = ColorResources.getColor(context, R.color.design_fab_stroke_end_inner_color);
            int bottomInner = ColorResources.getColor(context, R.color.design_fab_stroke_end_outer_color);
            borderDrawable1.topOuterColor = topOuter;
            borderDrawable1.topInnerColor = topInner;
            borderDrawable1.bottomOuterColor = bottomOuter;
            borderDrawable1.bottomInnerColor = bottomInner;
            if (borderDrawable1.borderWidth != borderWidth) {
                borderDrawable1.borderWidth = borderWidth;
                // The stroke is about four thirds of the requested width; a width of 3 gives a
                // stroke of about 4.0. Changing the width marks the shader for rebuilding.
                borderDrawable1.paint.setStrokeWidth(borderWidth * 1.3333f);
                borderDrawable1.shaderDirty = true;
                borderDrawable1.invalidateSelf();
            }
            if (tintList != null) {
                // Takes the tint for the drawable's current state, keeping the old tint color when
                // the list has no entry for it.
                borderDrawable1.tintColor = tintList.getColorForState(borderDrawable1.getState(), borderDrawable1.tintColor);
            }
            borderDrawable1.borderTint = tintList;
            borderDrawable1.shaderDirty = true;
            borderDrawable1.invalidateSelf();
            borderDrawable = borderDrawable1;
            // LayerDrawable draws its layers in order, so the border is drawn first and the tinted
            // shape on top of it.
            drawable = new LayerDrawable(new Drawable[]{borderDrawable1, backgroundDrawable});
        } else {
            borderDrawable = null;
            drawable = backgroundDrawable;
        }
        ColorStateList colorStateList2 = RippleColors.toRippleColor(colorStateList);
        // No mask layer is given, so the ripple takes its bounds from the content drawable.
        RippleDrawable rippleDrawable = new RippleDrawable(colorStateList2, drawable, null);
        this.rippleDrawable = rippleDrawable;
        // The same ripple is kept as both rippleDrawable and contentDrawable, so setRippleColor
        // can recolor the drawable that is shown.
        contentDrawable = rippleDrawable;
    }

    /**
     * Each call returns a new FabShapeDrawable over the shared shapeDelegate.
     */
    public final DrawableWrapper baseDrawable() {
        ShapeState shapeState = shapeDelegate;
        return new FabShapeDrawable(shapeState);
    }

    public FabRippleDelegate(FloatingActionButton fab2, CallbackAdapter callbackAdapter) {
        super(fab2, callbackAdapter);
    }

    @Override
    public final void setRippleColor(ColorStateList colorStateList) {
        Drawable drawable = rippleDrawable;
        // Recolors the existing ripple in place when there is one; otherwise the base delegate
        // handles it.
        if (drawable instanceof RippleDrawable) {
            ((RippleDrawable) drawable).setColor(RippleColors.toRippleColor(colorStateList));
        } else {
            super.setRippleColor(colorStateList);
        }
    }

    @Override
    public final boolean hasPaddingRequirement() {
        // Mirrors the conditions in getPadding: true whenever that method could produce non-zero
        // padding.
        return ((FloatingActionButton) host.view).p || shadowPaddingEnabled && fab.getSizeDimension() < minSize;
    }
}
