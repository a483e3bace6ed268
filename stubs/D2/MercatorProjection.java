// Stand-in for com.google.maps.android.projection.SphericalMercatorProjection.
package D2;

/**
 * Lacks the library's toPoint and toLatLng conversions.
 */
public final class MercatorProjection {
    public final double worldWidth;

    public MercatorProjection(double worldWidth) {
        this.worldWidth = worldWidth;
    }
}
