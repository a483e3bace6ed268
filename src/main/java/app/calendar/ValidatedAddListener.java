/*
 * Click handler that restores an archived item and puts it back into its owner's list. Kind 0
 * treats item as a WasteCalendar added through CalendarManager; any other kind treats it as a
 * PickupRecord added through AppointmentRepository. archived is cleared before the add call. On
 * success the owner refreshes its widgets and data; on failure a long toast shows
 * unbekannter_fehler.
 */
package app.calendar;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import de.privano.muellkalender.R;

public final class ValidatedAddListener implements View.OnClickListener {
    public final int kind;
    public final AppointmentListFragment owner;
    public final Object item;
    public final ValueHolder entry;

    public ValidatedAddListener(AppointmentListFragment appointmentListFragment, Object item, ValueHolder entry, int n) {
        kind = n;
        owner = appointmentListFragment;
        this.item = item;
        this.entry = entry;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                WasteCalendar eh = (WasteCalendar)item;
                eh.archived = false;
                CalendarManager calendarManager = CalendarManager.getInstance();
                if (calendarManager.addEntry(eh, owner.getContext())) {
                    ArrayAdapter adapter = owner.adapter;
                    // getPosition returns -1 when no element equals entry, so the entry is added
                    // only once. When it is already listed, notifyDataSetChanged redraws the row
                    // instead of adding a duplicate.
                    if (adapter.getPosition(entry) < 0) {
                        owner.adapter.add(entry);
                    } else {
                        owner.adapter.notifyDataSetChanged();
                    }
                    owner.updateWidgetsAndData();
                } else {
                    Toast.makeText(owner.getContext(), owner.getResources().getString(R.string.unbekannter_fehler), Toast.LENGTH_LONG).show();
                }
                return;
            }
            default: {
                PickupRecord pi = (PickupRecord)item;
                pi.archived = false;
                AppointmentRepository scheduleManager = AppointmentRepository.getInstance();
                if (scheduleManager.addAppointment(pi, owner.getContext())) {
                    ArrayAdapter adapter = owner.adapter;
                    // Same as kind 0: add the entry only if absent, otherwise just redraw the
                    // list.
                    if (adapter.getPosition(entry) < 0) {
                        owner.adapter.add(entry);
                    } else {
                        owner.adapter.notifyDataSetChanged();
                    }
                    owner.updateWidgetsAndData();
                } else {
                    Toast.makeText(owner.getContext(), owner.getResources().getString(R.string.unbekannter_fehler), Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }
}
