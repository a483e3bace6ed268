// Stand-in for com.google.maps.android.clustering.ClusterManager: its own marker manager with a
// collection for items and one for clusters, and the algorithm that holds the items. The renderer draws
// nothing, so clusters are not computed.
package cluster;

import android.content.Context;
import android.view.View;

import app.calendar.AlarmRegistry;
import clusteralgo.GuardedAlgorithm;
import listeners.InfoWindowAdapter;
import map.internal.MapReadyListener;
import markermanager.MarkerEntry;
import model.MarkerData;

public final class MarkerClusterer implements InfoWindowAdapter, MapReadyListener {
    public final AlarmRegistry markerManager;
    public final MarkerEntry markerCollection;
    public final MarkerEntry clusterCollection;
    public final GuardedAlgorithm algorithm = new GuardedAlgorithm();

    public MarkerClusterer(Context context, AlarmRegistry map) {
        this.markerManager = new AlarmRegistry(map);
        this.markerCollection = new MarkerEntry(markerManager);
        this.clusterCollection = new MarkerEntry(markerManager);
    }

    @Override
    public View getInfoWindow(MarkerData marker) {
        return markerManager.getInfoWindow(marker);
    }

    @Override
    public View getInfoContents(MarkerData marker) {
        return markerManager.getInfoContents(marker);
    }

    @Override
    public boolean onMarkerClick(MarkerData marker) {
        return markerManager.onMarkerClick(marker);
    }
}
