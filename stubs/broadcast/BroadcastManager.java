// Stand-in for androidx.localbroadcastmanager.content.LocalBroadcastManager (also named
// broadcast.BroadcastHub): the code registers and matches receivers inline through these maps and queues
// its own records (public fields state = the Intent, store = the matched entries); the handler delivers them.
package broadcast;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;

public final class BroadcastManager {
    private static BroadcastManager instance;

    public final Context appContext;
    public final HashMap receivers = new HashMap();
    public final HashMap actions = new HashMap();
    public final ArrayList pendingBroadcasts = new ArrayList();
    public final Handler handler;

    private BroadcastManager(Context context) {
        appContext = context;
        handler = new Handler(Looper.getMainLooper(), message -> {
            // Runs on any message; the library acts only on its own message code and passes other
            // messages on.
            executePendingBroadcasts();
            return true;
        });
    }

    public static BroadcastManager getInstance(Context context) {
        synchronized (BroadcastManager.class) {
            if (instance == null) instance = new BroadcastManager(context.getApplicationContext());
            return instance;
        }
    }

    private void executePendingBroadcasts() {
        Object[] records;
        // Takes a single batch; the library loops until no record is pending, so records queued
        // during delivery wait for a later message here.
        synchronized (receivers) {
            records = pendingBroadcasts.toArray();
            pendingBroadcasts.clear();
        }
        for (Object record : records) {
            try {
                Intent intent = (Intent) record.getClass().getField("state").get(record);
                ArrayList<?> entries = (ArrayList<?>) record.getClass().getField("store").get(record);
                for (Object o : entries) {
                    ReceiverEntry entry = (ReceiverEntry) o;
                    if (!entry.dead) entry.receiver.onReceive(appContext, intent);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
