// Stand-in for com.google.android.gms.maps.model.LatLngBounds: b = southwest, j = northeast.
package com.google.android.gms.maps.model;

public final class LatLngBounds {
    public final LatLng b;
    public final LatLng j;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.b = southwest;
        this.j = northeast;
    }

    public LatLng getCenter() {
        // Takes a plain average, so bounds from longitude 170 to -170 give 0, where the library
        // gives -180.
        return new LatLng((b.b + j.b) / 2.0d, (b.j + j.j) / 2.0d);
    }
}
