// Stand-in for androidx.appcompat.widget.ViewUtils (minified l.l1_2): a = whether the hidden
// View.computeFitSystemWindows was looked up, b = that method.
package l;

import java.lang.reflect.Method;

public final class l1_2 {
    public static boolean a;
    public static Method b;
}
