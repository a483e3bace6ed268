/*
 * Holds a tinted drawable's shared configuration: tint list, tint mode, its own
 * changing-configuration mask and the wrapped drawable's constant state.
 */
package app.tint;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class TintedDrawableState extends Drawable.ConstantState
{
	public ColorStateList tintList;
	public PorterDuff.Mode tintMode;

	public int changingConfigurations;
	public Drawable.ConstantState wrappedState;

	@Override
	public final int getChangingConfigurations()
	{
		// The wrapped part contributes zero when no wrapped state is set.
		return changingConfigurations | (wrappedState != null ? wrappedState.getChangingConfigurations() : 0);
	}

	@Override
	public final Drawable newDrawable()
	{
		return newDrawable(null);
	}

	@Override
	public final Drawable newDrawable(Resources res)
	{
		final TintedDrawable tintedDrawable = new TintedDrawable();
		// Each drawable built here points at this same state object, while the wrapped drawable is
		// a new one from wrappedState.
		tintedDrawable.state = this;
		if(wrappedState != null){
			tintedDrawable.setWrappedDrawable(wrappedState.newDrawable(res));
		}
		TintedDrawable.initialize();

		return tintedDrawable;
	}
}
