// Stand-in for com.google.maps.android.ui.SquareTextView.
package F2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * No onMeasure override: unlike SquareTextView, the label is not forced square.
 */
public final class ClusterLabelView extends TextView {
    public int insetStart;
    public int insetEnd;

    public ClusterLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
