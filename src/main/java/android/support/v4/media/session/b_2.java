// An R8-merged class. The app's own: p/n are its Huawei checks (is this a Huawei device; the hint
// text for it). A library's, as a stand-in: r/s are com.google.android.gms.maps.CameraUpdateFactory
// (newLatLngBounds, newLatLngZoom; the update is passed to the in-process renderer as its camera
// target).
package android.support.v4.media.session;

import android.content.Context;
import android.os.Build;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import app.calendar.CameraMove;
import de.privano.muellkalender.R;
import wrapper.WrappedObject;

/**
 * Static helpers for camera moves on the map and for the Huawei hint.
 */
public final class b_2 {
    /**
     * Wraps the bounds in a WrappedObject inside a new CameraMove.
     */
    public static CameraMove r(LatLngBounds bounds, int padding) {
        return new CameraMove(new WrappedObject(bounds));
    }

    public static CameraMove s(LatLng latLng, float zoom) {
        // Builds a CameraPosition from the point and zoom, then wraps it the same way as r.
        return new CameraMove(new WrappedObject(new CameraPosition(latLng, zoom)));
    }

    public static boolean p() {
        // Case-insensitive, so "HUAWEI" and "Huawei" both match.
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static String n(Context context) {
        // The app's label from the package manager fills the string resource's placeholder.
        return context.getString(R.string.reminder_overlay_huawei_sleeping_message, context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }
}
