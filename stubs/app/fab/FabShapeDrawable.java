// Stand-in for FloatingActionButtonImpl.AlwaysStatefulMaterialShapeDrawable: the button's background shape.
package app.fab;

import shape.DrawableWrapper;
import shape.ShapeState;

public class FabShapeDrawable extends DrawableWrapper {
    public FabShapeDrawable(ShapeState shape) {
        super(shape);
    }

    @Override
    public boolean isStateful() {
        return true;
    }
}
