// Stand-in for com.google.android.gms.measurement.internal.zzgv (the network state): A = is connected.
package k1;

public class O_2 {
    /**
     * Always false; the real check asks ConnectivityManager.
     */
    public boolean A() {
        return false;
    }
}
