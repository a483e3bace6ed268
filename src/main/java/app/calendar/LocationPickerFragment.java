/*
 * Hosts a map that becomes usable only asynchronously. onCreate reads the arguments, and
 * onCreateView fills the info text, hides the navigate button and queues this fragment for the
 * map-ready callback; map is set only after that. Selection is held in two fields:
 * onLocationSelected clears the cluster item, stores the marker, and shows the navigate button
 * only for a non-null marker. The area polygon arrives as JSON text, and showPolygonArea parses it
 * and can frame the camera on it.
 */
package app.calendar;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.F_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.n_2;

import de.privano.muellkalender.R;

import callback.ResultCallback;
import cluster.MarkerClusterer;
import com.google.android.gms.maps.model.LatLng;
import listeners.MarkerClickListener;
import map.internal.MapFragmentDelegate;
import mapmodel.BoundsCollector;
import model.MarkerData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Map screen: shows the places of the "map_marker" argument (clustered when there are more than
 * ten), or lets the user pin a place inside the "location_picker_area" polygon by a long click.
 * The map-ready, long-click and info-window callbacks are MapCallbackStub kinds 0 to 3.
 */
public class LocationPickerFragment extends Fragment implements MarkerClickListener {

    /** The map, set once it is ready. */
    public AlarmRegistry map;
    /**
     * Places from the arguments; null when the argument is missing.
     */
    public ArrayList<Place> mapMarkers;
    public InfoText infoText;
    /** The area polygon as JSON; a non-empty value enables picking by long click. */
    public String areaName;
    public MarkerClusterer clusterer;
    /** The marker dropped by a long click. */
    public MarkerData previousPlace;
    /** The tapped marker, or null. */
    public MarkerData selectedMarker;
    /** The tapped cluster item, or null; it wins over selectedMarker. */
    public Address selectedLocation;
    public View navigateButton;

    public final n_2 launcher = O(new PermissionResultCallback(new ResultCallback(6, this), 0), new F_2(1));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments all three fields stay null: no places, no info text and no picking
        // area.
        Bundle args = getArguments();
        if (args != null) {
            mapMarkers = args.getParcelableArrayList("map_marker");
            infoText = args.getParcelable("info_text");
            areaName = args.getString("location_picker_area");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_location_picker, container, false);
        if (view == null) {
            return null;
        }
        TextView infoView = view.findViewById(R.id.map_info_text);
        if (infoView != null) {
            if (infoText != null) {
                // The display text follows the UI language at the moment the view is created.
                infoView.setText(AppUtils.replaceUrlSpans(infoText.getDisplayText()));
                infoView.setMovementMethod(new SafeLinkMovementMethod(m()));
            } else {
                infoView.setVisibility(View.GONE);
            }
        }
        navigateButton = view.findViewById(R.id.navigate_button);
        if (navigateButton != null) {
            navigateButton.setOnClickListener(new ClickDispatcher(3, this));
            // Hidden until something is selected; animateBottomButton shows it again.
            navigateButton.setVisibility(View.GONE);
        }
        // The map reports back through this fragment once it exists (MapCallbackStub kind 1).
        MapFragmentDelegate delegate = new MapFragmentDelegate(this);
        delegate.activity = getActivity();
        delegate.listener = delegate.defaultListener;
        // Queued before initializeMap, so the fragment is already registered when the map reports
        // that it is ready.
        delegate.pendingMapCallbacks.add(this);
        delegate.initializeMap();
        return view;
    }

    /**
     * Puts the places into a clusterer instead of one marker each.
     */
    public final void setUpClusterer() {
        // Precondition: map must already be set, because it is dereferenced here and on the next
        // lines.
        clusterer = new MarkerClusterer(m(), map);
        // Camera changes and marker taps now go to the clusterer instead of the default handlers.
        map.setCameraChangeListener(clusterer);
        map.setMarkerClickListener(clusterer);
    }

    /**
     * Shows the navigate button while a place is selected and hides it otherwise.
     */
    public final void animateBottomButton(boolean show) {
        if (navigateButton != null) {
            navigateButton.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public final void onLocationSelected(MarkerData marker) {
        // The cluster item is cleared because it would otherwise take precedence over the marker.
        selectedLocation = null;
        selectedMarker = marker;
        // A null marker deselects and hides the button.
        animateBottomButton(marker != null);
    }

    @Override
    public final void onInfoWindowClick(MarkerData marker) {
        onLocationSelected(marker);
    }

    /**
     * Reads the area as a GeoJSON polygon ({"coordinates": [[[lng, lat], ...]]}) and, if asked,
     * fits the camera to it.
     */
    public final void showPolygonArea(JSONObject area, boolean moveCamera) {
        try {
            // Only the first ring, the outer boundary, is read; any further rings are ignored.
            JSONArray ring = area.getJSONArray("coordinates").getJSONArray(0);
            BoundsCollector builder = new BoundsCollector();
            for (int i = 0; i < ring.length(); i++) {
                JSONArray point = ring.getJSONArray(i);
                // GeoJSON stores longitude before latitude, so the indices are swapped: the point
                // [8.5, 47.3] becomes LatLng(47.3, 8.5).
                builder.include(new LatLng(point.getDouble(1), point.getDouble(0)));
            }
            // An empty ring or a map that is not ready yet leaves the camera where it is; the
            // padding is 40 dp converted to pixels.
            if (moveCamera && ring.length() > 0 && map != null) {
                map.moveCamera(android.support.v4.media.session.b_2.r(builder.build(), AppUtils.dpToPx(40)));
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged; points read before the error are dropped and the
            // camera does not move.
            Log.e(getClass().getName(), "location_picker_area", e);
        }
    }
}
