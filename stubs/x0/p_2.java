// Stand-in for com.google.android.datatransport.runtime.TransportRuntime: a = event clock, b = uptime
// clock, c = scheduler.
package x0;

import G0.a_2;

public final class p_2 {
    public final a_2 a;
    public final a_2 b;
    public final Object c;

    public p_2(a_2 eventClock, a_2 uptimeClock, Object scheduler) {
        this.a = eventClock;
        this.b = uptimeClock;
        this.c = scheduler;
    }
}
