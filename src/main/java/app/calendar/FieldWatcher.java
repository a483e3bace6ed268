/*
 * Routes each text change in a search field to the list adapter of one screen, chosen by kind, so
 * that adapter's filter runs on the new text. Only onTextChanged acts; afterTextChanged and
 * beforeTextChanged test kind but do nothing for any value. target must be the object type that
 * kind expects, or the cast in onTextChanged throws ClassCastException. A null adapter on that
 * target turns the change into a no-op.
 */
package app.calendar;

import android.text.Editable;
import android.text.TextWatcher;

import de.privano.muellkalender.MuellInfoTerminOrtAuswahlActivity;
import de.privano.muellkalender.OrtAuswahlActivity;
import de.privano.muellkalender.StrasseAuswahlActivity;

public final class FieldWatcher implements TextWatcher {
    // Selects which screen's list the typed text filters
    public final int kind;
    /**
     * The fragment or activity that owns the adapter: 0 is NameListFragment, 1
     * LocationListFragment, 2 MuellInfoTerminOrtAuswahlActivity, 3 AppointmentListFragment2, 4
     * OrtAuswahlActivity, and any other value StrasseAuswahlActivity.
     */
    public final Object target;

    public FieldWatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private void afterNameTextChanged(Editable editable) {
    }

    private void afterLocationTextChanged(Editable editable) {
    }

    private void afterTerminOrtTextChanged(Editable editable) {
    }

    private void afterAppointmentTextChanged(Editable editable) {
    }

    private void afterOrtTextChanged(Editable editable) {
    }

    private void afterStrasseTextChanged(Editable editable) {
    }

    private void beforeNameTextChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private void beforeLocationTextChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private void beforeTerminOrtTextChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private void beforeAppointmentTextChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private void beforeOrtTextChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private void beforeStrasseTextChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // No branch has a body, so afterTextChanged is a no-op for every kind, and
        // beforeTextChanged below behaves the same way.
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
            } else if (i == 2) {
            } else if (i == 3) {
            } else if (i == 4) {
            } else {
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int i4 = this.kind;
        if (i4 != 0) {
            if (i4 == 1) {
            } else if (i4 == 2) {
            } else if (i4 == 3) {
            } else if (i4 == 4) {
            } else {
            }
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Kinds 0 to 3 first store the text on the adapter, in searchQuery, context2 or
        // filterText, and then filter; kind 4 and the default branch only call filter.
        int i4 = this.kind;
        if (i4 != 0) {
            if (i4 != 1) {
                if (i4 != 2) {
                    if (i4 != 3) {
                        if (i4 != 4) {
                            // The default branch covers kind 5 and any other value outside 0 to 4,
                            // including negatives.
                            StrasseAuswahlActivity strasseAuswahlActivity = (StrasseAuswahlActivity) this.target;
                            if (strasseAuswahlActivity.strasseAdapter != null) {
                                strasseAuswahlActivity.strasseAdapter.getFilter().filter(charSequence);
                                return;
                            }
                            return;
                        }
                        // Kind 4: NameListAdapter's NameFilter needs no stored query and filters
                        // its own snapshot of items.
                        NameListAdapter nameListAdapter = ((OrtAuswahlActivity) this.target).ortAdapter;
                        if (nameListAdapter != null) {
                            nameListAdapter.getFilter().filter(charSequence);
                            return;
                        }
                        return;
                    } else if (((AppointmentListFragment2) this.target).adapter != null) {
                        AppointmentListFragment2 appointmentListFragment2 = (AppointmentListFragment2) this.target;
                        AppointmentAdapter2 appointmentAdapter2 = appointmentListFragment2.adapter;
                        // A String copy is stored because the Editable passed in keeps changing as
                        // the user types, and filter runs asynchronously.
                        appointmentAdapter2.filterText = charSequence.toString();
                        appointmentAdapter2.getFilter().filter(charSequence);
                        return;
                    } else {
                        return;
                    }
                }
                MuellInfoTerminOrtAuswahlActivity muellInfoTerminOrtAuswahlActivity = (MuellInfoTerminOrtAuswahlActivity) this.target;
                // Kind 2 uses the same ReminderListAdapter fields as kind 0.
                if (muellInfoTerminOrtAuswahlActivity.ortSelection != null) {
                    ReminderListAdapter reminderListAdapter = muellInfoTerminOrtAuswahlActivity.ortSelection;
                    reminderListAdapter.getClass();
                    reminderListAdapter.searchQuery = charSequence.toString();
                    reminderListAdapter.getFilter().filter(charSequence);
                    return;
                }
                return;
            } else if (((LocationListFragment) this.target).adapter != null) {
                LocationListAdapter locationListAdapter = ((LocationListFragment) this.target).adapter;
                locationListAdapter.context2 = charSequence.toString();
                locationListAdapter.getFilter().filter(charSequence);
                return;
            } else {
                return;
            }
        }
        // Kind 0 is the watcher that NameListFragment attaches to its search field.
        ReminderListAdapter reminderListAdapter2 = ((NameListFragment) this.target).adapter;
        if (reminderListAdapter2 != null) {
            reminderListAdapter2.searchQuery = charSequence.toString();
            reminderListAdapter2.getFilter().filter(charSequence);
        }
    }
}
