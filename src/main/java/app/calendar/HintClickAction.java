/*
 * Serves as one click listener for several buttons; the action code fixed at construction decides
 * how target and payload are cast and used. Codes 0 and 1 work on a ReportFormFragment, code 2 on
 * a Context with a ThemedDialog, and every other code on a NoticeBar with a forwarded listener.
 */
package app.calendar;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import de.privano.muellkalender.R;

import dialog.ThemedDialog;

import java.util.ArrayList;

import notice.BaseNoticeBar;
import notice.NoticeBar;

public final class HintClickAction implements View.OnClickListener {
    public final int action;
    public final Object target;
    public final Object payload;

    public HintClickAction(Object target, int action, Object payload) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        String title = null;
        Object payload = this.payload;
        Object target = this.target;
        switch (this.action) {
            case 0:
                ReportFormFragment muellAblagerungBeschreibungFragment = (ReportFormFragment) target;
                ArrayList bildUrls = muellAblagerungBeschreibungFragment.pictures;
                // With no pictures list the picked Uri is dropped and no view is added.
                if (bildUrls != null) {
                    Uri uri = (Uri) payload;
                    bildUrls.add(uri);
                    muellAblagerungBeschreibungFragment.addPictureView(uri);
                    return;
                }
                return;
            case 1:
                ReportFormFragment muellAblagerungBeschreibungFragment2 = (ReportFormFragment) target;
                CharSequence sequence = (CharSequence) payload;
                if (sequence != null) {
                    title = sequence.toString();
                }
                Context context = muellAblagerungBeschreibungFragment2.m();
                // Nothing happens when m() returns null.
                if (context != null) {
                    Intent intent = new Intent("android.intent.action.GET_CONTENT");
                    intent.setType("image/*");
                    // The PICK intent on MediaStore images is offered as an extra initial choice
                    // beside the GET_CONTENT apps.
                    Intent intent2 = new Intent("android.intent.action.PICK");
                    intent2.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    // A null or empty payload falls back to the bild_auswaehlen string as chooser
                    // title.
                    Intent createChooser = Intent.createChooser(intent, title == null || title.isEmpty() ? muellAblagerungBeschreibungFragment2.p().getString(R.string.bild_auswaehlen) : title);
                    createChooser.putExtra("android.intent.extra.INITIAL_INTENTS", new Intent[]{intent2});
                    // Launches only when some activity can handle the chooser; otherwise a long
                    // toast with no_image_picker appears.
                    if (createChooser.resolveActivity(context.getPackageManager()) != null) {
                        muellAblagerungBeschreibungFragment2.cameraLauncher.launch(createChooser);
                        return;
                    } else {
                        Toast.makeText(context, R.string.no_image_picker, 1).show();
                        return;
                    }
                }
                return;
            case 2:
                AppUtils.openAutoRevokeSettings((Context) target);
                // After the settings screen opens, button -2 of the dialog is relabelled with
                // reminder_hibernation_done.
                TextView button = ((ThemedDialog) payload).getButton(-2);
                if (button != null) {
                    button.setText(R.string.reminder_hibernation_done);
                    return;
                }
                return;
            default:
                // The forwarded listener runs first, then the bar is dismissed with 1.
                BaseNoticeBar noticeBar = (NoticeBar) target;
                ((View.OnClickListener) payload).onClick(view);
                noticeBar.dismiss(1);
                return;
        }
    }
}
