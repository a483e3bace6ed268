/*
 * Plain view holder for an info row: its entries plus name, date and info text views.
 */
package app.calendar;

import android.widget.TextView;

import java.util.List;

public final class InfoViewHolder {
    public List entries;
    public TextView nameView;
    public TextView dateView;
    public TextView infoView;
}
