// Stand-in for com.google.android.material.navigation.NavigationView.OnNavigationItemSelectedListener
// (minified J1.f).
package J1;

import android.view.MenuItem;

public interface f {
    boolean onNavigationItemSelected(MenuItem item);
}
