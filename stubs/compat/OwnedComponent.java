// Stand-in for com.google.android.gms.measurement.internal.zzjq / zzgx (a component of the measurement hub,
// owner): initialized once; worker and initialization checks.
package compat;

public class OwnedComponent {
    public Object owner;
    public boolean initialized;

    public OwnedComponent(Object owner) {
        this.owner = owner;
    }

    public void onInitialize() {
    }

    public void initialize() {
        onInitialize();
        initialized = true;
    }

    public void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public void checkOnWorker() {
    }
}
