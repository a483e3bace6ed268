/*
 * Holds one row's title and subtitle views and its BaseState handler.
 */
package app.calendar;

import android.widget.TextView;

public final class ViewHolder {
    public TextView titleView;
    public TextView subtitleView;
    public BaseState actionHandler;
}
