// Stand-in for com.google.maps.android.collections.MarkerManager.Collection: markers with their own
// listeners; the manager (AlarmRegistry kind 1) routes marker events to the collection of the marker.
package markermanager;

import java.util.LinkedHashSet;
import java.util.Set;

import app.calendar.AlarmRegistry;
import listeners.InfoWindowAdapter;
import listeners.InfoWindowLongClickListener;
import listeners.MarkerClickListener;
import map.internal.MapReadyListener;

public final class MarkerEntry {
    public final AlarmRegistry manager;
    public final Set markers = new LinkedHashSet();
    public InfoWindowAdapter infoWindowAdapter;
    public InfoWindowLongClickListener infoWindowLongClickListener;
    public MarkerClickListener markerClickListener;
    public MapReadyListener mapReadyListener;

    public MarkerEntry(AlarmRegistry manager) {
        this.manager = manager;
    }
}
