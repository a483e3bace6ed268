// Stand-in for com.google.firebase.installations.local.PersistedInstallationEntry: id, registration status
// (1 attempt migration, 2 not generated, 3 unregistered, 4 registered, 5 register error) and auth token.
package persistence;

public final class InstallationEntry {
    public final String id;
    public final int status;
    public final String authToken;

    public InstallationEntry(String id, int status, String authToken) {
        this.id = id;
        this.status = status;
        this.authToken = authToken;
    }
}
