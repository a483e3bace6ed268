// Stand-in for com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer: would
// reschedule stored events at start; the store is empty here.
package scheduling;

import java.util.concurrent.Executor;

import persistence.EventStorage;
import sync.SyncGuard;

public final class StartupInitializer {
    public final Executor executor;
    public final EventStorage store;
    public final UploadScheduler scheduler;
    public final SyncGuard guard;

    public StartupInitializer(Executor executor, EventStorage store, UploadScheduler scheduler, SyncGuard guard) {
        this.executor = executor;
        this.store = store;
        this.scheduler = scheduler;
        this.guard = guard;
    }
}
