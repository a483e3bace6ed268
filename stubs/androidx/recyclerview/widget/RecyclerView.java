// Stand-in for androidx.recyclerview.widget.RecyclerView: a vertical LinearLayout that creates and
// binds one holder per adapter item (no scrolling or view recycling) and rebinds on notify*.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import l0.F_2;
import l0.G_2;
import l0.L_2;
import l0.V_2;
import l0.y_2;
import recycler.MoveAnimator;

public class RecyclerView extends LinearLayout {
    public final ChildHelper j = new ChildHelper();
    public final L_2 g = new L_2();
    public final State j0 = new State();
    public F_2 r;
    public y_2 adapter;
    public boolean m0;
    public boolean n0;
    public Object O_3 = new MoveAnimator();

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setLayoutManager(F_2 layoutManager) {
        r = layoutManager;
        layoutManager.b = this;
        setOrientation(layoutManager.orientation);
    }

    public void setAdapter(y_2 newAdapter) {
        if (adapter != null) adapter.a.views.remove(this);
        adapter = newAdapter;
        if (newAdapter != null) newAdapter.a.views.add(this);
        rebuild();
    }

    public void rebuild() {
        removeAllViews();
        if (adapter == null) return;
        for (int i = 0; i < adapter.a(); i++) {
            V_2 holder = adapter.e(this, adapter.c(i));
            holder.c = i;
            G_2 params = holder.a.getLayoutParams() instanceof G_2 ? (G_2) holder.a.getLayoutParams()
                    : new G_2(holder.a.getLayoutParams() != null ? holder.a.getLayoutParams()
                    : new G_2(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            params.a = holder;
            adapter.d(holder, i);
            addView(holder.a, params);
        }
    }

    public void rebind(int position) {
        V_2 holder = position < getChildCount() ? I(getChildAt(position)) : null;
        if (holder == null) rebuild();
        else adapter.d(holder, position);
    }

    public static V_2 I(View child) {
        return child != null && child.getLayoutParams() instanceof G_2 ? ((G_2) child.getLayoutParams()).a : null;
    }

    public void S() {
    }

    public void f(V_2 holder) {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (r != null) {
            r.n = w;
            r.o = h;
        }
    }

    @Override
    public G_2 generateLayoutParams(AttributeSet attrs) {
        return new G_2(getContext(), attrs);
    }

    @Override
    protected G_2 generateDefaultLayoutParams() {
        return new G_2(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof G_2;
    }

    @Override
    protected G_2 generateLayoutParams(ViewGroup.LayoutParams p) {
        return new G_2(p);
    }

    /** ChildHelper: H() child count, G(i) child, L(v) hidden. */
    public final class ChildHelper {
        public int H() {
            return getChildCount();
        }

        public View G(int index) {
            return getChildAt(index);
        }

        public boolean L(View child) {
            // Never reports a child as hidden, while the real helper hides children such as views
            // kept for disappearing animations.
            return false;
        }
    }

    /** State: f structure changed. */
    public static final class State {
        public boolean f;
    }
}
