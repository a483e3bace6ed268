/*
 * A Runnable that does one of three deferred jobs with a timestamp, chosen by its kind. Kind 0
 * reschedules alarms and records late remote notifications. Kind 1 hands the timestamp to a
 * TimerStore. Any other kind sets a MeasureService's time and clears the SessionTask's pending
 * reference.
 */
package push;

import app.calendar.AlarmDiagnostics;
import app.calendar.AlarmScheduler;
import app.calendar.Prefs;

import android.content.Context;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import measure.MeasureService;
import measure.SessionTask;
import measure.TimerStore;

public final class ScheduledTask implements Runnable {
    public final int kind;
    public final long timestamp;
    public Object payload;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AlarmScheduler scheduler = AlarmScheduler.getInstance();
                Context ctx = (Context) this.payload;
                boolean pending;
                // The pending check and the rescheduling happen under the scheduler's lock, so no
                // other synchronized caller runs between them.
                synchronized (scheduler) {
                    pending = scheduler.checkPending(ctx);
                    scheduler.reschedule(ctx);
                }
                if (!pending) {
                    Date sent = new Date(this.timestamp);
                    Date lastNotification = Prefs.getLastNotificationTime((Context) this.payload);
                    // With no stored last notification, the delay equals the whole sent time in
                    // epoch milliseconds.
                    long delay = sent.getTime() - (lastNotification != null ? lastNotification.getTime() : 0L);
                    // A notification sent more than five minutes after the last one is recorded.
                    if (delay >= 0L && TimeUnit.MILLISECONDS.toMinutes(delay) > 5L) {
                        Context context = (Context) this.payload;
                        AlarmDiagnostics.logEvent(context, "wrongRemoteNotificationTimes");
                        Prefs.putBoolean(context, "WrongRemoteNotification", true);
                        String info = "".concat("sent: " + sent.toString());
                        Prefs.putString(context, "WrongRemoteNotificationInfo",
                                lastNotification != null ? info.concat(" lastNotification: " + lastNotification.toString()) : info);
                    }
                }
                // The context reference is dropped once the job has run.
                this.payload = null;
                break;
            case 1:
                TimerStore store = (TimerStore) this.payload;
                store.onTime(this.timestamp);
                break;
            default:
                SessionTask receiver = (SessionTask) this.payload;
                MeasureService r = (MeasureService) receiver.service;
                 r.getTimeState().setTime(this.timestamp);
                receiver.pending = null;
                break;
        }
    }

    public ScheduledTask(int type, long ts, Object r2) {
            this.kind = type;
            this.payload = r2;
            this.timestamp = ts;
    }
}
