// Stand-in for androidx.appcompat's tinted drawable wrapper (named app.tint.TintedDrawable): draws its
// wrapped drawable; state holds the shared tint.
package app.tint;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

public class TintedDrawable extends DrawableWrapper {
    public TintedDrawableState state;

    public TintedDrawable() {
        super(null);
    }

    public void setWrappedDrawable(Drawable drawable) {
        setDrawable(drawable);
    }

    public static void initialize() {
    }
}
