// Stand-in for com.google.android.gms.common.api.Api.Client.
package N0;

public interface b_2 {
}
