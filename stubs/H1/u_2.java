// Stand-in for com.google.android.material.internal.ScrimInsetsFrameLayout (minified H1.u_2):
// g the system window insets, f_2 the inset foreground.
package H1;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Unlike the library, it tracks no insets.
 */
public class u_2 extends FrameLayout {
    public Rect g;
    public Drawable f_2;

    public u_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
