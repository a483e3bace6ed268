// Stand-in for androidx.core.view.MenuProvider: menu items a screen adds to its activity's options
// menu, registered through ComponentActivity.k(provider, owner).
package androidx.core.view;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public interface MenuProvider {
    void onCreateMenu(Menu menu, MenuInflater inflater);

    default void onPrepareMenu(Menu menu) {
    }

    boolean onMenuItemSelected(MenuItem item);

    default void onMenuClosed(Menu menu) {
    }
}
