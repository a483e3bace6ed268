// Stand-in for com.google.firebase.installations.local.PersistedInstallation.RegistrationStatus
// (ATTEMPT_MIGRATION, NOT_GENERATED, UNREGISTERED, REGISTERED, REGISTER_ERROR as 1 to 5).
package shared;

public final class RegistrationStatus {
    public static final int[] VALUES = {1, 2, 3, 4, 5};

    /** The index stored in the JSON file. */
    public static int toValue(int status) {
        return status - 1;
    }
}
