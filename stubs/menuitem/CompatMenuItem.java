// Stand-in for androidx.core.internal.view.SupportMenuItem (named menuitem.CompatMenuItem).
package menuitem;

import android.view.MenuItem;

public interface CompatMenuItem extends MenuItem {
}
