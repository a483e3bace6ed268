// Stand-in for com.google.android.gms.common.internal.BaseGmsClient.ConnectionProgressReportCallbacks
// (minified: c = onReportServiceBinding).
package P0;

import M0.b_2;

public interface d_2 {
    void c(b_2 result);
}
