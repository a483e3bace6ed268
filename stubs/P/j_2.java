// Stand-in for androidx.core.view.accessibility.AccessibilityNodeProviderCompat's framework provider
// (minified P.j_2): wraps the compat provider, which offers no virtual nodes here.
package P;

import android.view.accessibility.AccessibilityNodeProvider;

public class j_2 extends AccessibilityNodeProvider {
    public final Object compat;

    public j_2(Object compat) {
        this.compat = compat;
    }
}
