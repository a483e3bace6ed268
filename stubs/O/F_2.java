// Stand-in for androidx.core.view.ViewCompat's API-20 helper (minified O.F_2): c = requestApplyInsets.
package O;

import android.view.View;

public final class F_2 {
    public static void c(View view) {
        view.requestApplyInsets();
    }
}
