/*
 * A caller gets either onSuccess, or onError with a code and a message.
 */
package app.calendar;

/**
 * Outcome of a request without a parsed result (the reminder registration); DatabaseAccess
 * implements it.
 */
public interface RequestCallback {
    void onSuccess();

    void onError(int code, String message);
}
