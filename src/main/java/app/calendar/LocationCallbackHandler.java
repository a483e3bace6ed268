/*
 * Handles a location-not-found message on the main thread for a report form fragment. When message
 * code 1 arrives, both the fragment and its listener are still reachable, and the listener is
 * still the fragment's active one, it hides the form's progress, stops location updates, clears
 * the fragment's listener and shows a not-found toast.
 */
package app.calendar;

import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import de.privano.muellkalender.R;

import java.lang.ref.WeakReference;

public final class LocationCallbackHandler extends Handler {

    /**
     * Weak references keep a pending message from holding the fragment or listener in memory;
     * either may be cleared by the time the message runs.
     */
    public final WeakReference fragmentRef;
    public final WeakReference listenerRef;

    public LocationCallbackHandler(ReportFormFragment fragment, LocationListener listener) {
        super(Looper.getMainLooper());
        fragmentRef = new WeakReference<>(fragment);
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what != 1) {
            return;
        }
        LocationListener listener = (LocationListener) listenerRef.get();
        if (listener == null) {
            Log.d(LocationCallbackHandler.class.getName(), "LocationListener is null");
            return;
        }
        ReportFormFragment fragment = (ReportFormFragment) fragmentRef.get();
        if (fragment == null) {
            Log.d(LocationCallbackHandler.class.getName(), "MuellAblagerungBeschreibungFragment is null");
            return;
        }
        // A message for a listener that has since been replaced or cleared is dropped, so a newer
        // location request is not cancelled.
        if (listener != fragment.locationListener) {
            return;
        }
        fragment.hideProgress();

        try {
            LocationManager manager = fragment.locationManager;
            if (manager != null) {
                manager.removeUpdates(listener);
            }
            fragment.locationListener = null;
        }
        catch (SecurityException exception) {
            Log.e(fragment.getClass().getName(), "removeUpdates failed", exception);
        }
        catch (Exception exception) {
            Log.e(fragment.getClass().getName(), "internal error removeUpdates failed", exception);
        }
        Toast.makeText(fragment.m(), R.string.location_not_found, 0).show();
    }
}
