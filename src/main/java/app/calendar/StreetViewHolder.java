/*
 * A view holder pairing an Appointment with the title and subtitle TextViews of its list row.
 */
package app.calendar;

import android.widget.TextView;

public final class StreetViewHolder {
    public Appointment item;
    public TextView title;
    public TextView subtitle;
}
