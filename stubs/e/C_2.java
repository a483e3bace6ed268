// Stand-in for androidx.appcompat.app.AppCompatDelegateImpl (minified e.C_2, also named
// e.ActionModeController, compat.WindowDelegate): the window and the sub-decor parts the action-mode
// bar uses. A = action-mode view, B = its popup, C_3 = the show-popup runnable, D = the running fade,
// F = sub-decor, H = status-bar guard view, M = whether the overlay consumes the top inset,
// h0/i0 = scratch rects, p = context, q = window, z = the action mode; K = the back-callback update.
package e;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

import actionmode.CompatActionMode;
import menu.MenuBuilder;

public final class C_2 {
    public final Context p;
    public final Window q;
    public View A;
    public PopupWindow B;
    public Runnable C_3;
    public O.FormLocationListener D;
    public ViewGroup F;
    public boolean subDecorInstalled;
    public View H;
    public boolean M;
    public Rect h0, i0;
    public CompatActionMode z;

    public C_2(Context context, Window window) {
        this.p = context;
        this.q = window;
    }

    /**
     * Does nothing here, while AppCompat registers or removes its back callback on API 33 and up.
     */
    public final void K() {
    }

    /** Back while an action mode or panel is open: nothing is open here. */
    public final boolean handleBackPressed() {
        return false;
    }

    public final void closeMenu(MenuBuilder menu) {
        menu.close();
    }
}
