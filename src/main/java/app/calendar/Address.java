/*
 * Immutable map place: a position with the title and description that the getters return, the
 * description serving as the snippet. Fields are final, so a changed place needs a new object.
 */
package app.calendar;

import com.google.android.gms.maps.model.LatLng;

/**
 * One place on a clustered map: its position, title and snippet (the info window texts).
 */
public final class Address {
    public final LatLng position;
    public final String title;
    public final String description;

    public Address(LatLng position, String title, String description) {
        this.position = position;
        this.title = title;
        this.description = description;
    }

    public final LatLng getPosition() {
        return position;
    }

    public final String getTitle() {
        return title;
    }

    public final String getSnippet() {
        return description;
    }
}
