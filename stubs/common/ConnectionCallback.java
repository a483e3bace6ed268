// Stand-in for com.google.android.gms.common.internal.BaseGmsClient.ConnectionProgressReportCallbacks
// (onReportServiceBinding).
package common;

public interface ConnectionCallback {
    void onResult(ConnectionStatus result);
}
