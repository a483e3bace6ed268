// Stand-in for androidx.core.view.accessibility.AccessibilityNodeInfoCompat (minified P.i_2).
package P;

import android.view.accessibility.AccessibilityNodeInfo;

public class i_2 {
    public final AccessibilityNodeInfo info;

    public i_2(AccessibilityNodeInfo info) {
        this.info = info;
    }
}
