/*
 * Immutable holder for one location's coordinates and three optional texts; the constructor stores
 * its arguments as given, with no range or null checks.
 */
package app.calendar;

/**
 * The parts of a parsed "geo:" link.
 */
public final class GeoData {
    public final double latitude;
    public final double longitude;
    public final String title;
    public final String subtitle;
    public final String address;

    public GeoData(double latitude, double longitude, String title, String subtitle, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.title = title;
        this.subtitle = subtitle;
        this.address = address;
    }
}
