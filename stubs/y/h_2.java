// Stand-in for androidx.constraintlayout.widget.ConstraintSet.Constraint (minified y.h_2): a = view id,
// b = PropertySet, c = Motion, d = Layout, e = Transform, f = custom attributes.
package y;

import java.util.HashMap;

public final class h_2 {
    public int a;
    public final ConstraintGroup b = new ConstraintGroup();
    public final ConstraintGroup c = new ConstraintGroup();
    public final ConstraintGroup d = new ConstraintGroup();
    public final ConstraintGroup e = new ConstraintGroup();
    public final HashMap<String, a_2> f = new HashMap<>();
}
