/*
 * Computes every reminder fire time from the calendars' pickup dates and enabled reminders, keeps
 * one wake-up alarm for the earliest upcoming time, and on firing posts one notification per
 * pickup day that fell due. getReminderTimes is the shared source: reschedule takes the next key
 * after now, checkPending takes the keys between the last notification time and now. The
 * singleton's monitor serializes these two, and the stored last notification time is what stops a
 * reminder being shown twice.
 */
package app.calendar;

import C.u_2;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;

import de.privano.muellkalender.MainActivity;
import de.privano.muellkalender.R;
import de.privano.muellkalender.alarm.AlarmReceiver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The local pickup reminders: a reminder fires at its time of day, its days-before ahead of each
 * pickup of its waste types. Only the earliest future one is kept in AlarmManager; when it fires,
 * AlarmReceiver starts AlarmHandlerService, which shows what is due and schedules the next one.
 */
public final class AlarmScheduler {
    /**
     * Lazily created by getInstance and kept for the process.
     */
    public static AlarmScheduler instance;

    public static synchronized AlarmScheduler getInstance() {
        if (instance == null) {
            instance = new AlarmScheduler();
        }
        return instance;
    }

    public static boolean canShowNotifications(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return manager != null && manager.areNotificationsEnabled();
    }

    public static boolean canScheduleExactAlarms(Context context) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Before API 31 exact alarms need no grant, so this is true there.
        return Build.VERSION.SDK_INT < 31 || (manager != null && manager.canScheduleExactAlarms());
    }

    public static boolean isEnabled(Context context) {
        return canShowNotifications(context);
    }

    public static boolean isAllowed(Context context) {
        return canScheduleExactAlarms(context);
    }

    public static boolean hasReminderPermissions(Context context) {
        // All three: the notification runtime permission, notifications enabled, and exact alarms
        // allowed.
        return AppUtils.hasPermission(context) && canShowNotifications(context) && canScheduleExactAlarms(context);
    }

    public static boolean isIgnoringBatteryOptimizations(Context context) {
        PowerManager manager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // True when the app is on the system's battery optimization exemption list.
        return manager != null && manager.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    /**
     * The pickups of all calendars by the time a reminder for them fires.
     */
    public static TreeMap<Date, List<CollectionEvent>> getReminderTimes(Context context) {
        TreeMap<Date, List<CollectionEvent>> times = new TreeMap<>();
        List schedules = CalendarManager.getInstance().getAllEntries(context);
        if (schedules == null) {
            return times;
        }
        for (Object item : schedules) {
            WasteCalendar schedule = (WasteCalendar) item;
            // Calendars without alarms or dates, and below, disabled or incomplete reminders and
            // incomplete pickups, add nothing.
            if (schedule == null || schedule.alarms == null || schedule.dates == null) {
                continue;
            }
            for (Object alarmItem : schedule.alarms) {
                PickupReminder alarm = (PickupReminder) alarmItem;
                if (alarm == null || !alarm.enabled || alarm.date == null || alarm.entries == null) {
                    continue;
                }
                // Only the hour and minute of alarm.date are used.
                Calendar timeOfDay = Calendar.getInstance();
                timeOfDay.setTime(alarm.date);
                for (Object eventItem : schedule.dates) {
                    CollectionEvent event = (CollectionEvent) eventItem;
                    if (event == null || event.date == null || event.binType == null || !containsType(alarm.entries, event.binType)) {
                        continue;
                    }
                    // Example: a pickup on a Friday with kind 1 and a time of 18:30 fires on
                    // Thursday at 18:30, seconds cleared.
                    Calendar fire = Calendar.getInstance();
                    fire.setTime(event.date);
                    fire.add(Calendar.DAY_OF_MONTH, -alarm.kind);
                    fire.set(Calendar.HOUR_OF_DAY, timeOfDay.get(Calendar.HOUR_OF_DAY));
                    fire.set(Calendar.MINUTE, timeOfDay.get(Calendar.MINUTE));
                    fire.set(Calendar.SECOND, 0);
                    fire.set(Calendar.MILLISECOND, 0);
                    // Pickups with the same fire time share one key, and the map keeps keys in
                    // time order for higherKey and the ordered walk in checkPending.
                    List<CollectionEvent> events = times.get(fire.getTime());
                    if (events == null) {
                        events = new ArrayList<>();
                        times.put(fire.getTime(), events);
                    }
                    events.add(event);
                }
            }
        }
        return times;
    }

    /**
     * Matches by name with equals; type must not be null, which getReminderTimes ensures by
     * skipping a null binType.
     */
    public static boolean containsType(List types, CategoryEntry type) {
        for (Object item : types) {
            CategoryEntry entry = (CategoryEntry) item;
            if (entry != null && entry.name != null && entry.name.equals(type.name)) {
                return true;
            }
        }
        return false;
    }

    public static PendingIntent getAlarmIntent(Context context) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        // Same request code, target and flags every time, so each call yields the one
        // PendingIntent that cancel and the set calls refer to.
        return PendingIntent.getBroadcast(context, AlarmReceiver.requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Replaces the pending alarm with the earliest reminder still ahead.
     */
    public synchronized void reschedule(Context context) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (manager == null) {
            return;
        }
        PendingIntent intent = getAlarmIntent(context);
        // Cancelled first, so at most one reminder alarm stays pending, and none when no time lies
        // ahead.
        manager.cancel(intent);
        // higherKey is strictly after now, so a time equal to now is not scheduled again.
        Date next = getReminderTimes(context).higherKey(new Date());
        if (next == null) {
            return;
        }
        if (canScheduleExactAlarms(context)) {
            manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, next.getTime(), intent);
        } else {
            // Without the exact-alarm grant the inexact variant is used, which the system may
            // deliver later.
            manager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, next.getTime(), intent);
        }
        // Each scheduled time is logged as "now:time" under scheduledAlarms.
        AlarmDiagnostics.recordTime(next, "scheduledAlarms", context);
    }

    public void update(Context context) {
        reschedule(context);
    }

    public void schedule(Context context) {
        reschedule(context);
    }

    public void scheduleAlarms(Context context) {
        reschedule(context);
    }

    public void updateAlarms(Context context) {
        reschedule(context);
    }

    /**
     * Shows a notification for each pickup whose reminder fell due since the last notification,
     * as long as the pickup day has not passed, and records the time. True when one was shown.
     */
    public synchronized boolean checkPending(Context context) {
        Date now = new Date();
        Date last = Prefs.getLastNotificationTime(context);
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        TreeMap<Date, List<CategoryEntry>> due = new TreeMap<>();
        for (Map.Entry<Date, List<CollectionEvent>> entry : getReminderTimes(context).entrySet()) {
            // Keys in the window (last, now] count: with last 18:00 and now 18:31, 18:30 is due
            // and 18:00 is not, having been handled by the previous run. With no stored last time,
            // every past key counts.
            if (entry.getKey().after(now) || (last != null && !entry.getKey().after(last))) {
                continue;
            }
            for (CollectionEvent event : entry.getValue()) {
                // A pickup before today's midnight is already past, so a late catch-up never
                // reports it.
                if (event.date.before(today.getTime())) {
                    continue;
                }
                // Grouped by pickup date, each waste type once, so two reminders for the same
                // pickup give one notification line.
                List<CategoryEntry> types = due.get(event.date);
                if (types == null) {
                    types = new ArrayList<>();
                    due.put(event.date, types);
                }
                if (!containsType(types, event.binType)) {
                    types.add(event.binType);
                }
            }
        }
        // Returning here leaves the last notification time unchanged.
        if (due.isEmpty()) {
            return false;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            // Channels exist from API 26 on; the channel must exist before notifying on it.
            manager.createNotificationChannel(NotificationHelper.createReminderChannel(context.getString(R.string.muell_info_termine_alarm_setup_title)));
        }
        for (Map.Entry<Date, List<CategoryEntry>> entry : due.entrySet()) {
            StringBuilder names = new StringBuilder();
            for (CategoryEntry type : entry.getValue()) {
                if (names.length() > 0) {
                    names.append(", ");
                }
                names.append(type.getLocalizedName());
            }
            Date pickup = entry.getKey();
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("de.privano.EXTRA_MUELLABFUHRTERMINE_DATUM", pickup.getTime());
            // Minutes since the epoch of the pickup date: a later run for the same pickup replaces
            // its notification, and the distinct request code keeps each pickup's PendingIntent
            // and its date extra apart.
            int id = (int) (pickup.getTime() / 60000L);
            u_2 builder = new u_2(context, "de.privano.abfuhrerinnerung");
            builder.t.icon = R.drawable.ic_notification;
            builder.e = u_2.b(names.toString());
            builder.f_2 = u_2.b(AppUtils.getDateFormat(true).format(pickup));
            builder.c(true);
            builder.g = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            manager.notify("reminder", id, builder.a());
        }
        // Saved after all notifications, as the start of the next run's window.
        Prefs.setLastNotificationTime(now, context);
        AlarmDiagnostics.logEvent(context, "notificationTimes");
        return true;
    }
}
