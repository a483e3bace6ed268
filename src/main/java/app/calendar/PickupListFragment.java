/*
 * Shows the dates of a StreetParcel in a list and keeps them in that object across state saves: z
 * finds the selection, A fills an adapter from it, and J writes the adapter's items back before
 * saving.
 */
package app.calendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;

public class PickupListFragment extends androidx.fragment.app.Fragment {
    public ItemListAdapter adapter = null;
    public StreetParcel selection = null;

    @Override
    public final View A(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R2.layout.fragment_muell_anmeldung_wastemapping, container, false);
        if (view != null) {
            // The adapter is built once per fragment instance and seeded from selection.dates only
            // then; a recreated view reuses it with its current items.
            if (adapter == null) {
                adapter = new ItemListAdapter(k(), new ArrayList<>());
                if (selection != null && selection.dates != null) {
                    adapter.addAll(selection.dates);
                }
            }
            ListView listView = view.findViewById(R2.id.muell_anmeldung_dates);
            if (listView != null) {
                listView.setAdapter(adapter);
            }
            View doneButton = view.findViewById(R2.id.muell_mapping_done);
            if (doneButton != null) {
                doneButton.setOnClickListener(new ClickHandler(1, this));
            }
        }
        return view;
    }

    @Override
    public final void z(Bundle bundle) {
        super.z(bundle);
        // Saved state wins over the arguments, and the two use different keys, so the arguments
        // are read only when nothing was saved.
        if (bundle != null) {
            selection = bundle.getParcelable("de.privano.MUELL_ANMELDUNG");
        }
        if (selection == null) {
            Bundle arguments = this.l;
            if (arguments != null) {
                selection = arguments.getParcelable("muellanmeldung");
            }
        }
    }

    @Override
    public final void D() {
        I = true;
    }

    @Override
    public final void J(Bundle bundle) {
        saveSelection();
        bundle.putParcelable("de.privano.MUELL_ANMELDUNG", selection);
    }

    public final void saveSelection() {
        // Without a selection or an adapter nothing changes; otherwise dates is replaced by a new
        // list of every adapter item, each cast to WasteType.
        if (selection != null && adapter != null) {
            ArrayList list = new ArrayList();
            for (int i = 0; i < adapter.getCount(); i++) {
                WasteType dateParcel = (WasteType) adapter.getItem(i);
                list.add(dateParcel);
            }
            selection.dates = list;
        }
    }
}
