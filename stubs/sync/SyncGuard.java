// Stand-in for com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.
package sync;

public class SyncGuard {
}
