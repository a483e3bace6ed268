/*
 * A click listener that opens the PlaceInfo currently held by a ListItemHolder through
 * LocationListAdapter.showOnMap.
 */
package app.calendar;

import android.content.Context;
import android.view.View;

public final class ModeClickListener implements View.OnClickListener {

    public final int mode;
    public final ListItemHolder parent;

    public ModeClickListener(ListItemHolder parent, int mode) {
        this.mode = mode;
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // Both branches do the same thing, so mode does not change the result.
        switch (mode) {
            case 0:
                // show on map activity
                Context context = v.getContext();
                // The item is read from the holder at click time, so the listener shows whatever
                // item the holder holds when clicked.
                final PlaceInfo item = parent.item;
                LocationListAdapter.showOnMap(item, context);
                break;
            default:
                // show on map activity
                context = v.getContext();
                final PlaceInfo item2 = parent.item;
                LocationListAdapter.showOnMap(item2, context);
        }
    }
}
