// Stand-in for androidx.viewpager.widget.ViewPager: shows the adapter's current page (no swiping; the
// tabs switch pages). p() = populate.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {
    private PagerAdapter adapter;
    private int currentItem;
    private int shownItem = -1;
    private Object shownObject;
    private int scrollState;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter newAdapter) {
        if (adapter != null && shownObject != null) adapter.destroyItem(this, shownItem, shownObject);
        adapter = newAdapter;
        shownItem = -1;
        shownObject = null;
        currentItem = 0;
        p();
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int item) {
        currentItem = item;
        p();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setScrollState(int state) {
        scrollState = state;
    }

    public void p() {
        if (adapter == null || adapter.getCount() == 0 || shownItem == currentItem) return;
        if (shownObject != null) adapter.destroyItem(this, shownItem, shownObject);
        shownItem = currentItem;
        // Only the current page exists here; the real pager also keeps one page on each side of it
        // by default.
        shownObject = adapter.instantiateItem(this, currentItem);
    }
}
