// Stand-in for the item click listener that androidx.appcompat.app.AlertController.AlertParams puts on
// a dialog's list: tells the params' listener which item was chosen and, without single choice,
// dismisses the dialog.
package dialog;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertController;

public final class ListItemClickListener implements AdapterView.OnItemClickListener {
    public final DialogParams params;
    public final AlertController controller;

    public ListItemClickListener(DialogParams params, AlertController controller) {
        this.params = params;
        this.controller = controller;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        params.onClickListener.onClick(controller.b, position);
        if (!params.isSingleChoice) {
            controller.b.dismiss();
        }
    }
}
