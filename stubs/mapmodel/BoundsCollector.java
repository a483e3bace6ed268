// Stand-in for com.google.android.gms.maps.model.LatLngBounds.Builder.
package mapmodel;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class BoundsCollector {
    private double south = Double.POSITIVE_INFINITY;
    private double north = Double.NEGATIVE_INFINITY;
    private double west = Double.NaN;
    private double east = Double.NaN;

    public BoundsCollector include(LatLng point) {
        south = Math.min(south, point.b);
        north = Math.max(north, point.b);
        if (Double.isNaN(west)) {
            west = point.j;
            east = point.j;
        } else {
            // Plain min and max: longitudes 170 and -170 give -170 to 170, where the real builder
            // takes the shorter span across the antimeridian, 170 to -170.
            west = Math.min(west, point.j);
            east = Math.max(east, point.j);
        }
        return this;
    }

    public LatLngBounds build() {
        if (Double.isNaN(west)) {
            throw new IllegalStateException("no included points");
        }
        return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
    }
}
