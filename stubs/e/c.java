// Stand-in for androidx.appcompat.app.ActionBarDrawerToggle (minified e.c): the Toolbar's
// navigation button opens and closes the drawer. e = syncState, f = toggle.
package e;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public final class c implements DrawerLayout.DrawerListener {
    public final Activity activity;
    public final DrawerLayout drawer;
    public final Toolbar toolbar;

    public c(Activity activity, DrawerLayout drawer, Toolbar toolbar) {
        this.activity = activity;
        this.drawer = drawer;
        this.toolbar = toolbar;
        if (toolbar != null)
            toolbar.setNavigationOnClickListener(view -> f());
    }

    /** Shows the drawer button in the Toolbar. */
    public final void e() {
        if (toolbar != null)
            toolbar.setNavigationIcon(android.R.drawable.ic_menu_sort_by_size);
    }

    public final void f() {
        View view = drawer.f(Gravity.START);
        // Lock modes are ignored here, unlike AppCompat's toggle, which checks them first.
        if (view != null && DrawerLayout.o(view))
            drawer.d();
        else
            drawer.t();
    }

    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item != null && item.getItemId() == android.R.id.home) {
            f();
            return true;
        }
        return false;
    }

    public final void onConfigurationChanged(Configuration config) {
        e();
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        e();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        e();
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
