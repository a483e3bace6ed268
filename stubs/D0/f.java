// Stand-in for com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig.Flag.
package D0;

public enum f {
    NETWORK_UNMETERED, DEVICE_IDLE, DEVICE_CHARGING
}
