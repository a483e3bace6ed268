// Stand-in for com.google.android.gms.maps.internal.IMapFragmentDelegate.
package delegate;

public interface MapFragmentApi {
    /** The callback is the map's OnMapReadyCallback (a LocationPickerFragment). */
    void getMapAsync(Object callback);
}
