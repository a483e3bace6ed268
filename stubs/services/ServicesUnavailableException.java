// Stand-in for com.google.android.gms.common.GooglePlayServicesNotAvailableException.
package services;

public final class ServicesUnavailableException extends Exception {
    /**
     * Keeps no errorCode field, unlike GooglePlayServicesNotAvailableException.
     */
    public ServicesUnavailableException(int errorCode) {
        super("Google Play services not available: " + errorCode);
    }
}
