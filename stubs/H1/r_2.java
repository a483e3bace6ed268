// Stand-in for com.google.android.material.internal.NavigationMenuPresenter (minified H1.r_2): f the menu
// view (header g, then one NavigationMenuItemView per item of menu h), j the adapter, k() = updateMenuView,
// C/E the top-inset padding state. A click performs the item's action and checks it.
package H1;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.internal.NavigationMenuItemView;

import k.n_2;
import menu.MenuBuilder;

public class r_2 {
    public final MenuBuilder h;
    public final j_2 j;
    public final LinearLayout f;
    public final LinearLayout g;
    public boolean C = true;
    public int E;

    public r_2(Context context, MenuBuilder menu) {
        h = menu;
        j = new j_2(menu);
        f = new LinearLayout(context);
        f.setOrientation(LinearLayout.VERTICAL);
        g = new LinearLayout(context);
        g.setOrientation(LinearLayout.VERTICAL);
        f.addView(g);
    }

    /**
     * Lays items out in a plain LinearLayout, rebuilt only when the menu's items or order change,
     * where the library fills a RecyclerView through its adapter.
     */
    public void k() {
        boolean same = f.getChildCount() == h.size() + 1;
        for (int i = 0; same && i < h.size(); i++) {
            same = ((NavigationMenuItemView) f.getChildAt(i + 1)).getItemData() == h.getItem(i);
        }
        if (!same) {
            f.removeViews(1, f.getChildCount() - 1);
            for (int i = 0; i < h.size(); i++) {
                NavigationMenuItemView view = new NavigationMenuItemView(f.getContext(), null);
                view.item = (n_2) h.getItem(i);
                view.setOnClickListener(this::onItemClick);
                f.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        }
        for (int i = 1; i < f.getChildCount(); i++) {
            NavigationMenuItemView view = (NavigationMenuItemView) f.getChildAt(i);
            int visibility = view.item.isVisible() ? View.VISIBLE : View.GONE;
            if (view.getVisibility() != visibility) view.setVisibility(visibility);
            if (!String.valueOf(view.item.getTitle()).contentEquals(view.getText())) view.setText(view.item.getTitle());
            view.setActivated(view.item.isChecked());
        }
    }

    private void onItemClick(View view) {
        n_2 item = ((NavigationMenuItemView) view).getItemData();
        j.e = true;
        boolean handled = h.q(item, this, 0);
        if (item != null && item.isCheckable() && handled) j.h(item);
        j.e = false;
        k();
    }
}
