// Stand-in for androidx.core.view.MenuHostHelper: h = the registered menu providers.
package androidx.core.view;

import java.util.concurrent.CopyOnWriteArrayList;

public final class MenuHostHelper {
    public final CopyOnWriteArrayList<MenuProvider> h = new CopyOnWriteArrayList<>();
}
