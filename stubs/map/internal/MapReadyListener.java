// Stand-in for com.google.android.gms.maps.GoogleMap.OnMarkerClickListener.
package map.internal;

import model.MarkerData;

public interface MapReadyListener {
    boolean onMarkerClick(MarkerData marker);
}
