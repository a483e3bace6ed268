// Stand-in for androidx.appcompat.widget.Toolbar: the framework Toolbar, inflatable from layout XML.
// Internal parts the code reads: R = the presenter of an expanded action view, T = the menu
// callback, f = the menu view, L = the menu providers, N = the menu item click listener.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.view.MenuHostHelper;

import l.Y0_2;
import menu.MenuCallback;
import widget.ConnectionGuard;

public class Toolbar extends android.widget.Toolbar {
    public Y0_2 R;
    public MenuCallback T;
    public final ActionMenuView f;
    public final MenuHostHelper L = new MenuHostHelper();
    public ConnectionGuard N;

    public Toolbar(Context context) {
        this(context, null);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The menu view is made at once here; the real Toolbar makes it only when first needed.
        f = new ActionMenuView(context, null);
    }
}
