/*
 * Runs on the main thread after a failed load. It stops the refresh indicator and shows the
 * message in a long Toast unless the refresher is silent, then may reload the list, and always
 * logs the message.
 */
package app.calendar;

import android.util.Log;
import android.widget.Toast;

public final class RefreshErrorTask implements Runnable {
    public final RefreshCallback refresher;
    public final GarbageCalendarFragment fragment;
    public final String message;
    public final boolean refreshAfter;

    public RefreshErrorTask(RefreshCallback refresher, GarbageCalendarFragment fragment, String message, boolean refreshAfter) {
        this.refresher = refresher;
        this.fragment = fragment;
        this.message = message;
        this.refreshAfter = refreshAfter;
    }

    @Override
    public void run() {
        // Silent refreshes show nothing to the user, but the reload and the log below still
        // happen.
        if (!this.refresher.silent) {
            this.fragment.setRefreshing(false);
            Toast.makeText(this.fragment.m(), this.message, Toast.LENGTH_LONG).show();
        }
        if (this.refreshAfter) {
            this.fragment.populateList();
        }
        Log.e("RefreshListener", this.message);
    }
}
