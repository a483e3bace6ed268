// Stand-in for the hover runnable of androidx.appcompat.view.menu.CascadingMenuPopup (minified k.d_2):
// closes the next level's menu and opens the hovered item's submenu.
package k;

import menu.MenuBuilder;

public final class d_2 implements Runnable {
    public final Object owner;
    public final e_2 next;
    public final n_2 item;
    public final MenuBuilder menu;

    public d_2(Object owner, e_2 next, n_2 item, MenuBuilder menu, int kind) {
        this.owner = owner;
        this.next = next;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
        if (next != null)
            next.b.close();
        if (item.isEnabled() && item.hasSubMenu())
            menu.q(item, null, 4);
    }
}
