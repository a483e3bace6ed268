/*
 * Row view holder for a place, holding its bound item, two text views and a map button.
 */
package app.calendar;

import android.widget.ImageButton;
import android.widget.TextView;

public final class ListItemHolder {
    public PlaceInfo item;
    public TextView titleView;
    public TextView detailView;
    public ImageButton mapButton;
}
