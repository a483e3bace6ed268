/*
 * Runs one of two jobs, chosen by the kind value fixed at construction. Kind 0 passes a
 * WorkerAction to AppUtils.runWithWakeLock; any other kind opens device maintenance and then
 * records a preference flag.
 */
package app.calendar;

import android.content.Context;
import android.util.Log;

import device.DeviceMaintenance;
import worker.WorkerAction;

public final class ReceiverTask implements Runnable {
    public final Context context;
    public final int kind;

    public ReceiverTask(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    @Override
    public final void run() {
        // kind 0 handles a locale change, any other kind marks the Samsung maintenance hint as shown
        switch (this.kind) {
            case 0:
                Log.d(ReceiverTask.class.getName(), "SettingsChangedReceiver-Thread");
                WorkerAction action = new WorkerAction(2, this);
                AppUtils.runWithWakeLock(this.context, action, "LocaleChanged");
                return;
            default:
                Context context = this.context;
                // The flag is written after opening, so it stays unset if DeviceMaintenance.open
                // throws.
                DeviceMaintenance.open(context);
                Prefs.putBoolean(context, "SamsungDeviceMaintenanceMessageShown", true);
                return;
        }
    }
}
