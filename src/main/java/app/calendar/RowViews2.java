/*
 * Plain holder grouping a Category with title and detail text views.
 */
package app.calendar;

import android.widget.TextView;

public final class RowViews2 {
    public Category content;
    public TextView detailView;
    public TextView titleView;

    public RowViews2() {
    }
}
