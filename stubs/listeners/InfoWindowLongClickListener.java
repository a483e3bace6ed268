// Stand-in for com.google.android.gms.maps.GoogleMap.OnInfoWindowLongClickListener.
package listeners;

import model.MarkerData;

public interface InfoWindowLongClickListener {
    void onInfoWindowLongClick(MarkerData marker);
}
