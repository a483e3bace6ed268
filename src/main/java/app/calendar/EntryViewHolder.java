/*
 * Holds one row's title and date views and the AreaInfo shown in that row.
 */
package app.calendar;

import android.widget.TextView;

public final class EntryViewHolder {
    public TextView dateView;
    public AreaInfo entry;
    public TextView titleView;
}
