// Stand-in for androidx.core.graphics.drawable.WrappedDrawableApi21 (named ui.drawable.WrappedDrawable):
// draws the drawable of its state.
package ui.drawable;

import android.graphics.drawable.DrawableWrapper;

public class WrappedDrawable extends DrawableWrapper {
    public final WrappedDrawableState state;

    public WrappedDrawable(WrappedDrawableState state) {
        super(state.drawable);
        this.state = state;
    }
}
