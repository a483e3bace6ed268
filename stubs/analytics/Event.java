// Stand-in for com.google.android.gms.measurement.internal.zzbh (a measurement event).
package analytics;

public class Event {
    public final String name;
    public final Params params;
    public final String origin;
    public final long timestamp;

    public Event(String name, Params params, String origin, long timestamp) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "origin=" + origin + ",name=" + name + ",params=" + params.bundle;
    }
}
