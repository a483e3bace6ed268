// Stand-in for androidx.recyclerview.widget.RecyclerView.LayoutParams (minified G_2): a the holder,
// b the decor insets, c insets dirty.
package l0;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Extends LinearLayout.LayoutParams, so it gains weight and gravity, which the real
 * MarginLayoutParams subclass lacks.
 */
public class G_2 extends LinearLayout.LayoutParams {
    public V_2 a;
    public final Rect b = new Rect();
    public boolean c = true;

    public G_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public G_2(int width, int height) {
        super(width, height);
    }

    public G_2(ViewGroup.LayoutParams source) {
        super(source);
    }
}
