// Stand-in for androidx.activity.ComponentActivity (minified k_2): menu providers and back callbacks
// tied to a view lifecycle owner (k = addMenuProvider / addCallback, i = the plain Back), and the
// activity-result launchers' requests.
package androidx.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.activity.result.ActivityResult;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.n_2;
import androidx.fragment.app.Q_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class k_2 extends Activity {
    public final List<Object[]> providers = new ArrayList<>();
    public final SparseArray<n_2> launched = new SparseArray<>();
    public int nextCode = 1;

    /** addMenuProvider / addCallback: the entry goes away with the owner's view. */
    public final void k(Object provider, Q_2 owner) {
        providers.add(new Object[] {provider, owner});
        if (provider instanceof MenuProvider)
            invalidateOptionsMenu();
    }

    /** The plain Back of the activity (what runs when no callback takes it). */
    public static void i(k_2 activity) {
        activity.finishOnBack();
    }

    private void finishOnBack() {
        super.onBackPressed();
    }

    /**
     * Entries of destroyed owners are dropped only when this runs here, unlike androidx, which
     * removes a provider and refreshes the menu as soon as its owner's lifecycle reaches
     * ON_DESTROY.
     */
    private List<Object> live() {
        List<Object> list = new ArrayList<>();
        for (int n = providers.size() - 1; n >= 0; n--) {
            Q_2 owner = (Q_2) providers.get(n)[1];
            if (owner != null && owner.destroyed)
                providers.remove(n);
        }
        for (Object[] entry : providers)
            list.add(entry[0]);
        return list;
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        if (featureId == Window.FEATURE_OPTIONS_PANEL) {
            super.onCreatePanelMenu(featureId, menu);
            for (Object provider : live())
                if (provider instanceof MenuProvider)
                    ((MenuProvider) provider).onCreateMenu(menu, getMenuInflater());
        }
        return true;
    }

    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        if (featureId == Window.FEATURE_OPTIONS_PANEL) {
            super.onPreparePanel(featureId, view, menu);
            for (Object provider : live())
                if (provider instanceof MenuProvider)
                    ((MenuProvider) provider).onPrepareMenu(menu);
        }
        return true;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        if (super.onMenuItemSelected(featureId, item))
            return true;
        if (featureId == Window.FEATURE_OPTIONS_PANEL)
            for (Object provider : live())
                if (provider instanceof MenuProvider && ((MenuProvider) provider).onMenuItemSelected(item))
                    return true;
        return false;
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        if (featureId == Window.FEATURE_OPTIONS_PANEL)
            for (Object provider : live())
                if (provider instanceof MenuProvider)
                    ((MenuProvider) provider).onMenuClosed(menu);
        super.onPanelClosed(featureId, menu);
    }

    @Override
    public void onBackPressed() {
        List<Object> list = live();
        for (int n = list.size() - 1; n >= 0; n--) {
            Object provider = list.get(n);
            // A callback counts here whenever its owner is not destroyed, unlike androidx, where a
            // callback added with an owner is active only while that owner is at least STARTED.
            if (provider instanceof OnBackPressedCallback && ((OnBackPressedCallback) provider).enabled) {
                ((OnBackPressedCallback) provider).handleOnBackPressed();
                return;
            }
        }
        if (!popBackStack())
            i(this);
    }

    /** The fragment back stack's turn at Back (FragmentActivity pops it). */
    protected boolean popBackStack() {
        return false;
    }

    /** Starts a launcher's request: permissions or an activity for result. */
    public final void launch(n_2 launcher, Object input) {
        // Request codes here count up from 1 and live only in memory, so a result still pending
        // when the activity is recreated finds no launcher, unlike androidx, whose result registry
        // saves its codes with the instance state.
        int code = nextCode++;
        launched.put(code, launcher);
        if (launcher.contract.a == 1)
            requestPermissions((String[]) input, code);
        else
            startActivityForResult((Intent) input, code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        n_2 launcher = launched.get(requestCode);
        if (launcher == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        launched.remove(requestCode);
        launcher.callback.onActivityResult(new ActivityResult(resultCode, data));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        n_2 launcher = launched.get(requestCode);
        if (launcher == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        launched.remove(requestCode);
        Map<String, Boolean> result = new LinkedHashMap<>();
        for (int n = 0; n < permissions.length; n++)
            result.put(permissions[n], n < grantResults.length && grantResults[n] == 0);
        launcher.callback.onActivityResult(result);
    }
}
