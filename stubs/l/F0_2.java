// Stand-in for androidx.appcompat.widget.MenuItemHoverListener (minified l.F0_2): c = onItemHoverEnter,
// n = onItemHoverExit.
package l;

import k.n_2;
import menu.MenuBuilder;

public interface F0_2 {
    void c(MenuBuilder menu, n_2 item);

    void n(MenuBuilder menu, n_2 item);
}
