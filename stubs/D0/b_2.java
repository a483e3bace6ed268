// Stand-in for com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig.
package D0;

import java.util.Map;

import u0.d_2;

public final class b_2 {
    public final G0.b_2 clock;
    public final Map<d_2, c> configurations;

    public b_2(G0.b_2 clock, Map<d_2, c> configurations) {
        this.clock = clock;
        this.configurations = configurations;
    }
}
