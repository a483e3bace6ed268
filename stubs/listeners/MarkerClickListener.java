// Stand-in for com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener.
package listeners;

import model.MarkerData;

public interface MarkerClickListener {
    void onInfoWindowClick(MarkerData marker);
}
