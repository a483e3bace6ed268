// Stand-in for com.google.android.material.shape.MaterialShapeDrawable: a filled oval in the tint color.
package shape;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

public class DrawableWrapper extends GradientDrawable {
    public final ShapeState shape;

    public DrawableWrapper(ShapeState shape) {
        this.shape = shape;
        // Always an oval, whatever the ShapeState; MaterialShapeDrawable follows its model.
        setShape(GradientDrawable.OVAL);
    }

    public void initFromContext(Context context) {
    }
}
