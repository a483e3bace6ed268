// Stand-in for androidx.appcompat.view.menu.MenuBuilder (also named k.l_2, menu.MenuImpl,
// menu.MenuContainer, menu.MenuModel, menu.ItemMenu): a Menu of MenuItemImpl items. addItem is the
// add that takes a title; q = performItemAction.
package menu;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.SubMenu;

import compatmenu.CompatMenu;

import k.n_2;

import java.util.ArrayList;
import java.util.List;

public class MenuBuilder implements CompatMenu {
    public final Context context;
    public final List<n_2> items = new ArrayList<>();
    public MenuCallback callback;

    public MenuBuilder(Context context) {
        this.context = context;
    }

    public final MenuItem addItem(int group, int id, int order, CharSequence title) {
        n_2 item = new n_2(this, group, id, order, title);
        int n = 0;
        while (n < items.size() && items.get(n).order <= order)
            n++;
        items.add(n, item);
        return item;
    }

    /** performItemAction: the item's click listener, else the callback, else the item's intent. */
    public final boolean q(MenuItem item, Object presenter, int flags) {
        n_2 impl = (n_2) item;
        if (impl == null || !impl.enabled)
            return false;
        if (impl.clickListener != null && impl.clickListener.onMenuItemClick(impl))
            return true;
        if (callback != null && callback.onMenuItemSelected(this, impl))
            return true;
        if (impl.intent != null) {
            context.startActivity(impl.intent);
            return true;
        }
        return false;
    }

    @Override public MenuItem add(CharSequence title) { return addItem(0, 0, 0, title); }
    @Override public MenuItem add(int titleRes) { return addItem(0, 0, 0, context.getText(titleRes)); }
    @Override public MenuItem add(int group, int id, int order, CharSequence title) { return addItem(group, id, order, title); }
    @Override public MenuItem add(int group, int id, int order, int titleRes) { return addItem(group, id, order, context.getText(titleRes)); }
    /**
     * Submenus are not supported: every addSubMenu throws, where MenuBuilder creates and returns a
     * SubMenuBuilder.
     */
    @Override public SubMenu addSubMenu(CharSequence title) { throw new UnsupportedOperationException(); }
    @Override public SubMenu addSubMenu(int titleRes) { throw new UnsupportedOperationException(); }
    @Override public SubMenu addSubMenu(int group, int id, int order, CharSequence title) { throw new UnsupportedOperationException(); }
    @Override public SubMenu addSubMenu(int group, int id, int order, int titleRes) { throw new UnsupportedOperationException(); }

    /**
     * Adds no items and returns 0, where MenuBuilder queries the activities matching the intent
     * and adds one item for each.
     */
    @Override
    public int addIntentOptions(int group, int id, int order, ComponentName caller, Intent[] specifics, Intent intent, int flags, MenuItem[] outSpecificItems) {
        return 0;
    }

    @Override
    public void removeItem(int id) {
        items.removeIf(item -> item.id == id);
    }

    @Override
    public void removeGroup(int group) {
        items.removeIf(item -> item.group == group);
    }

    @Override
    public void clear() {
        items.clear();
    }

    @Override
    public void setGroupCheckable(int group, boolean checkable, boolean exclusive) {
        // exclusive is ignored, unlike MenuBuilder, which also marks the group's items as
        // exclusive.
        for (n_2 item : items)
            if (item.group == group)
                item.checkable = checkable;
    }

    @Override
    public void setGroupVisible(int group, boolean visible) {
        for (n_2 item : items)
            if (item.group == group)
                item.visible = visible;
    }

    @Override
    public void setGroupEnabled(int group, boolean enabled) {
        for (n_2 item : items)
            if (item.group == group)
                item.enabled = enabled;
    }

    @Override
    public boolean hasVisibleItems() {
        for (n_2 item : items)
            if (item.visible)
                return true;
        return false;
    }

    @Override
    public MenuItem findItem(int id) {
        for (n_2 item : items)
            if (item.id == id)
                return item;
        return null;
    }

    @Override public int size() { return items.size(); }
    @Override public MenuItem getItem(int index) { return items.get(index); }
    @Override public void close() { }
    /**
     * No shortcut ever matches here, unlike MenuBuilder, which looks items up by their shortcut
     * keys.
     */
    @Override public boolean performShortcut(int keyCode, KeyEvent event, int flags) { return false; }
    @Override public boolean isShortcutKey(int keyCode, KeyEvent event) { return false; }
    @Override public boolean performIdentifierAction(int id, int flags) { return q(findItem(id), null, flags); }
    @Override public void setQwertyMode(boolean isQwerty) { }
}
