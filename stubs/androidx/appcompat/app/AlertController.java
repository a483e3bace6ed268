// Stand-in for androidx.appcompat.app.AlertController (also named dialog.DialogController, e.j_2):
// holds an AlertDialog's title, icon, message, buttons and view, and hands them to the framework
// AlertDialog when it is created. k/o/s, m/q/u, K, b: the button views, their messages, the button
// handler and the dialog.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import dialog.ThemedDialog;

public final class AlertController {
    public final ThemedDialog b;
    public Button k, o, s;
    public Message m, q, u;
    public Handler K;
    public View customTitleView;
    public CharSequence title;
    public TextView titleView;
    public Drawable icon;
    public int iconId;
    public ImageView iconView;
    public CharSequence message;
    public TextView messageView;
    public int listLayout;
    public int listItemLayout;
    public int singleChoiceItemLayout;
    public ListAdapter adapter;
    public int checkedItem = -1;
    public ListView listView;
    public View view;
    public int viewLayoutResId;
    public boolean viewSpacingSpecified;

    public AlertController(ThemedDialog dialog) {
        this.b = dialog;
    }

    public final void setButton(int which, CharSequence text, DialogInterface.OnClickListener listener) {
        // Unlike the real AlertController, which keeps each button's text and click Message in its
        // own fields, this stub passes them straight to the framework dialog, so the button and
        // Message fields are never set here.
        b.setButton(which, text, listener);
    }

    /** Hands the collected parts to the framework dialog before it builds its views. */
    public final void install() {
        if (customTitleView != null)
            b.setCustomTitle(customTitleView);
        else if (title != null)
            b.setTitle(title);
        if (icon != null)
            b.setIcon(icon);
        else if (iconId != 0)
            b.setIcon(iconId);
        if (message != null)
            b.setMessage(message);
        if (listView != null) {
            listView.setAdapter(adapter);
            if (checkedItem > -1)
                listView.setItemChecked(checkedItem, true);
            b.setView(listView);
        }
        if (view != null)
            b.setView(view);
    }

    /** Stand-in for AlertController.RecycleListView: the dialog's list. */
    public static class RecycleListView extends ListView {
        public RecycleListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
