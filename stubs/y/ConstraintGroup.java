// Stand-in for ConstraintSet's PropertySet, Motion, Layout and Transform (one class here): a(Context,
// AttributeSet) = fillFromAttributeList, which keeps nothing since no constraint attributes are defined;
// a = Layout's guideline flag, h0 = Layout's helper type.
package y;

import android.content.Context;
import android.util.AttributeSet;

public final class ConstraintGroup {
    public boolean a;
    public int h0;

    /**
     * Empty here, while the library's sets read their attributes.
     */
    public void a(Context context, AttributeSet attrs) {
    }
}
