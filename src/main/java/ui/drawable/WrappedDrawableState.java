/*
 * Constant state shared by WrappedDrawable instances. Each newDrawable call copies this state,
 * giving the new drawable its own inner drawable and the same tintable flag.
 */
package ui.drawable;

import graphics.StatefulDrawable;

import android.graphics.drawable.Drawable;

public final class WrappedDrawableState extends Drawable.ConstantState {
    public StatefulDrawable drawable;
    public boolean tintable;

    @Override
    public final int getChangingConfigurations() {
        return 0;
    }

    @Override
    public final Drawable newDrawable() {
        return new WrappedDrawable(new WrappedDrawableState(this));
    }

    /**
     * Requires wrappedState.drawable and its constantState to be non-null; the copy is a fresh
     * drawable, not a shared one.
     */
    public WrappedDrawableState(WrappedDrawableState wrappedState) {
        drawable = (StatefulDrawable) wrappedState.drawable.constantState.newDrawable();
        tintable = wrappedState.tintable;
    }

    public WrappedDrawableState() {
    }
}
