// Stand-in for a Marker of marker type 1 (com.google.android.gms.maps.model.AdvancedMarker).
package model;

import mapsbinder.MarkerDelegate;

public final class MarkerImpl extends MarkerData {
    public MarkerImpl(MarkerDelegate delegate) {
        super(delegate);
    }
}
