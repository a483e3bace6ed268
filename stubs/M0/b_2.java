// Stand-in for com.google.android.gms.common.ConnectionResult under its minified name (j = status code),
// see common.ConnectionStatus.
package M0;

import common.ConnectionStatus;

public final class b_2 extends ConnectionStatus {
    public final int j;

    public b_2(int code) {
        super(code);
        this.j = code;
    }
}
