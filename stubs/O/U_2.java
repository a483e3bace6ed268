// Stand-in for androidx.core.view.ViewCompat (minified U_2; also O.ViewCompat, viewcompat.ViewHelper,
// viewcompat.ViewSupport, viewsupport.ViewHelper): a/viewMap/viewRegistry the animator map,
// a(View) = animate, b = dispatchApplyWindowInsets, i = getRootWindowInsets, m = onApplyWindowInsets.
package O;

import android.view.View;
import android.view.WindowInsets;

import java.util.WeakHashMap;

public final class U_2 {
    public static final WeakHashMap a = new WeakHashMap();
    public static final WeakHashMap viewMap = a;
    public static final WeakHashMap viewRegistry = a;

    public static x0_2 b(View view, x0_2 insets) {
        WindowInsets result = view.dispatchApplyWindowInsets(insets.a.insets);
        return result.equals(insets.a.insets) ? insets : new x0_2(result);
    }

    public static x0_2 i(View view) {
        WindowInsets insets = view.getRootWindowInsets();
        return insets == null ? null : new x0_2(insets);
    }

    public static x0_2 m(View view, x0_2 insets) {
        WindowInsets result = view.onApplyWindowInsets(insets.a.insets);
        return result.equals(insets.a.insets) ? insets : new x0_2(result);
    }

    /**
     * Makes a new wrapper per call and leaves the map empty; the library caches one per view in
     * it.
     */
    public static FormLocationListener animate(View view) {
        return new FormLocationListener(view);
    }

    public static FormLocationListener a(View view) {
        return animate(view);
    }

    public static void offsetHorizontal(View view, int offset) {
        view.offsetLeftAndRight(offset);
    }
}
