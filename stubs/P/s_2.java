// Stand-in for androidx.core.view.accessibility.AccessibilityViewCommand (minified P.s_2): c = perform.
package P;

import android.view.View;

public interface s_2 {
    boolean c(View view);
}
