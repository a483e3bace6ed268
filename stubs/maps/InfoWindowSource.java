// Stand-in for com.google.android.gms.maps.GoogleMap.InfoWindowAdapter for adapters that only give the
// contents (the default frame is kept: getInfoWindow gives null).
package maps;

import android.view.View;

import listeners.InfoWindowAdapter;
import model.MarkerData;

public interface InfoWindowSource extends InfoWindowAdapter {
    @Override
    default View getInfoWindow(MarkerData marker) {
        return null;
    }
}
