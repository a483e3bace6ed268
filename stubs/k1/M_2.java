// Stand-in for com.google.android.gms.measurement.internal.zzgr (network request callback).
package k1;

import java.io.IOException;
import java.util.Map;

public interface M_2 {
    void d(String url, int responseCode, IOException error, byte[] response, Map headers);
}
