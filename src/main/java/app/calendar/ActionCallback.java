/*
 * Callbacks for one request: start, stop, a failure with code and message, and one or many
 * results.
 */
package app.calendar;

import java.util.ArrayList;

/**
 * Named only in AlarmRegistry's implements list (its report-template load callbacks); nothing
 * calls through it.
 */
public interface ActionCallback {
    void onRequestFailed(int code, String message);

    void onResult(Object content);

    void onResults(ArrayList contents);

    void onStarted();

    void onStopped();
}
