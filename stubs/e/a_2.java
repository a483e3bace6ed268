// Stand-in for androidx.appcompat.app.ActionBarDrawerToggle.Delegate (minified e.a_2): what the
// drawer toggle asks of the action bar. h = setActionBarUpIndicator, d = setActionBarDescription,
// t = getThemeUpIndicator, l = getActionBarThemedContext, p = isNavigationVisible.
package e;

import android.content.Context;
import android.graphics.drawable.Drawable;

public interface a_2 {
    void h(Drawable upDrawable, int contentDescRes);

    void d(int contentDescRes);

    Drawable t();

    Context l();

    boolean p();
}
