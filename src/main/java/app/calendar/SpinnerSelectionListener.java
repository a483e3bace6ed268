/*
 * Applies a spinner selection according to index: 0 stores the position as the row entry's kind, 1
 * looks the position up in the registry's current pickup settings and shows the row's date text
 * only when that rule has a position, and any other value unhides the list selection of the
 * referenced object's list view. The reference must have the type its branch casts to.
 */
package app.calendar;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener
{

    public final Object reference;
    public final int index;

    @Override
    public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
        switch (index) {

            case 0:
                ((RowViewHolder)reference).entry.kind = position;
                break;

            case 1:
                // Each missing link, whether no registry data, no settings, no list, too short a
                // list or a null item, returns without changing the row.
                final EventInfo ctx = (EventInfo)AppRegistry.getInstance().extra;
                final PickupList info = ctx != null ? ctx.settings : null;
                if (info == null) return;
                final List<SavedState> list = info.items;
                // Position must be a valid index, e.g. with 3 items a position of 3 is ignored.
                if (list == null || list.size() <= position) return;
                final SavedState item = list.get(position);
                if (item == null) return;

                final SettingsRowHolder holder = (SettingsRowHolder)reference;
                holder.item.rule = item;
                holder.dateText.setVisibility(item.position != null ? View.VISIBLE: View.GONE);
                break;

            default:
                // INVALID_POSITION (-1) leaves the list selection hidden.
                if (position != AdapterView.INVALID_POSITION)
                {
                    final l.v0_2 listView = ((l.E0_2)reference).h;
                    if (listView != null) {
                        listView.setListSelectionHidden(false);
                    }
                }
                break;
        }
    }

    @Override
    public void onNothingSelected(final AdapterView<?> parent) {
        // No index reacts when nothing is selected.
        switch (index) {

            case 0:
            case 1:
            default:
                break;

            case 2:
                break;
        }
    }
    public SpinnerSelectionListener(final int index, final Object reference) {
        this.index = index;
        this.reference = reference;
    }
}
