// Stand-in for androidx.appcompat.widget.Toolbar.OnMenuItemClickListener (named
// widget.ConnectionGuard): told when an item of the Toolbar's menu is clicked.
package widget;

import android.view.MenuItem;

public interface ConnectionGuard {
    boolean onMenuItemClick(MenuItem item);
}
