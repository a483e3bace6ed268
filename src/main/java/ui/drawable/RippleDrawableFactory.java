/*
 * Builds a ripple drawable over a white oval inset by the given amount on each side, with the
 * ripple color read from a theme attribute. If the attribute is missing, the ripple is
 * transparent.
 */
package ui.drawable;

import compat.ColorResources;

import theme.ThemeAttrs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.TypedValue;

public abstract class RippleDrawableFactory {
    /**
     * i is the inset in pixels applied to all four sides of the oval.
     */
    public static Drawable createRipple(Context context, int i) {
        return buildRipple(context, i);
    }

    private static Drawable buildRipple(Context context, int i) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // -1 is opaque white and shape 1 is GradientDrawable.OVAL.
        gradientDrawable.setColor(-1);
        gradientDrawable.setShape(1);
        InsetDrawable insetDrawable = new InsetDrawable(gradientDrawable, i, i, i, i);
        ColorStateList rippleColor = ColorStateList.valueOf(0);
        ColorStateList colorStateList = null;
        // Theme attribute holding the ripple color
        TypedValue typedValue = ThemeAttrs.resolveAttr(context, 2130903298);
        if (typedValue != null) {
            // A resource id points to a color or color selector resource; otherwise data holds the
            // literal color value.
            if (typedValue.resourceId != 0) {
                colorStateList = ColorResources.getColorStateList(context, typedValue.resourceId);
            } else {
                colorStateList = ColorStateList.valueOf(typedValue.data);
            }
        }
        if (colorStateList != null) {
            rippleColor = colorStateList;
        }
        // With a null mask the ripple is masked by the inset oval content.
        return new RippleDrawable(rippleColor, null, insetDrawable);
    }
}
