// Stand-in for com.google.android.gms.measurement.internal.zzkz (an event sink: f = log event).
package k1;

import android.os.Bundle;

public interface i1_2 {
    void f(String appId, Bundle params);
}
