// Stand-in for com.google.android.gms.common.api.internal.GoogleApiManager: its handler and connections.
package api;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ApiManager {
    /**
     * Main looper here; the library uses its own handler thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Map<ApiKey, ApiConnection> connections = new ConcurrentHashMap<>();
}
