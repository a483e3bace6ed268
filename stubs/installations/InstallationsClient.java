// Stand-in for com.google.firebase.installations.FirebaseInstallations. There is no installations server:
// registering gives the entry a locally made auth token, and results are kept in memory.
package installations;

import java.util.UUID;

import persistence.InstallationEntry;
import platform.AppHandle;

public class InstallationsClient {
    public static final Object lock = new Object();

    public final AppHandle app;
    public final Persisted persistedInstallation = new Persisted();
    public final Utils utils = new Utils();
    public String cachedId;
    public InstallationEntry lastEntry;
    public Exception lastException;

    public InstallationsClient(AppHandle app) {
        this.app = app;
    }

    /** PersistedInstallation */
    public static final class Persisted {
        public InstallationEntry entry = new InstallationEntry(UUID.randomUUID().toString(), 3, null);

        public synchronized InstallationEntry readEntry() {
            return entry;
        }
    }

    /** Utils: an entry needs a refresh while it has no auth token. */
    public static final class Utils {
        public boolean needsRefresh(InstallationEntry entry) {
            // Token expiry is not checked here, as the library's Utils does.
            return entry.authToken == null;
        }
    }

    public InstallationEntry registerInstallation(InstallationEntry entry) throws InstallationException {
        return new InstallationEntry(entry.id, 4, UUID.randomUUID().toString());
    }

    public InstallationEntry fetchAuthToken(InstallationEntry entry) throws InstallationException {
        return new InstallationEntry(entry.id, entry.status, UUID.randomUUID().toString());
    }

    public void persistEntry(InstallationEntry entry) {
        synchronized (persistedInstallation) {
            persistedInstallation.entry = entry;
        }
    }

    public void onEntryChanged(InstallationEntry previous, InstallationEntry current) {
    }

    public synchronized void updateCachedId(String id) {
        cachedId = id;
    }

    public synchronized void notifyEntry(InstallationEntry entry) {
        // Only records the entry, while FirebaseInstallations hands it to its waiting state
        // listeners.
        lastEntry = entry;
    }

    public synchronized void notifyException(Exception exception) {
        lastException = exception;
    }
}
