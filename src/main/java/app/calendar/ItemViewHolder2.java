/*
 * Plain holder for one row's name and date labels, its edit and delete buttons, and its
 * ValueHolder.
 */
package app.calendar;

import android.widget.ImageButton;
import android.widget.TextView;

public final class ItemViewHolder2
{
    public TextView nameText;
    public TextView dateText;
    public ImageButton editButton;
    public ImageButton deleteButton;
    public ValueHolder data;
}
