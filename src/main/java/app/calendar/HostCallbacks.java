/*
 * Host hooks for a context, user messages and the loading indicator.
 */
package app.calendar;

import android.content.Context;

public interface HostCallbacks {
    Context getContext();
    void showMessage(String message, boolean isError);
    void setLoading(boolean isActive);
    void hideLoading();
}
