// Stand-in for androidx.constraintlayout.widget.ConstraintSet (minified y.m_2): c = the constraints by
// view id, d = fillFromAttributeList.
package y;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;

public final class m_2 {
    public final HashMap<Integer, h_2> c = new HashMap<>();

    public static h_2 d(Context context, AttributeSet attrs, boolean override) {
        h_2 constraint = new h_2();
        // Only the id is read here, while the library reads all constraint attributes.
        constraint.a = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "id", -1);
        return constraint;
    }
}
