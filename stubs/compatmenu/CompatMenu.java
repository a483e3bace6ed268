// Stand-in for androidx.core.internal.view.SupportMenu (named compatmenu.CompatMenu).
package compatmenu;

import android.view.Menu;

public interface CompatMenu extends Menu {
}
