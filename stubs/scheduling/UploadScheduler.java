// Stand-in for com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler.
package scheduling;

public class UploadScheduler {
}
