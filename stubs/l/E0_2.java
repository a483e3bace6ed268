// Stand-in for androidx.appcompat.widget.ListPopupWindow (minified l.E0_2, also l.NumberPickerListener):
// a PopupWindow (E) holding a drop-down list (h) of an adapter (J), under an anchor view;
// maxVisibleItems = the expand limit.
package l;

import android.content.Context;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

public class E0_2 {
    public final Context context;
    public final PopupWindow E;
    public v0_2 h;
    public ListAdapter J;
    public View anchor;
    public int maxVisibleItems = Integer.MAX_VALUE;

    public E0_2(Context context) {
        this.context = context;
        this.E = new PopupWindow(context);
    }

    /**
     * Only sets the adapter and shows the popup; it sizes nothing, and it does not reposition an
     * open popup as ListPopupWindow does.
     */
    public final void show() {
        if (h == null) {
            h = new v0_2(context);
            E.setContentView(h);
        }
        h.setAdapter(J);
        if (!E.isShowing() && anchor != null)
            E.showAsDropDown(anchor);
    }

    public final void dismiss() {
        E.dismiss();
    }
}
