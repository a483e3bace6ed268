/*
 * Handles item clicks for several lists, choosing the branch by the kind number given at
 * construction. The kind also fixes the type target is cast to. Kinds 0 and 2 forward the position
 * to a fragment's openItem. Kinds 1, 3 and 4 take the clicked item from the adapter and start the
 * next selection step, or show an error toast when there is no item. Kind 5 and all others apply a
 * dropdown popup's choice and dismiss the popup.
 */
package app.calendar;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Toast;

import de.privano.muellkalender.MuellInfoTerminOrtAuswahlActivity;
import de.privano.muellkalender.MuellartAuswahlActivity;
import de.privano.muellkalender.OrtAuswahlActivity;
import de.privano.muellkalender.R;
import de.privano.muellkalender.StrasseAuswahlActivity;

public final class ItemClickListener2 implements AdapterView.OnItemClickListener {
    public final Object target;
    /**
     * target must be of the type its branch casts to, or the click throws ClassCastException.
     */
    public final int kind;
    public ItemClickListener2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        switch (this.kind) {
            case 0:
                ((WasteInfoListFragment) this.target).openItem(i);
                break;

            case 1:
                // No adapter, or a null item at the position, leads to the error toast rather than
                // alarm setup.
                Category iListEntry = null;
                if (adapterView != null) {
                    Adapter adapter = adapterView.getAdapter();
                    if (adapter != null) {
                        iListEntry = (Category) adapter.getItem(i);
                    }
                }
                MuellInfoTerminOrtAuswahlActivity muellInfoTerminOrtAuswahlActivity = (MuellInfoTerminOrtAuswahlActivity) this.target;
                if (iListEntry != null) {
                    AppRegistry registry = AppRegistry.getInstance();
                    // With no registry instance the click does nothing and shows no message.
                    if (registry != null) {
                        registry.openAlarmSetup(muellInfoTerminOrtAuswahlActivity, iListEntry);
                    }
                } else {
                    Toast.makeText(muellInfoTerminOrtAuswahlActivity, muellInfoTerminOrtAuswahlActivity.getResources().getString(R.string.msg_error_data1), Toast.LENGTH_LONG).show();
                }
                break;

            case 2:
                ((ServiceListFragment) this.target).openItem(i);
                break;

            case 3:
                // As in kind 1, a missing item shows the error toast instead of opening the
                // selection.
                AuswahlData localizedName = null;
                if (adapterView != null) {
                    Adapter adapter2 = adapterView.getAdapter();
                    if (adapter2 != null) {
                        localizedName = (AuswahlData) adapter2.getItem(i);
                    }
                }
                OrtAuswahlActivity ortAuswahlActivity = (OrtAuswahlActivity) this.target;
                if (localizedName != null) {
                    CalendarController.getInstance().openSelection(ortAuswahlActivity, localizedName);
                } else {
                    Toast.makeText(ortAuswahlActivity, ortAuswahlActivity.getResources().getString(R.string.msg_error_data1), Toast.LENGTH_LONG).show();
                }
                break;

            case 4:
                Appointment appointment = null;
                if (adapterView != null) {
                    Adapter adapter3 = adapterView.getAdapter();
                    if (adapter3 != null) {
                        appointment = (Appointment) adapter3.getItem(i);
                    }
                }
                if (appointment != null) {
                    CalendarController tracker = CalendarController.getInstance();
                    Activity activity = (StrasseAuswahlActivity) this.target;
                    // All four tracker fields change inside the tracker's lock, so code
                    // synchronizing on it never sees a half-updated selection.
                    synchronized (tracker) {
                        // a new street invalidates every selection made after it
                        tracker.target = appointment;
                        tracker.entries = null;
                        tracker.pending = null;
                        tracker.executor = null;
                        String code = appointment.note;
                        // The next screen opens only when the street's note is non-empty;
                        // otherwise the street is stored but the user stays on this screen.
                        if (code != null && !code.isEmpty()) {
                            activity.startActivity(new Intent(activity, MuellartAuswahlActivity.class));
                            activity.overridePendingTransition(2130772012, 2130772013);
                        }
                    }
                } else {
                    Toast.makeText(((StrasseAuswahlActivity) this.target).getApplicationContext(), ((StrasseAuswahlActivity) this.target).getResources().getString(R.string.msg_error_data1), Toast.LENGTH_LONG).show();
                }
                break;

            case 5:
                T1.u_2 textView = (T1.u_2) this.target;
                Object item;
                // A negative position uses the popup's current selection, or null when e02.E is
                // not showing.
                if (i < 0) {
                    l.E0_2 e02 = textView.j;
                    item = !e02.E.isShowing() ? null : e02.h.getSelectedItem();
                } else {
                    item = textView.getAdapter().getItem(i);
                }
                T1.u_2.a(textView, item);
                AdapterView.OnItemClickListener onItemClickListener = textView.getOnItemClickListener();
                l.E0_2 e03 = textView.j;
                if (onItemClickListener != null) {
                    // fall back to the popup's current selection
                    if (view == null || i < 0) {
                        view = e03.E.isShowing() ? e03.h.getSelectedView() : null;
                        i = e03.E.isShowing() ? e03.h.getSelectedItemPosition() : -1;
                        j = e03.E.isShowing() ? e03.h.getSelectedItemId() : Long.MIN_VALUE;
                    }
                    onItemClickListener.onItemClick(e03.h, view, i, j);
                }
                // The popup is dismissed whether or not a listener was set.
                e03.dismiss();
                break;

            default:
                // Selects the position in M and reports it as a click only when M has a listener;
                // the popup is closed afterwards in both cases.
                l.O_2 dropdown = (l.O_2) this.target;
                dropdown.M.setSelection(i);
                if (dropdown.M.getOnItemClickListener() != null) {
                    dropdown.M.performItemClick(view, i, dropdown.J.getItemId(i));
                }
                dropdown.dismiss();
        }
    }
}
