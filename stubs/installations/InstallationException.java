// Stand-in for com.google.firebase.installations.FirebaseInstallationsException.
package installations;

public final class InstallationException extends Exception {
    /**
     * FirebaseInstallationsException takes message and Status.
     */
    public InstallationException() {
        super("Firebase Installations Service is unavailable. Please try again later.");
    }
}
