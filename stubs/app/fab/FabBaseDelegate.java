// Stand-in for com.google.android.material.floatingactionbutton.FloatingActionButtonImpl: the elevation, padding and
// background of a floating action button, kept for one button.
package app.fab;

import android.animation.TimeInterpolator;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import shape.DrawableWrapper;
import shape.ShapeState;

public abstract class FabBaseDelegate {
    /**
     * A linear curve here; the real button animates its elevation with a fast-out-linear-in curve.
     */
    public static final TimeInterpolator MOTION_INTERPOLATOR = new LinearInterpolator();
    public static final int[] STATE_PRESSED = {android.R.attr.state_pressed, android.R.attr.state_enabled};
    public static final int[] STATE_HOVERED = {android.R.attr.state_hovered, android.R.attr.state_focused, android.R.attr.state_enabled};
    public static final int[] STATE_FOCUSED = {android.R.attr.state_focused, android.R.attr.state_enabled};
    public static final int[] STATE_ENABLED_ANIMATED = {android.R.attr.state_hovered, android.R.attr.state_enabled};
    public static final int[] STATE_ENABLED = {android.R.attr.state_enabled};
    public static final int[] STATE_DISABLED = {};

    public final FloatingActionButton fab;
    public final Object callbacks;
    public final Host host;
    public boolean shadowPaddingEnabled = true;
    public int minSize;
    public float elevation;
    public float pressedTranslationZ;
    public float focusedTranslationZ;
    public ShapeState shapeDelegate = new ShapeState();
    public DrawableWrapper backgroundDrawable;
    public BorderDrawable borderDrawable;
    public Drawable rippleDrawable;
    public Drawable contentDrawable;

    /** The button's shadow view delegate; view is the button. */
    public static final class Host {
        public final View view;

        public Host(View view) {
            this.view = view;
        }
    }

    public FabBaseDelegate(FloatingActionButton fab, Object callbacks) {
        this.fab = fab;
        this.callbacks = callbacks;
        this.host = new Host(fab);
    }

    public float getElevation() {
        return this.elevation;
    }

    public void getPadding(Rect rect) {
        // Only the touch-target inset is counted; the real padding also adds room for the
        // elevation shadow.
        int inset = this.shadowPaddingEnabled ? Math.max((this.minSize - this.fab.getSizeDimension()) / 2, 0) : 0;
        rect.set(inset, inset, inset, inset);
    }

    public final void updatePadding() {
        Rect rect = new Rect();
        getPadding(rect);
        this.fab.setPadding(rect.left, rect.top, rect.right, rect.bottom);
    }

    public void onCompatShadowChanged() {
    }

    public void refreshShadow() {
    }

    public void onDrawableStateChanged(int[] drawableState) {
    }

    public void onCompatShadowDisabled() {
    }

    public void setElevations(float baseElevation, float focusedZ, float pressedZ) {
    }

    public abstract void updateBackgroundDrawable(ColorStateList tintList, PorterDuff.Mode tintMode, ColorStateList rippleColor, int borderWidth);

    public void setRippleColor(ColorStateList rippleColor) {
        if (this.rippleDrawable != null) {
            this.rippleDrawable.setTintList(rippleColor);
        }
    }

    public boolean hasPaddingRequirement() {
        return true;
    }
}
