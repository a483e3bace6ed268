/*
 * Handles taps on a list row's buttons according to kind. Kinds 0 and 1 both pass the row's
 * PickupRecord and the activity's terminInfo to AppRegistry.restoreState. Any other kind deletes
 * the record through AppointmentRepository. After a successful delete it removes the record from
 * the activity's terminAdapter, offers a NoticeBar action, then refreshes alarms, the app widget
 * and the push sync, in that order. The adapter's host must be a
 * MuellInfoTerminKalenderVerwaltungActivity, and a null host makes every kind do nothing.
 */
package app.calendar;

import android.view.View;
import android.widget.Toast;

import de.privano.muellkalender.MuellInfoTerminKalenderVerwaltungActivity;
import de.privano.muellkalender.R;
import de.privano.muellkalender.widget.MuellabfuhrtermineAppWidgetProvider;

import push.FcmManager;
import notice.NoticeBar;
import sync.SyncCallback;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Chooses the action: 0 and 1 run the same restore path, and every other value deletes.
     */
    public final int kind;
    /**
     * The record is read from this holder at click time, so the record the row shows when tapped
     * is the one acted on.
     */
    public final RecordViewHolder viewHolder;
    public final MultiTypeListAdapter2 activityRef;

    public ActionClickListener(MultiTypeListAdapter2 multiTypeListAdapter2, RecordViewHolder recordViewHolder, int i) {
        this.kind = i;
        this.activityRef = multiTypeListAdapter2;
        this.viewHolder = recordViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // Built only in the kind 0 or 1 branch when AppRegistry.getInstance returns null, and
        // shown at the end of onClick.
        Toast toast;
        int i = this.kind;
        MuellInfoTerminKalenderVerwaltungActivity muellInfoTerminKalenderVerwaltungActivity = null;
        if (i == 0) {
            ActivityHost activityHost = (ActivityHost) this.activityRef.host;
            if (activityHost != null) {
                PickupRecord pickupRecord = this.viewHolder.record;
                if (activityHost != null) {
                    muellInfoTerminKalenderVerwaltungActivity = (MuellInfoTerminKalenderVerwaltungActivity) activityHost;
                }
                AppRegistry appState = AppRegistry.getInstance();
                if (appState != null) {
                    appState.restoreState(pickupRecord, muellInfoTerminKalenderVerwaltungActivity.terminInfo, muellInfoTerminKalenderVerwaltungActivity);
                    return;
                } else {
                    // Toast length 1 is Toast.LENGTH_LONG, and the message is the
                    // R.string.wsoffline text.
                    toast = Toast.makeText(muellInfoTerminKalenderVerwaltungActivity, muellInfoTerminKalenderVerwaltungActivity.getResources().getString(R.string.wsoffline), 1);
                }
            } else {
                return;
            }
        } else if (i == 1) {
            ActivityHost activityHost2 = (ActivityHost) this.activityRef.host;
            if (activityHost2 != null) {
                PickupRecord pickupRecord2 = this.viewHolder.record;
                if (activityHost2 != null) {
                    muellInfoTerminKalenderVerwaltungActivity = (MuellInfoTerminKalenderVerwaltungActivity) activityHost2;
                }
                AppRegistry appState2 = AppRegistry.getInstance();
                if (appState2 != null) {
                    appState2.restoreState(pickupRecord2, muellInfoTerminKalenderVerwaltungActivity.terminInfo, muellInfoTerminKalenderVerwaltungActivity);
                    return;
                } else {
                    toast = Toast.makeText(muellInfoTerminKalenderVerwaltungActivity, muellInfoTerminKalenderVerwaltungActivity.getResources().getString(R.string.wsoffline), 1);
                }
            } else {
                return;
            }
        } else if (((ActivityHost) this.activityRef.host) != null) {
            PickupRecord pickupRecord3 = this.viewHolder.record;
            MuellInfoTerminKalenderVerwaltungActivity muellInfoTerminKalenderVerwaltungActivity2 = (MuellInfoTerminKalenderVerwaltungActivity) (ActivityHost) this.activityRef.host;
            // If deleteAppointment returns false, the click ends with no UI change, no alarm
            // update and no sync.
            if (AppointmentRepository.getInstance().deleteAppointment(pickupRecord3, muellInfoTerminKalenderVerwaltungActivity2)) {
                // The flag is set on the same object that the NoticeBar action receives below.
                pickupRecord3.archived = true;
                muellInfoTerminKalenderVerwaltungActivity2.terminAdapter.remove(pickupRecord3);
                // The NoticeBar appears only if the activity has an emptyView to anchor it, but
                // the alarm, widget and sync steps run either way.
                View view2 = muellInfoTerminKalenderVerwaltungActivity2.emptyView;
                if (view2 != null) {
                    NoticeBar makeSnackbar = AppUtils.makeSnackbar(view2, R.string.entfernt);
                    makeSnackbar.setAction(R.string.wiederherstellen, new ListItemClickListener(muellInfoTerminKalenderVerwaltungActivity2, pickupRecord3));
                    makeSnackbar.show();
                }
                // Alarms are rescheduled from the updated data before the widget and the push sync
                // are told of the change.
                AlarmScheduler.getInstance().updateAlarms(muellInfoTerminKalenderVerwaltungActivity2);
                MuellabfuhrtermineAppWidgetProvider.notifyWidgetDataChanged(muellInfoTerminKalenderVerwaltungActivity2);
                FcmManager.getInstance().onCalendarChanged(muellInfoTerminKalenderVerwaltungActivity2, new SyncCallback());
                return;
            }
            return;
        } else {
            return;
        }
        // Reached only from the kind 0 and 1 branches, when no AppRegistry instance exists.
        toast.show();
    }
}
