// Stand-in for com.google.android.gms.cloudmessaging.Rpc (a = send). Play services is not present here, so
// a request fails as the library fails it without the instance-id service.
package L0;

import android.os.Bundle;

import java.io.IOException;

import p1.o;

public class b_2 {
    public o a(Bundle data) {
        o task = new o();
        task.setError(new IOException("MISSING_INSTANCEID_SERVICE"));
        return task;
    }
}
