// Stand-in for androidx.appcompat.widget.PopupMenu: a MenuBuilder shown by a MenuPopup at an anchor
// view. listener = the item click listener the caller sets; the menu's callback (the code's R8-merged
// InfoLoader holding this PopupMenu) gets the chosen item and hands it to the listener.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;

import app.calendar.InfoLoader;
import menu.MenuBuilder;
import menu.MenuPopup;

public class PopupMenu {
    public final MenuBuilder menu;
    public final MenuPopup popupHelper;
    public Object listener;

    public PopupMenu(Context context, View anchor) {
        this.menu = new MenuBuilder(context);
        this.menu.callback = new InfoLoader(this);
        this.popupHelper = new MenuPopup(context, menu, anchor);
    }
}
