// Stand-in for androidx.appcompat.view.menu.CascadingMenuPopup (minified k.f): l_3 = the submenu
// handler, n = the shown menus (CascadingMenuInfo, k.e_2).
package k;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class f {
    public final Handler l_3 = new Handler(Looper.getMainLooper());
    public final List<e_2> n = new ArrayList<>();
}
