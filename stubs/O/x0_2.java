// Stand-in for androidx.core.view.WindowInsetsCompat (minified x0_2; also view.WindowInsets,
// viewsupport.WindowInsetsWrapper, viewcompat.WindowInsetsData) over android.view.WindowInsets:
// a/impl the impl; a()-d() = system window inset bottom, left, right, top; f = replaceSystemWindowInsets.
package O;

import android.view.WindowInsets;

import java.util.Objects;

public class x0_2 {
    public final u0_2 a;
    public final u0_2 impl;

    /**
     * Always builds a single platform-backed impl, shared by a and impl, whereas the library picks
     * its impl class by SDK level.
     */
    public x0_2(WindowInsets insets) {
        a = new u0_2(insets);
        impl = a;
    }

    public WindowInsets toWindowInsets() {
        return a.insets;
    }

    public int a() {
        return a.insets.getSystemWindowInsetBottom();
    }

    public int b() {
        return a.insets.getSystemWindowInsetLeft();
    }

    public int c() {
        return a.insets.getSystemWindowInsetRight();
    }

    public int d() {
        return a.insets.getSystemWindowInsetTop();
    }

    public x0_2 f(int left, int top, int right, int bottom) {
        return new x0_2(a.insets.replaceSystemWindowInsets(left, top, right, bottom));
    }

    public int getLeftInset() {
        return b();
    }

    public int getTopInset() {
        return d();
    }

    public int getRightInset() {
        return c();
    }

    public int getSystemWindowInsetBottom() {
        return a();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof x0_2 && Objects.equals(((x0_2) o).a.insets, a.insets);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(a.insets);
    }
}
