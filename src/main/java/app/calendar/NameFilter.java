/*
 * Filters a NameListAdapter's items on the Filter worker thread and hands the result back to the
 * adapter. On first use it snapshots the adapter's items into originalItems, and every later pass
 * filters from that snapshot, so the query can be both narrowed and widened. The adapter's lock
 * guards each copy of the snapshot.
 */
package app.calendar;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

public final class NameFilter extends Filter {
    public final NameListAdapter adapter;

    public NameFilter(NameListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final Filter.FilterResults performFiltering(CharSequence charSequence) {
        List list;
        List arrayList;
        Filter.FilterResults filterResults = new Filter.FilterResults();
        NameListAdapter nameListAdapter = this.adapter;
        int i = 0;
        // The snapshot is taken only once, because publishResults later replaces items with
        // filtered lists and originalItems stays the only full list.
        if (nameListAdapter.originalItems == null) {
            synchronized (nameListAdapter.lock) {
                this.adapter.originalItems = new ArrayList(this.adapter.items);
            }
        }
        // A null or empty query restores a copy of the whole snapshot.
        if (charSequence == null || charSequence.length() == 0) {
            synchronized (this.adapter.lock) {
                arrayList = new ArrayList(this.adapter.originalItems);
            }
            filterResults.values = arrayList;
            i = arrayList.size();
        } else {
            // Lowercased with the default locale, while the custom matcher below still receives
            // the raw text.
            String lowerCase = charSequence.toString().toLowerCase();
            synchronized (this.adapter.lock) {
                list = new ArrayList(this.adapter.originalItems);
            }
            int size = list.size();
            ArrayList arrayList2 = new ArrayList();
            for (int i2 = 0; i2 < size; i2++) {
                Object obj = list.get(i2);
                // When a FilterMatcher is set on the adapter, it alone decides whether an item
                // matches.
                FilterMatcher filterMatcher = this.adapter.matcher;
                if (filterMatcher != null) {
                    if (filterMatcher.matches(obj, charSequence)) {
                        arrayList2.add(obj);
                    }
                } else {
                    // Example: the entry "Bad Homburg" with the query "hom" fails the whole-string
                    // prefix test, but its word "homburg" matches, so the entry is kept.
                    String lowerCase2 = obj.toString().toLowerCase();
                    boolean startsWith = lowerCase2.startsWith(lowerCase);
                    if (!startsWith) {
                        // Also match when any single word of the entry starts with the typed text
                        String[] split = lowerCase2.split(" ");
                        for (int i3 = 0; i3 < split.length; i3++) {
                            if (split[i3].startsWith(lowerCase)) {
                                startsWith = true;
                            }
                        }
                    }
                    if (startsWith) {
                        arrayList2.add(obj);
                    }
                }
            }
            filterResults.values = arrayList2;
            i = arrayList2.size();
        }
        filterResults.count = i;
        return filterResults;
    }

    @Override
    public final void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        this.adapter.items = (List) filterResults.values;
        // An empty result invalidates the list instead of reporting a change; items is replaced in
        // either case.
        if (filterResults.count > 0) {
            this.adapter.notifyDataSetChanged();
        } else {
            this.adapter.notifyDataSetInvalidated();
        }
    }
}
