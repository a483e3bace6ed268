// Stand-in for com.google.android.material.navigation.NavigationView: a drawer panel listing the items of
// its menu (app:menu or inflateMenu) through the presenter n; choosing one reports it to the listener o.
package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ScrollView;

import H1.r_2;
import H1.u_2;
import J1.f;
import menu.MenuBuilder;
import menu.MenuCallback;

public class NavigationView extends u_2 {
    public final MenuBuilder menu;
    public final r_2 n;
    public f o;

    public NavigationView(Context context) {
        this(context, null);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        menu = new MenuBuilder(context);
        menu.callback = new MenuCallback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder builder, MenuItem item) {
                return o != null && o.onNavigationItemSelected(item);
            }

            @Override
            public void onMenuModeChange(MenuBuilder builder) {
            }
        };
        n = new r_2(context, menu);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(n.f);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Only an attribute literally named menu is read, as a raw resource id; the library reads
        // app:menu and its other styled attributes through the theme.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("menu".equals(attrs.getAttributeName(i))) inflateMenu(attrs.getAttributeResourceValue(i, 0));
        }
    }

    public void inflateMenu(int resId) {
        new MenuInflater(getContext()).inflate(resId, menu);
        n.k();
    }

    public Menu getMenu() {
        return menu;
    }

    public void setNavigationItemSelectedListener(f listener) {
        o = listener;
    }

    /**
     * Rebuilds the presenter's rows on every measure pass, which the library's onMeasure does not
     * do.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        n.k();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
