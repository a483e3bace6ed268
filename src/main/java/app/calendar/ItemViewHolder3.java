/*
 * Plain holder for an ImageView, a TextView and a ParcelableItem, with no methods.
 */
package app.calendar;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder3 {
	public ImageView icon;
	public TextView title;
	public ParcelableItem entry;
}
