/*
 * Routes a click on a list row to the fragment hosting the adapter, with the action fixed at
 * construction: kind 0 or 1 opens the holder's entry and any other kind deletes it.
 */
package app.calendar;

import android.view.View;

public final class ButtonClickRouter implements View.OnClickListener {
    public final MultiTypeListAdapter2 owner;

    public final ItemViewHolder2 item;

    public final int kind;

    public ButtonClickRouter(MultiTypeListAdapter2 multiTypeListAdapter, ItemViewHolder2 altViewHolder, int i) {
        this.kind = i;
        this.owner = multiTypeListAdapter;
        this.item = altViewHolder;
    }

    @Override
    public void onClick(View view) {
        // owner.host is cast to AppointmentListFragment on every click, so a host of another type
        // throws ClassCastException; a null host makes the click do nothing.
        switch (kind) {
            case 0 -> {
                AppointmentListFragment fragment = (AppointmentListFragment) owner.host;
                if (fragment != null) {
                    fragment.openEntry(item.data);
                }
            }
            case 1 -> {
                AppointmentListFragment fragment = (AppointmentListFragment) owner.host;
                if (fragment != null) {
                    fragment.openEntry(item.data);
                }
            }
            default -> {
                AppointmentListFragment fragment = (AppointmentListFragment) owner.host;
                if (fragment != null) {
                    fragment.deleteEntry(item.data);
                }
            }
        }
    }
}
