// Stand-in for com.google.android.gms.common.api.internal.OnConnectionFailedListener.
package N0;

public interface e_2 {
}
