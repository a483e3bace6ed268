// Stand-in for com.google.android.gms.common.api.ApiException.
package L0;

import com.google.android.gms.common.api.Status;

public final class m_2 extends Exception {
    public final Status status;

    public m_2(Status status) {
        // Unlike the library, prints a missing message as null.
        super(status.statusCode + ": " + status.statusMessage);
        this.status = status;
    }
}
