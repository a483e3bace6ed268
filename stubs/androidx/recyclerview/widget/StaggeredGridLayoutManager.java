// Stand-in for androidx.recyclerview.widget.StaggeredGridLayoutManager: laid out as one vertical column.
package androidx.recyclerview.widget;

import l0.F_2;

public class StaggeredGridLayoutManager extends F_2 {
    public boolean C0() {
        return false;
    }
}
