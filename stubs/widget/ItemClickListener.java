// Stand-in for androidx.appcompat.widget.ActionMenuView.OnMenuItemClickListener (named
// widget.ItemClickListener).
package widget;

import android.view.MenuItem;

public interface ItemClickListener {
    boolean onMenuItemClick(MenuItem item);
}
