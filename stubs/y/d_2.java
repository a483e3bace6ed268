// Stand-in for androidx.constraintlayout.widget.ConstraintLayout.LayoutParams (minified d_2; also
// layout.GuideLayoutParams): c the guide percent.
package y;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class d_2 extends FrameLayout.LayoutParams {
    public float c = -1.0f;

    /**
     * Keeps c at -1 here, while the library parses the constraint attributes.
     */
    public d_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public d_2(int width, int height) {
        super(width, height);
    }

    public d_2(ViewGroup.LayoutParams source) {
        super(source);
    }
}
