// Stand-in for com.google.maps.android.geometry.Point.
package D2;

public class Point {
    public final double x;
    public final double y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
