// Stand-in for androidx.recyclerview.widget.RecyclerView.ViewHolder (minified V_2; also
// recycler.ItemHolder, app.list.ListItemHolder): a/itemView the row view, c the position, j the flags.
package l0;

import android.view.View;

import java.util.List;

public class V_2 {
    public final View a;
    public final View itemView;
    public int c = -1;
    public int j;
    public List k;
    public List l;

    public V_2(View view) {
        this.a = view;
        this.itemView = view;
    }

    public void a(int flags) {
        j |= flags;
    }

    public boolean i() {
        return (j & 4) != 0;
    }

    public boolean p() {
        return (j & 128) != 0;
    }

    public boolean isRemoved() {
        return (j & 8) != 0;
    }

    public void m(int offset, boolean applyToPreLayout) {
        c += offset;
    }

    /**
     * Sets or clears the flag at once; the real holder counts nested false calls.
     */
    public void setRecyclable(boolean recyclable) {
        if (recyclable) j &= ~16; else j |= 16;
    }
}
