/*
 * Image span that draws its drawable centered vertically in the line. It keeps the drawable only
 * through a weak reference and fetches it again with getDrawable once that reference is cleared.
 */
package app.calendar;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

public final class WeakImageSpan extends ImageSpan {
    public WeakReference cachedDrawable;

    public WeakImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public final void draw(Canvas canvas, CharSequence charSequence, int i, int i2, float f, int i3, int i4, int i5, Paint paint) {
        Drawable drawable;
        WeakReference weakReference = this.cachedDrawable;
        if (weakReference != null) {
            drawable = (Drawable) weakReference.get();
        } else {
            drawable = null;
        }
        // Also covers the first draw, when no reference exists yet.
        if (drawable == null) {
            Drawable drawable2 = getDrawable();
            this.cachedDrawable = new WeakReference(drawable2);
            drawable = drawable2;
        }
        // Save and restore keep the translation from affecting later drawing on the canvas.
        canvas.save();
        // Example: with a line top of 0, a bottom of 40, a 20-pixel-tall drawable and top minus
        // ascent of -4, the y offset is 20 - 10 + 2 = 12.
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // center the drawable vertically within the line
        canvas.translate(f, (((i5 - i3) / 2) + i3) - (drawable.getBounds().height() / 2) - ((fontMetricsInt.top - fontMetricsInt.ascent) / 2));
        drawable.draw(canvas);
        canvas.restore();
    }
}
