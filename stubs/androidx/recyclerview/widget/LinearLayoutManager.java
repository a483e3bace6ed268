// Stand-in for androidx.recyclerview.widget.LinearLayoutManager: one column or row in the given orientation.
package androidx.recyclerview.widget;

import l0.F_2;

public class LinearLayoutManager extends F_2 {
    public LinearLayoutManager(int orientation) {
        this.orientation = orientation;
    }
}
