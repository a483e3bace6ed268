// Stand-in for com.google.android.gms.measurement.internal.zzme (feature-rollout tracker; owner = the hub).
package app.calendar;

public class RolloutTracker {
    public final Object owner;

    public RolloutTracker(Object owner) {
        this.owner = owner;
    }

    public boolean isEnabled() {
        return false;
    }

    public boolean isPending() {
        return false;
    }
}
