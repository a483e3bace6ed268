/*
 * Shows a list of arbitrary objects as text rows, one TextView per row, and makes them filterable
 * through a NameFilter. items is the list currently shown, and NameFilter.publishResults replaces
 * it. originalItems holds the unfiltered snapshot that the filter takes on first use, guarded by
 * lock. Row views are reused whenever a convertView is passed in.
 */
package app.calendar;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class NameListAdapter extends BaseAdapter implements Filterable {
    public final Context context;
    public final int dropDownResourceId;
    /**
     * Optional; when it is null, NameFilter falls back to prefix and word-prefix matching.
     */
    public FilterMatcher matcher;
    /**
     * 0 means the inflated row view is itself the TextView; any other value is the id of a
     * TextView inside the row.
     */
    public int textViewResourceId;
    public final LayoutInflater inflater;
    public List items;
    public final Object lock;
    public final int resourceId;
    public ArrayList originalItems;
    public NameFilter filter;

    public NameListAdapter(Context context, int i, List list) {
        this.lock = new Object();
        this.textViewResourceId = 0;
        this.context = context;
        // A null context leaves inflater null, so rows can then be built only from a passed
        // convertView.
        LayoutInflater layoutInflater = null;
        if (context != null) {
            layoutInflater = LayoutInflater.from(context);
        }
        this.inflater = layoutInflater;
        // Rows and drop-down rows use the same layout resource i.
        this.dropDownResourceId = i;
        this.resourceId = i;
        this.items = list;
        this.textViewResourceId = 0;
    }

    public final View createViewFromResource(LayoutInflater layoutInflater, int position, View convertView, ViewGroup parent, int resource) {
        TextView textView;
        View view;
        Object obj;
        if (convertView == null) {
            view = layoutInflater.inflate(resource, parent, false);
        } else {
            view = convertView;
        }
        try {
            int resId = this.textViewResourceId;
            if (resId == 0) {
                textView = (TextView) view;
            } else {
                textView = (TextView) view.findViewById(resId);
            }
        } catch (ClassCastException e) {
            Log.e("ArrayAdapter", "You must supply a resource ID for a TextView");
            throw new IllegalStateException("ArrayAdapter requires the resource ID to be a TextView", e);
        }
        obj = this.items.get(position);
        // CharSequence items keep their spans, while other objects are shown through toString.
        if (obj instanceof CharSequence) {
            textView.setText((CharSequence) obj);
        } else {
            textView.setText(obj.toString());
        }
        return view;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final View getDropDownView(int i, View view, ViewGroup viewGroup) {
        int i2 = this.dropDownResourceId;
        return createViewFromResource(this.inflater, i, view, viewGroup, i2);
    }

    @Override
    public final Filter getFilter() {
        // Created once and reused, so every filter call shares one NameFilter and its snapshot.
        if (this.filter == null) {
            this.filter = new NameFilter(this);
        }
        return this.filter;
    }

    @Override
    public final Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The id is the position, so it changes whenever filtering removes or reorders rows.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createViewFromResource(this.inflater, position, convertView, parent, this.resourceId);
    }
}
