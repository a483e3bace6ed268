// Stand-in for androidx.appcompat.view.menu.MenuPopupHelper (also named menu.MenuPopup): shows a
// MenuBuilder's items in a framework PopupMenu at its anchor; a chosen item goes to the menu's
// performItemAction. showAt(x, y, useOffsets, showTitle) = show.
package menu;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

public final class MenuPopup {
    public final Context context;
    public final MenuBuilder menu;
    public View anchorView;
    public PopupMenu popup;

    public MenuPopup(Context context, MenuBuilder menu, View anchorView) {
        this.context = context;
        this.menu = menu;
        this.anchorView = anchorView;
    }

    public final boolean isShowing() {
        return popup != null;
    }

    /**
     * x, y, useOffsets and showTitle are ignored: the framework PopupMenu opens at the anchor with
     * no offset or header title, unlike MenuPopupHelper.
     */
    public final void showAt(int x, int y, boolean useOffsets, boolean showTitle) {
        popup = new PopupMenu(context, anchorView);
        for (MenuItem item : menu.items) {
            if (item.isVisible())
                popup.getMenu().add(item.getGroupId(), item.getItemId(), item.getOrder(), item.getTitle());
        }
        popup.setOnMenuItemClickListener(item -> menu.q(menu.findItem(item.getItemId()), this, 0));
        popup.setOnDismissListener(dismissed -> popup = null);
        popup.show();
    }
}
