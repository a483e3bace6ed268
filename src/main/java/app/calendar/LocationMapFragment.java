/*
 * Shows a location group's places on a map by handing marker data to a child
 * LocationPickerFragment. z reads the LocationGroup stored under "standorte" in bundle l into
 * savedState, and A inflates the layout, then either shows cached locations or starts a WebService
 * fetch with a FragmentCallbackHandler. showMarkers writes fetched or cached locations back into
 * savedState, stamped with today's date, turns them into Place markers and swaps a new
 * LocationPickerFragment into map_container. onRefresh repeats the fetch without checking the
 * cache.
 */
package app.calendar;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.maps.model.LatLng;

import de.privano.muellkalender.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import util.InputValidator;
import util.PostedAction;

/**
 * Shows the locations of a group as markers on a map.
 */
public class LocationMapFragment extends androidx.fragment.app.Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Both stay null until A inflates the view, which is why setLoading checks them before use.
     */
    public ProgressBar progressBar;
    public SwipeRefreshLayout refreshLayout;
    /**
     * The group from the arguments, also used as a same-day cache: showMarkers fills locations,
     * lastUpdated and info, and A reads them back.
     */
    public LocationGroup savedState;

    public LocationMapFragment() {
        // Required empty public constructor
    }

    @Override
    public void z(Bundle savedInstanceState) {
        super.z(savedInstanceState);

        // Without arguments savedState stays null; A then shows the progress bar but never starts
        // a fetch.
        Bundle args = this.l;
        if (args != null) {
            savedState = (LocationGroup) args.getParcelable("standorte");
        }
    }


    @Override
    public View A(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_location_map, container, false);

        if (view != null) {
            progressBar = view.findViewById(R.id.map_progress);
            refreshLayout = view.findViewById(R.id.swipe_container);
            if (refreshLayout != null) {
                // The swipe gesture is turned off here, although onRefresh can still be invoked
                // directly.
                refreshLayout.setEnabled(false);
            }
            setLoading(false);

            List<PlaceInfo> standorte = null;
            if (savedState != null) {
                if (savedState.lastUpdated != null) {
                    // clear saved state after a day
                    Date today = AppUtils.getToday();
                    // Requires exact Date equality with AppUtils.getToday(). Any other stamp,
                    // earlier or later, clears the cached locations so that a fetch follows.
                    if (savedState.lastUpdated.compareTo(today) != 0) {
                        savedState.locations = null;
                        savedState.lastUpdated = null;
                    }
                }
                // A group with no lastUpdated keeps the locations it arrived with.
                standorte = savedState.locations;
            }

            if (standorte != null && !standorte.isEmpty()) {
                // A non-empty cached list is shown straight away with no network call.
                showMarkers(standorte, savedState != null ? savedState.info : null);
            } else {
                // load the infos
                setLoading(true);
                // The response goes to a FragmentCallbackHandler wrapping this fragment, with m()
                // passed as the third argument.
                if (savedState != null) {
                    WebService.fetchUrl(savedState.name, new FragmentCallbackHandler(LocationMapFragment.this),
                            this.m());
                }
            }
        }

        return view;
    }

    public void showMarkers(List<PlaceInfo> standorte, InfoText info) {
        // Stamps the cache with today's date so that A reuses it on the same day.
        if (savedState != null) {
            savedState.locations = standorte;
            savedState.lastUpdated = AppUtils.getToday();
            savedState.info = info;
        }

        // get ArrayList containing markers with locations
        ArrayList<Place> marker = new ArrayList<Place>();
        if (standorte != null) {
            for (int index = 0; index < standorte.size(); index++) {
                PlaceInfo standort1 = standorte.get(index);
                if (standort1 != null) {
                    String address1 = standort1.address;
                    String address2 = standort1.postcode;
                    // When the address is empty, the postcode moves up to the first line. Example:
                    // address "", postcode "12345" and district "Nord" give the lines "12345" and
                    // "Nord".
                    if (address1 == null || address1.isEmpty()) {
                        address1 = address2;
                        address2 = null;
                    }

                    LocalizedName bezirk = standort1.description;
                    if (bezirk != null) {
                        String bezirkName = bezirk.getLocalizedName();
                        if (bezirkName != null && !bezirkName.isEmpty()) {
                            // With both a postcode and a district, the second line becomes
                            // InputValidator.join of "12345 " and the district name.
                            if (address2 == null || address2.isEmpty()) {
                                address2 = bezirkName;
                            } else {
                                address2 = InputValidator.join(address2 + " ", bezirkName);
                            }
                        }
                    }

                    LatLng latLng = new LatLng(standort1.latitude, standort1.longitude);
                    // Null entries in the list are skipped, so the marker count can be lower than
                    // standorte.size().
                    marker.add(new Place(latLng, address1, address2));
                }
            }
        }

        // replace the fragment
        try {
            androidx.fragment.app.Fragment fragment = new LocationPickerFragment();
            Bundle newArgs = new Bundle();
            // Markers go under "map_marker"; "info_text" is added only when info is non-null.
            newArgs.putParcelableArrayList("map_marker", marker);
            if (info != null) {
                newArgs.putParcelable("info_text", info);
            }
            fragment.U(newArgs);

            androidx.fragment.app.FragmentManager fragmentManager = l();
            androidx.fragment.app.FragmentTransaction fragmentTransaction = new androidx.fragment.app.FragmentTransaction(fragmentManager);
            // Replace whatever is in the fragment_container view with this fragment
            int containerId = R.id.map_container;
            // Replaces whatever currently sits in map_container, then e(false) commits the
            // transaction.
            fragmentTransaction.h(containerId, fragment);

            // Commit the transaction
            fragmentTransaction.e(false);
        } catch (Exception e) {
            // Any failure while building or committing the transaction is logged and reported with
            // a long generic error toast.
            Log.e(this.getClass().getName(), "replace fragment failed", e);
            Toast.makeText(m(), R.string.unbekannter_fehler, Toast.LENGTH_LONG).show();
        }
    }

    public void setLoading(boolean loading) {
        if (refreshLayout != null) {
            // View.post queues the PostedAction to run after the current UI work; only the
            // progress bar is switched directly from the loading flag.
            refreshLayout.post(new PostedAction(1, this));
        }
        if (progressBar != null) {
            progressBar.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onRefresh() {
        // Unlike A, this always fetches, even when today's cache is filled.
        setLoading(true);
        // load the infos
        if (savedState != null) {
            WebService.fetchUrl(savedState.name, new FragmentCallbackHandler(this),
                    this.m());
        }
    }
}
