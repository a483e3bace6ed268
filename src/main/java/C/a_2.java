// An R8-merged Runnable, by kind. The app's own:
// 4 = the refresh-indicator update of WasteInfoListFragment (the pull-to-refresh spinner ends; the
//     progress bar shows the loading state).
// A library's, as a stand-in:
// 19 = firebase-messaging's SharedPreferencesQueue.syncState: writes a topic operation queue
//     (CalendarController kind 3) back to its preferences.
package C;

import android.content.SharedPreferences;

import java.util.ArrayDeque;

import app.calendar.CalendarController;
import app.calendar.WasteInfoListFragment;

/**
 * Runs one of two jobs chosen by kind; every kind other than 4 takes the queue-write path, so
 * target must then be a CalendarController.
 */
public final class a_2 implements Runnable {
    public final int kind;
    public final Object target;

    public a_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 4) {
            ((WasteInfoListFragment) target).swipeRefresh.setRefreshing(false);
            return;
        }
        CalendarController queue = (CalendarController) target;
        StringBuilder text = new StringBuilder();
        // The deque is read under its own lock, so an add on another thread cannot change it
        // mid-loop; the string is built inside the lock and written afterwards.
        synchronized (queue.pending) {
            for (String element : (ArrayDeque<String>) queue.pending) {
                // entries is appended after every element, so elements "a" and "b" with "," give
                // "a,b,".
                text.append(element).append((String) queue.entries);
            }
        }
        ((SharedPreferences) queue.settings).edit().putString((String) queue.target, text.toString()).commit();
    }
}
