/*
 * Called with a chosen RefreshTask, a reminder flag and the context.
 */
package app.calendar;

import android.content.Context;

public interface ResultCallback2 {
    void onSelect(RefreshTask item, boolean reminder, Context context);
}
