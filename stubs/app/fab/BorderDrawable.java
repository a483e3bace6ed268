// Stand-in for com.google.android.material.floatingactionbutton.BorderDrawable: a ring of the border width around the button.
package app.fab;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import shape.ShapeState;

public class BorderDrawable extends Drawable {
    public final ShapeState shape;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int topOuterColor;
    public int topInnerColor;
    public int bottomOuterColor;
    public int bottomInnerColor;
    public float borderWidth;
    public boolean shaderDirty = true;
    public int tintColor;
    public ColorStateList borderTint;

    public BorderDrawable(ShapeState shape) {
        this.shape = shape;
        this.paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void draw(Canvas canvas) {
        // Only one flat color is drawn here; the real drawable blends the four edge colors in a
        // gradient shader around the shape.
        this.paint.setColor(this.tintColor != 0 ? this.tintColor : this.topOuterColor);
        float inset = this.paint.getStrokeWidth() / 2;
        RectF bounds = new RectF(getBounds());
        bounds.inset(inset, inset);
        canvas.drawOval(bounds, this.paint);
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
