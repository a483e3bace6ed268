// Stand-in for androidx.appcompat.view.menu.MenuItemImpl (minified k.n_2): one item of a MenuBuilder.
package k;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import menu.MenuBuilder;
import menuitem.CompatMenuItem;

public final class n_2 implements CompatMenuItem {
    public final MenuBuilder menu;
    public final int group, id, order;
    public CharSequence title, titleCondensed;
    public Drawable icon;
    public int iconId;
    public Intent intent;
    public char numericShortcut, alphabeticShortcut;
    public boolean checkable, checked, visible = true, enabled = true, expanded;
    public View actionView;
    public ActionProvider actionProvider;
    public OnMenuItemClickListener clickListener;
    public OnActionExpandListener expandListener;

    public n_2(MenuBuilder menu, int group, int id, int order, CharSequence title) {
        this.menu = menu;
        this.group = group;
        this.id = id;
        this.order = order;
        this.title = title;
    }

    @Override public int getItemId() { return id; }
    @Override public int getGroupId() { return group; }
    @Override public int getOrder() { return order; }
    @Override public MenuItem setTitle(CharSequence title) { this.title = title; return this; }
    @Override public MenuItem setTitle(int title) { return setTitle(menu.context.getText(title)); }
    @Override public CharSequence getTitle() { return title; }
    @Override public MenuItem setTitleCondensed(CharSequence title) { titleCondensed = title; return this; }
    @Override public CharSequence getTitleCondensed() { return titleCondensed != null ? titleCondensed : title; }
    @Override public MenuItem setIcon(Drawable icon) { this.icon = icon; this.iconId = 0; return this; }
    @Override public MenuItem setIcon(int iconRes) { this.icon = null; this.iconId = iconRes; return this; }
    /**
     * Loads the resource on every call, while MenuItemImpl keeps the loaded drawable and applies
     * icon tint.
     */
    @Override public Drawable getIcon() { return icon != null || iconId == 0 ? icon : menu.context.getDrawable(iconId); }
    @Override public MenuItem setIntent(Intent intent) { this.intent = intent; return this; }
    @Override public Intent getIntent() { return intent; }
    /**
     * Stores the letter as given, while MenuItemImpl lowercases the alphabetic shortcut.
     */
    @Override public MenuItem setShortcut(char numeric, char alpha) { numericShortcut = numeric; alphabeticShortcut = alpha; return this; }
    @Override public MenuItem setNumericShortcut(char numeric) { numericShortcut = numeric; return this; }
    @Override public char getNumericShortcut() { return numericShortcut; }
    @Override public MenuItem setAlphabeticShortcut(char alpha) { alphabeticShortcut = alpha; return this; }
    @Override public char getAlphabeticShortcut() { return alphabeticShortcut; }
    @Override public MenuItem setCheckable(boolean checkable) { this.checkable = checkable; return this; }
    @Override public boolean isCheckable() { return checkable; }
    /**
     * There is no exclusive group check and no menu update here, and MenuItemImpl does both.
     */
    @Override public MenuItem setChecked(boolean checked) { this.checked = checked; return this; }
    @Override public boolean isChecked() { return checked; }
    @Override public MenuItem setVisible(boolean visible) { this.visible = visible; return this; }
    @Override public boolean isVisible() { return visible; }
    @Override public MenuItem setEnabled(boolean enabled) { this.enabled = enabled; return this; }
    @Override public boolean isEnabled() { return enabled; }
    /**
     * Always false here, so d_2 never opens a submenu, while MenuItemImpl reports whether it has
     * one.
     */
    @Override public boolean hasSubMenu() { return false; }
    @Override public SubMenu getSubMenu() { return null; }
    @Override public MenuItem setOnMenuItemClickListener(OnMenuItemClickListener listener) { clickListener = listener; return this; }
    @Override public ContextMenu.ContextMenuInfo getMenuInfo() { return null; }
    /**
     * Ignored here, while MenuItemImpl stores it and tells its menu.
     */
    @Override public void setShowAsAction(int actionEnum) { }
    @Override public MenuItem setShowAsActionFlags(int actionEnum) { return this; }
    @Override public MenuItem setActionView(View view) { actionView = view; return this; }
    @Override public MenuItem setActionView(int resId) { return setActionView(View.inflate(menu.context, resId, null)); }
    @Override public View getActionView() { return actionView; }
    @Override public MenuItem setActionProvider(ActionProvider provider) { actionProvider = provider; return this; }
    @Override public ActionProvider getActionProvider() { return actionProvider; }
    @Override public boolean isActionViewExpanded() { return expanded; }
    @Override public MenuItem setOnActionExpandListener(OnActionExpandListener listener) { expandListener = listener; return this; }

    @Override
    public boolean expandActionView() {
        // MenuItemImpl also needs the collapse-action-view flag and lets its menu expand the view.
        if (actionView == null || expanded || (expandListener != null && !expandListener.onMenuItemActionExpand(this)))
            return false;
        expanded = true;
        return true;
    }

    @Override
    public boolean collapseActionView() {
        if (!expanded || (expandListener != null && !expandListener.onMenuItemActionCollapse(this)))
            return false;
        expanded = false;
        return true;
    }
}
