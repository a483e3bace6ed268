/*
 * Binds WasteType entries to reusable two-line rows and turns taps on either line into edit
 * actions through AreaItemClickListener. A row's views and listeners are created once per inflated
 * view. Each later bind only swaps the item in the holder and refreshes the texts.
 */
package app.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import de.privano.muellkalender.R;

import java.util.ArrayList;

/**
 * Items of a bulky-waste registration, one two-line row each: the name (tap to rename) over the
 * amount (tap to change).
 */
public final class ItemListAdapter extends ArrayAdapter<WasteType> {
    public final Context context;

    /** Views of one row plus the item it shows. */
    public static final class RowHolder {
        public TextView title;
        public TextView subtitle;
        public WasteType item;
    }

    public ItemListAdapter(Context context, ArrayList<WasteType> list) {
        // The base class never inflates the -1 resource, because getView is overridden and
        // inflates its own layout.
        super(context, -1, list);
        this.context = context;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_item_two_line, parent, false);
            RowHolder holder = new RowHolder();
            holder.title = (TextView) convertView.findViewById(R.id.item_title);
            holder.subtitle = (TextView) convertView.findViewById(R.id.item_subtitle);
            // Listeners are attached once and read the current item through the holder.
            if (holder.title != null) {
                // Kind 1 marks a tap on the name, kind 0 a tap on the amount.
                holder.title.setOnClickListener(new AreaItemClickListener(this, holder, 1));
            }
            if (holder.subtitle != null) {
                holder.subtitle.setOnClickListener(new AreaItemClickListener(this, holder, 0));
            }
            convertView.setTag(holder);
        }
        RowHolder holder = (RowHolder) convertView.getTag();
        // Reassigned on every bind; if a recycled view skipped this, its taps would act on the
        // item that view showed before.
        holder.item = getItem(position);
        if (holder.title != null) {
            // A null item or name shows an empty line, which clears any text left over from a
            // recycled row.
            holder.title.setText(holder.item != null && holder.item.name != null ? holder.item.name : "");
        }
        if (holder.subtitle != null) {
            holder.subtitle.setText(holder.item != null ? Integer.toString(holder.item.amount) : "");
        }
        return convertView;
    }
}
