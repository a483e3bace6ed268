// Stand-in for androidx.core.view.WindowInsetsControllerCompat: shows the soft keyboard for a view.
package viewcompat;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

public final class InsetsController {
    public final Impl impl;

    public InsetsController(Window window, View view) {
        // The window is ignored here, while the library's constructor uses it to reach the
        // window's insets.
        this.impl = new Impl(view);
    }

    public static final class Impl {
        public final View view;

        public Impl(View view) {
            this.view = view;
        }

        public final void showKeyboard() {
            InputMethodManager manager = (InputMethodManager) this.view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                manager.showSoftInput(this.view, 0);
            }
        }
    }
}
