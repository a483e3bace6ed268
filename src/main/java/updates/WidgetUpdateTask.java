/*
 * context must be set through the public field before run is called. run redraws each widget id of
 * the provider, then sends the data-changed notification once for all of them.
 */
package updates;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;

import de.privano.muellkalender.widget.MuellabfuhrtermineAppWidgetProvider;

/**
 * Redraws every placed widget and reloads its list of next pickups (through
 * ScheduleWidgetFactory).
 */
public final class WidgetUpdateTask implements Runnable {
    public Context context;

    @Override
    public final void run() {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // With no placed widgets the id array is empty: the loop is skipped, but the notification
        // below still goes out.
        for (int id : manager.getAppWidgetIds(new ComponentName(context, MuellabfuhrtermineAppWidgetProvider.class))) {
            MuellabfuhrtermineAppWidgetProvider.updateWidget(context, manager, id);
        }
        MuellabfuhrtermineAppWidgetProvider.notifyWidgetDataChanged(context);
    }
}
