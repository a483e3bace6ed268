/*
 * Callback with a success signal and a failure message for an alarm update.
 */
package push;

public interface AlarmUpdateCallback {
    void onComplete();
    void onFailure(String errorMessage);
}
