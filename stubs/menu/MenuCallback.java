// Stand-in for androidx.appcompat.view.menu.MenuBuilder.Callback (also named menu.MenuListener,
// k.j_2): told when an item of a MenuBuilder is chosen.
package menu;

import android.view.MenuItem;

public interface MenuCallback {
    boolean onMenuItemSelected(MenuBuilder menu, MenuItem item);

    void onMenuModeChange(MenuBuilder menu);
}
