// Stand-in for androidx.appcompat.app.AlertDialog.Builder: collects DialogParams and creates the
// AlertDialog from them.
package app.calendar;

import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;

import androidx.appcompat.app.AlertController;

import dialog.DialogParams;
import dialog.ThemedDialog;

public final class AlertDialogBuilder {
    public final DialogParams params;
    public final int theme;

    public AlertDialogBuilder(Context context) {
        this.theme = ThemedDialog.resolveTheme(context, 0);
        this.params = new DialogParams(new ContextThemeWrapper(context, theme));
    }

    public final AlertDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        params.positiveButtonText = params.context.getText(textId);
        params.positiveButtonListener = listener;
        return this;
    }

    public final AlertDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        params.negativeButtonText = params.context.getText(textId);
        params.negativeButtonListener = listener;
        return this;
    }

    /**
     * Unlike the real builder, no neutral button, item list or cancel and dismiss listener is ever
     * applied to the dialog.
     */
    public final ThemedDialog create() {
        ThemedDialog dialog = new ThemedDialog(params.context, theme);
        AlertController controller = dialog.controller;
        controller.customTitleView = params.customTitleView;
        controller.title = params.title;
        controller.icon = params.icon;
        controller.iconId = params.iconId;
        controller.message = params.message;
        controller.view = params.view;
        if (params.positiveButtonText != null)
            controller.setButton(DialogInterface.BUTTON_POSITIVE, params.positiveButtonText, params.positiveButtonListener);
        if (params.negativeButtonText != null)
            controller.setButton(DialogInterface.BUTTON_NEGATIVE, params.negativeButtonText, params.negativeButtonListener);
        dialog.setCancelable(params.cancelable);
        if (params.cancelable)
            dialog.setCanceledOnTouchOutside(true);
        if (params.onKeyListener != null)
            dialog.setOnKeyListener(params.onKeyListener);
        return dialog;
    }
}
