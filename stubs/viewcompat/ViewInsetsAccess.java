// Stand-in for androidx.core.view.ViewCompat.getWindowInsetsController (API 30+).
package viewcompat;

import android.view.View;

public final class ViewInsetsAccess {
    public static InsetsController getInsetsController(View view) {
        // Always a new controller here, while the library returns null for a view not attached to
        // a window.
        return new InsetsController(null, view);
    }
}
