// Stand-in for com.google.android.gms.common.internal.BaseGmsClient.BaseOnConnectionFailedListener
// (minified: b = onConnectionFailed).
package P0;

import M0.b_2;

public interface c {
    void b(b_2 result);
}
