// Stand-in for androidx.recyclerview.widget.RecyclerView.Adapter (minified y_2): a() itemCount,
// c() viewType, d() bind, e() create; field a is the data observable (b() changed, c(i) item changed, d(i) item removed).
package l0;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class y_2 {
    public final Observable a = new Observable();

    public abstract int a();

    public int c(int position) {
        return 0;
    }

    public abstract void d(V_2 holder, int position);

    public abstract V_2 e(ViewGroup parent, int viewType);

    public static final class Observable {
        public final ArrayList<RecyclerView> views = new ArrayList<>();

        public void b() {
            for (RecyclerView view : views) view.rebuild();
        }

        public void c(int position) {
            for (RecyclerView view : views) view.rebind(position);
        }

        /**
         * Rebuilds every attached view; the real adapter reports only the removed item.
         */
        public void d(int position) {
            b();
        }
    }
}
