// Stand-in for androidx.appcompat.app.AlertController.CheckedItemAdapter: the list of a choice dialog.
package dialog;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Unlike AppCompat's adapter, no stable ids here.
 */
public final class ChoiceItemAdapter extends ArrayAdapter<CharSequence> {
    public ChoiceItemAdapter(Context context, int resource, int textViewResourceId, CharSequence[] objects) {
        super(context, resource, textViewResourceId, objects);
    }
}
