// Stand-in for androidx.appcompat.app.AlertDialog (also named dialog.MessageDialog,
// dialog.AppDialog): the framework AlertDialog, filled from its controller when it is created.
package dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;

import androidx.appcompat.app.AlertController;

public class ThemedDialog extends AlertDialog {
    public final AlertController controller;

    public ThemedDialog(Context context, int theme) {
        super(context, resolveTheme(context, theme));
        controller = new AlertController(this);
    }

    /** A theme id as given, else the context theme's alertDialogTheme. */
    public static int resolveTheme(Context context, int theme) {
        if ((theme >>> 24 & 0xFF) >= 1)
            return theme;
        TypedValue value = new TypedValue();
        // Resolves the framework alertDialogTheme attribute, where AppCompat's AlertDialog
        // resolves its own appcompat attribute.
        context.getTheme().resolveAttribute(android.R.attr.alertDialogTheme, value, true);
        return value.resourceId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        controller.install();
        super.onCreate(savedInstanceState);
    }
}
