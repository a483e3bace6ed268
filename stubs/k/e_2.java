// Stand-in for androidx.appcompat.view.menu.CascadingMenuPopup.CascadingMenuInfo (minified k.e_2):
// b = the menu shown at one level.
package k;

import menu.MenuBuilder;

public final class e_2 {
    public final MenuBuilder b;

    public e_2(MenuBuilder menu) {
        this.b = menu;
    }
}
