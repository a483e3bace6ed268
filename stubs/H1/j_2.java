// Stand-in for com.google.android.material.internal.NavigationMenuPresenter.NavigationMenuAdapter
// (minified H1.j_2): e = updateSuspended, h = setCheckedItem.
package H1;

import android.view.MenuItem;

import k.n_2;
import menu.MenuBuilder;

public class j_2 {
    public final MenuBuilder menu;
    public boolean e;

    public j_2(MenuBuilder menu) {
        this.menu = menu;
    }

    /**
     * Clears all other checkable items, not just the last.
     */
    public void h(n_2 item) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem other = menu.getItem(i);
            if (other != item && other.isCheckable()) other.setChecked(false);
        }
        item.setChecked(true);
    }
}
