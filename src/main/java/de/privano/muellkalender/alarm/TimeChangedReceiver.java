package de.privano.muellkalender.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.calendar.AppUtils;
import app.calendar.BroadcastTask;
import app.map.cluster.TaskRunner;

/**
 * On a change of the clock or the time zone, reschedules the reminders and checks whether the
 * server registration must be renewed (TaskRunner job 2), on a thread of its own.
 */
public class TimeChangedReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        Context appContext = context.getApplicationContext();
        TaskRunner task = new TaskRunner(2, new BroadcastTask(appContext, intent.getAction()));
        new Thread(() -> AppUtils.runWithWakeLock(appContext, task, "TimeDateChanged")).start();
    }
}
