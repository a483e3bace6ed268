// Stand-in for com.google.android.gms.measurement.internal.zzio (the measurement service hub): n = clock,
// g = config, h = preferences, i = logger, j = worker, p = event logger. Measurement never runs here
// (g() reports it as not enabled; o() gives the session manager).
package k1;

public class h0_2 {
    public final Object n = new Object();
    public final A_2 g = new A_2();
    public final W_2 h = new W_2();
    public final K_2 i = new K_2();
    public final g0_2 j = new g0_2();
    public final C0_2 p = new C0_2();
    public final Y0_2 session = new Y0_2(this);

    /**
     * Only null is checked; the real hub also throws when the component is not yet initialized.
     */
    public static void i(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void j(Object component) {
        i(component);
    }

    public static void k(Object component) {
        i(component);
    }

    /** isEnabled is false: nothing is recorded. */
    public boolean g() {
        return false;
    }

    public Y0_2 o() {
        return session;
    }
}
