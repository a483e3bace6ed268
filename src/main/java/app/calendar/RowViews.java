/*
 * Plain holder for a list row's text view and icon view.
 */
package app.calendar;

import android.widget.ImageView;
import android.widget.TextView;

public final class RowViews {

    public TextView text;
    public ImageView icon;
}
