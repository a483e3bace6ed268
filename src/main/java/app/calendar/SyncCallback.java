/*
 * Two outcomes of a request: it completed, or it failed with a status code and message.
 */
package app.calendar;

/**
 * Outcome of a request whose response body is not read (message upload, error report).
 */
public interface SyncCallback {
    void onComplete();

    void onError(int statusCode, String error);
}
