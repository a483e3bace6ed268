/*
 * Bridges the web service's list callbacks to a fragment that may be gone by the time they arrive.
 * Each callback looks the fragment up through the weak reference and returns, after logging, when
 * it is null. Only onListLoaded does work without the fragment, by storing the list in the static
 * NameListFragment.cachedItems.
 */
package push;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.calendar.NameListFragment;
import app.calendar.WebCallback;

/**
 * Receives the waste A-Z list for a NameListFragment, which is held weakly.
 */
public final class WebServiceResponseHandler implements WebCallback {
    public final WeakReference<NameListFragment> fragmentRef;

    public WebServiceResponseHandler(NameListFragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    /**
     * The list is kept for a recreated fragment and shown.
     */
    @Override
    public void onListLoaded(ArrayList list) {
        // The lock is on the class because cachedItems is static. The list is cached before the
        // fragment check, so it is kept even when the fragment is gone.
        synchronized (NameListFragment.class) {
            NameListFragment.cachedItems = list;
        }
        NameListFragment fragment = fragmentRef.get();
        if (fragment == null) {
            Log.d(WebServiceResponseHandler.class.getName(), "MuellABCFragment is null");
            return;
        }
        fragment.setLoading(false);
        fragment.showItems(list);
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onError(int statusCode, String message) {
        NameListFragment fragment = fragmentRef.get();
        if (fragment == null) {
            Log.d(WebServiceResponseHandler.class.getName(), "MuellABCFragment is null");
            return;
        }
        fragment.setLoading(false);
        // Loading has already ended here, even when no Context is available for the toast.
        Context context = fragment.m();
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFinish() {
        NameListFragment fragment = fragmentRef.get();
        if (fragment != null) {
            fragment.setLoading(false);
        }
    }
}
