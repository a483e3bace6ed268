// Stand-in for com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig.ConfigValue.
package D0;

import java.util.Set;

public final class c {
    public final long delta;
    public final long maxAllowedDelay;
    public final Set<f> flags;

    public c(long delta, long maxAllowedDelay, Set<f> flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }
}
