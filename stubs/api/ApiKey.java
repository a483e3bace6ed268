// Stand-in for com.google.android.gms.common.api.internal.ApiKey.
package api;

public final class ApiKey {
}
