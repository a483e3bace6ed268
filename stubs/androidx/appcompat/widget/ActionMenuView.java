// Stand-in for androidx.appcompat.widget.ActionMenuView: the Toolbar's menu view. y = its presenter,
// F = its item click listener, A = its menu's callback.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import menu.MenuCallback;
import widget.ItemClickListener;
import widget.MenuPresenter;

public class ActionMenuView extends LinearLayout {
    public MenuPresenter y;
    public ItemClickListener F;
    public MenuCallback A;

    public ActionMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
