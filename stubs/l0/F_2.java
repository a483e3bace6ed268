// Stand-in for androidx.recyclerview.widget.RecyclerView.LayoutManager (minified F_2): the list lays its
// rows out itself; n/o are its width/height, D-G its paddings, u(i) a child, W/Z/a0/Y the item updates.
package l0;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class F_2 {
    public RecyclerView b;
    public int n;
    public int o;
    public int orientation = 1;

    /**
     * Reads raw RecyclerView children, so hidden views count; the real getChildAt skips them.
     */
    public View u(int index) {
        return b == null ? null : b.getChildAt(index);
    }

    public int D() {
        return b == null ? 0 : b.getPaddingBottom();
    }

    public int E() {
        return b == null ? 0 : b.getPaddingLeft();
    }

    public int F() {
        return b == null ? 0 : b.getPaddingRight();
    }

    public int G() {
        return b == null ? 0 : b.getPaddingTop();
    }

    public void W(int positionStart, int itemCount) {
    }

    public void Z(int positionStart, int itemCount) {
    }

    public void a0(int positionStart, int itemCount) {
    }

    public void Y(int from, int to) {
    }
}
