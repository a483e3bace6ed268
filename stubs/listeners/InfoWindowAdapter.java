// Stand-in for com.google.android.gms.maps.GoogleMap.InfoWindowAdapter.
package listeners;

import android.view.View;

import model.MarkerData;

public interface InfoWindowAdapter {
    View getInfoWindow(MarkerData marker);

    View getInfoContents(MarkerData marker);
}
