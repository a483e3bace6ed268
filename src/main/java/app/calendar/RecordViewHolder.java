/*
 * Holds one list row's views and the PickupRecord it currently shows, which ActionClickListener
 * reads on each tap.
 */
package app.calendar;

import android.widget.ImageButton;
import android.widget.TextView;

public final class RecordViewHolder {
    public ImageButton deleteButton;
    public ImageButton editButton;
    public PickupRecord record;
    public TextView subtitleView;
    public TextView titleView;
}
