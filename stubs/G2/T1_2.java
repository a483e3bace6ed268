// Stand-in for com.google.android.gms.common.api.Api.ClientKey.
package G2;

public final class T1_2 {
}
