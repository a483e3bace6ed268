// Stand-in for a marker callback of android-maps-utils (a layer's marker).
package tracking;

import model.MarkerData;

public interface TrackingCallback {
    void onMarkerData(MarkerData marker);
}
