// Stand-in for com.google.android.gms.measurement.internal.zzjz (a measurement event listener).
package measurement;

import android.os.Bundle;

public interface EventListener {
    void onEvent(String code, Bundle info);
}
