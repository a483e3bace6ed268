// Stand-in for com.google.maps.android.data.Layer.
package layers;

public class MarkerLayer {
}
