// Stand-in for androidx.core.view.OnApplyWindowInsetsListener (minified s_2; also view.InsetsListener,
// viewcompat.InsetsListener, viewsupport.WindowInsetsListener): k = onApplyWindowInsets.
package O;

import android.view.View;

public interface s_2 {
    x0_2 k(View view, x0_2 insets);
}
