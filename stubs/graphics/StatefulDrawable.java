// Stand-in for the wrapped drawable inside androidx.core's drawable wrapper state (named
// graphics.StatefulDrawable): a drawable that keeps its constant state.
package graphics;

import android.graphics.drawable.Drawable;

public abstract class StatefulDrawable extends Drawable {
    public Drawable.ConstantState constantState;
}
