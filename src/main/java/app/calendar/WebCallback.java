/*
 * Four-way result listener for web requests: one object, a list, an error, or an end without data.
 */
package app.calendar;

import java.util.ArrayList;

/**
 * Result of a web-service request: one parsed object, a parsed list, an error with its status code
 * (999 for local failures) and a readable message, or onFinish when the request ended without data
 * (e.g. 304 Not Modified).
 */
public interface WebCallback {
    void onSuccess(Object result);

    void onListLoaded(ArrayList list);

    void onError(int statusCode, String message);

    void onFinish();
}
