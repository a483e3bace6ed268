/*
 * Reads each widget's font size from a private preferences file and schedules the widget's next
 * update broadcast for the coming midnight. refresh, apply and init all do the same scheduling.
 * The PendingIntent uses the same request code and intent on every call, so each call replaces the
 * earlier alarm instead of adding another.
 */
package common;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import de.privano.muellkalender.widget.MuellabfuhrtermineAppWidgetProvider;

import java.util.Calendar;

/**
 * The widget's settings and its daily redraw: the font size chosen per widget, and an alarm at
 * the next midnight that sends the widget provider its scheduled-update action.
 */
public final class ThemeAttrs {

    /**
     * 0 when no size was chosen for the widget.
     */
    public static int getFontSize(Context context, int appWidgetId) {
        // The key includes the widget id, e.g. widget 12 reads widgetFontSize:12.
        return context.getSharedPreferences("MuellabfuhrtermineAppWidgetSettings", Context.MODE_PRIVATE).getInt("widgetFontSize:" + appWidgetId, 0);
    }

    public static int getWidgetTextSize(Context context, int appWidgetId) {
        return getFontSize(context, appWidgetId);
    }

    public static void refresh(Context context) {
        Intent intent = new Intent(context, MuellabfuhrtermineAppWidgetProvider.class);
        intent.setAction("de.privano.muellkalender.SCHEDULED_WIDGET_UPDATE");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Calendar midnight = Calendar.getInstance();
        // A day is added before the time is zeroed, so calls at 23:59 and at 00:01 both target the
        // next midnight and never one already past.
        midnight.add(Calendar.DAY_OF_MONTH, 1);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // A one-shot RTC alarm that does not wake the device; the next day's alarm needs another
        // call to refresh.
        manager.set(AlarmManager.RTC, midnight.getTimeInMillis(), pendingIntent);
    }

    public static void apply(Context context) {
        refresh(context);
    }

    public static void init(Context context) {
        refresh(context);
    }
}
