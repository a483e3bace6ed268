// Stand-in for androidx.appcompat.widget.ActionMenuPresenter (named widget.MenuPresenter): whether the
// overflow menu is open.
package widget;

public class MenuPresenter {
    public boolean menuShowing;

    public final boolean isMenuShowing() {
        return menuShowing;
    }
}
