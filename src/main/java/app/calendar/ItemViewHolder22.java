/*
 * Plain holder for one row's name, date, type and note labels, its edit and delete buttons, and
 * its ValueHolder.
 */
package app.calendar;

import android.widget.ImageButton;
import android.widget.TextView;

public final class ItemViewHolder22
{
    public TextView nameText;
    public TextView dateText;
    public TextView typeText;
    public TextView noteText;
    public ImageButton editButton;
    public ImageButton deleteButton;
    public ValueHolder data;
}
