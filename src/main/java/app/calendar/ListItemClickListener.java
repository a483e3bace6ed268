/*
 * Click handler whose behavior depends on kind, and target and payload are cast to different types
 * for each kind. For kind 0 they are the activity and the removed PickupRecord, for kind 1 a
 * Context and the dialog, and for any other kind a Runnable and the dialog. Objects of other types
 * make the casts in onClick throw.
 */
package app.calendar;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import de.privano.muellkalender.MuellInfoTerminKalenderVerwaltungActivity;
import de.privano.muellkalender.widget.MuellabfuhrtermineAppWidgetProvider;

import push.FcmManager;
import sync.SyncCallback;

/**
 * Kind 0 is the undo action of a removed appointment: it stores the appointment again and puts it
 * back into the list. The others are the positive button of a device hint dialog: kind 1 opens
 * Huawei's protected-apps screen and marks its hint as shown, kind 2 runs the hint's own opener;
 * either way the dialog closes.
 */
public final class ListItemClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;
    public final Object payload;

    /**
     * Shortcut for the undo action: always kind 0.
     */
    public ListItemClickListener(Object target, Object record) {
        this(target, 0, record);
    }

    public ListItemClickListener(Object target, int kind, Object dialog) {
        this.target = target;
        this.kind = kind;
        this.payload = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 0) {
            MuellInfoTerminKalenderVerwaltungActivity activity = (MuellInfoTerminKalenderVerwaltungActivity) this.target;
            PickupRecord record = (PickupRecord) this.payload;
            // The list, alarms, widget and push sync are updated only when the store reports
            // success; otherwise the click has no visible effect.
            if (AppointmentRepository.getInstance().addAppointment(record, activity)) {
                record.archived = false;
                activity.terminAdapter.add(record);
                AlarmScheduler.getInstance().updateAlarms(activity);
                MuellabfuhrtermineAppWidgetProvider.notifyWidgetDataChanged(activity);
                FcmManager.getInstance().onCalendarChanged(activity, new SyncCallback());
            }
            return;
        }
        if (this.kind == 1) {
            Context context = (Context) this.target;
            Intent intent = new Intent();
            intent.setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity");
            // Needed because the target may be a plain Context rather than an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // Written only after the start call returns, so the hint counts as shown once the
            // screen was actually opened.
            Prefs.putBoolean(context, "HuaweiProtectedAppsMessageShown", true);
        } else {
            ((Runnable) this.target).run();
        }
        ((Dialog) this.payload).dismiss();
    }
}
