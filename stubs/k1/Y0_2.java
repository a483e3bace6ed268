// Stand-in for com.google.android.gms.measurement.internal.zzmc (the session tracker): a = the hub.
package k1;

public class Y0_2 {
    public final Object a;

    public Y0_2(Object hub) {
        this.a = hub;
    }

    public void m() {
    }

    public void q() {
    }

    public void t() {
    }
}
