// Stand-in for DefaultScheduler's schedule job: there is no backend here, so the event is logged and the
// callback told it is done.
package C0;

import android.util.Log;

import E0.f;
import x0.TransportContext;
import x0.h_2;

public final class a_2 implements Runnable {
    public final c scheduler;
    public final TransportContext context;
    public final f callback;
    public final h_2 event;

    public a_2(c scheduler, TransportContext context, f callback, h_2 event) {
        this.scheduler = scheduler;
        this.context = context;
        this.callback = callback;
        this.event = event;
    }

    @Override
    public void run() {
        Log.d("DefaultScheduler", "Event " + event.transportName + " for backend " + context.a + " not sent: no transport backend");
        // The library reports an unregistered backend with an IllegalArgumentException; this stub
        // passes null.
        callback.onSchedule(null);
    }
}
