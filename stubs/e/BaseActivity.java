// Stand-in for androidx.appcompat.app.AppCompatActivity with androidx.fragment.app.FragmentActivity
// (also named e.n_2, base/ui/compat.BaseActivity, ui/compat.HostActivity): its support action bar
// is the framework action bar over its Toolbar, and it runs its FragmentManager with its own
// lifecycle. G = setSupportActionBar, x = getSupportActionBar, y = getSupportFragmentManager.
package e;

import android.os.Bundle;
import android.view.Window;

import androidx.activity.k_2;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import appbar.AppBar;

public class BaseActivity extends k_2 {
    public final FragmentManager fragments = new FragmentManager(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window brings no action bar of its own; a Toolbar becomes the action bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    public final FragmentManager y() {
        return fragments;
    }

    public final FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    public final void G(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public final void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public final AppBar x() {
        // A new AppBar wraps the framework bar on each call, while AppCompat returns the one
        // action bar it keeps.
        return getActionBar() == null ? null : new AppBar(getActionBar());
    }

    public final AppBar getSupportActionBar() {
        return x();
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragments.dispatchResume();
    }

    @Override
    protected void onPause() {
        fragments.dispatchPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        fragments.dispatchDestroy();
        super.onDestroy();
    }

    @Override
    protected boolean popBackStack() {
        return fragments.popBackStackImmediate();
    }
}
