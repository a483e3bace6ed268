/*
 * Needs context set before run. Holding the scheduler's monitor makes the check of due reminders
 * and the rescheduling one step, so no other synchronized scheduler call runs between them.
 */
package alarms;

import android.content.Context;

import app.calendar.AlarmScheduler;

/**
 * The work of a fired reminder alarm, run by AlarmHandlerService under a wake lock: shows the
 * reminders now due and schedules the next alarm.
 */
public final class TimeSetListener implements Runnable {
    public Context context;

    @Override
    public final void run() {
        AlarmScheduler scheduler = AlarmScheduler.getInstance();
        synchronized (scheduler) {
            scheduler.checkPending(context);
            scheduler.reschedule(context);
        }
    }
}
