// Stand-in for androidx.recyclerview.widget.RecyclerView.Recycler (minified L_2): c the cached holders.
package l0;

import java.util.ArrayList;

public final class L_2 {
    public final ArrayList c = new ArrayList();

    public void e(int index) {
        // Drops the holder without adding it to the recycled pool as the real recycler does.
        c.remove(index);
    }

    public void j(V_2 holder) {
    }
}
