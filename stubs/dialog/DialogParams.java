// Stand-in for androidx.appcompat.app.AlertController.AlertParams (also named e.g_2,
// ui.OptionsDropDownMenu): what an AlertDialog builder collects before create().
package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;

/**
 * AlertParams also holds a neutral button, item arrays, multi-choice state and cancel and dismiss
 * listeners, absent here.
 */
public final class DialogParams {
    public final Context context;
    public final LayoutInflater inflater;
    public int iconId;
    public Drawable icon;
    public CharSequence title;
    public View customTitleView;
    public CharSequence message;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;
    public boolean cancelable = true;
    public DialogInterface.OnKeyListener onKeyListener;
    public ListAdapter adapter;
    public DialogInterface.OnClickListener onClickListener;
    public View view;
    public int checkedItem = -1;
    public boolean isSingleChoice;

    public DialogParams(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }
}
