// Stand-in for androidx.appcompat.app.ActionBar (also named V0.a_2 in the activities, ui.ActionBar):
// the activity's framework action bar. L = setDisplayHomeAsUpEnabled.
package appbar;

import android.app.ActionBar;

public final class AppBar {
    public final ActionBar bar;

    public AppBar(ActionBar bar) {
        this.bar = bar;
    }

    public final void L(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public final void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }
}
