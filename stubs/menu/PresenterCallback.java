// Stand-in for androidx.appcompat.view.menu.MenuPresenter.Callback (also named
// presenter.MenuPresenterCallback).
package menu;

public interface PresenterCallback {
    /**
     * These defaults do nothing and return false, where the library's callback methods are
     * abstract.
     */
    default void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
    }

    default boolean onOpenSubMenu(MenuBuilder subMenu) {
        return false;
    }
}
