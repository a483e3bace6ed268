// Stand-in for androidx.core.view.WindowInsetsCompat.Impl (minified u0_2; also view.InsetsImpl,
// viewsupport.InsetsImpl) over android.view.WindowInsets: j = getSystemWindowInsets,
// c = consumeSystemWindowInsets.
package O;

import android.view.WindowInsets;

import core.Insets;

public class u0_2 {
    public final WindowInsets insets;

    public u0_2(WindowInsets insets) {
        this.insets = insets;
    }

    public Insets j() {
        return new Insets(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
    }

    public x0_2 c() {
        return new x0_2(insets.consumeSystemWindowInsets());
    }

    /**
     * Mask goes unconverted to platform getInsets (API 30); the library converts it first.
     */
    public Insets getInsets(int typeMask) {
        return Insets.of(insets.getInsets(typeMask));
    }

    public boolean isConsumed() {
        return insets.isConsumed();
    }
}
