/*
 * Dispatches clicks on the report form by kind and acts on the fragment's shared state: the
 * pictures list, the picture grid, currentPictureUri and cameraLauncher. Picture removal keeps the
 * list and the grid in step by using the same Uri as the key in both. The camera path stores its
 * target Uri on the fragment before launching, so the later camera result can find it.
 */
package app.calendar;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import de.privano.muellkalender.R;

import java.io.File;

/**
 * Clicks on the report form: kind 0 removes the picture whose Uri is the view's tag, 1 takes a
 * picture with the camera, 2 asks for the current location.
 */
public final class ClickAction implements View.OnClickListener {
    public final ReportFormFragment fragment;
    public final int kind;

    public ClickAction(ReportFormFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // A view without a Uri tag is ignored.
                Uri uri = (Uri) view.getTag();
                if (uri == null) {
                    return;
                }
                if (fragment.pictures != null) {
                    fragment.pictures.remove(uri);
                }
                // The tile carries the same tag as its button and is found first.
                if (fragment.pictureGrid != null) {
                    View tile = fragment.pictureGrid.findViewWithTag(uri);
                    if (tile != null) {
                        fragment.pictureGrid.removeView(tile);
                    }
                }
                return;
            }
            case 1: {
                // Without a context the fragment can neither reach storage nor start the camera,
                // so the click does nothing.
                Context context = fragment.m();
                if (context == null) {
                    return;
                }
                // The camera writes into a new file; the camera result adds currentPictureUri.
                File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                        "IMG_" + System.currentTimeMillis() + ".jpg");
                // The millisecond time in the file name makes each click's target file differ from
                // the last.
                fragment.currentPictureUri = Uri.fromFile(file);
                try {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera app gets a content Uri made from the file Uri, while the fragment
                    // keeps the file Uri itself.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.toContentUri(context, fragment.currentPictureUri));
                    // Lets the receiving camera app write to that Uri.
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    fragment.cameraLauncher.launch(intent);
                } catch (Exception e) {
                    Log.e(ClickAction.class.getName(), "camera failed", e);
                    Toast.makeText(context, R.string.no_image_picker, Toast.LENGTH_LONG).show();
                }
                return;
            }
            default:
                // Every kind other than 0 and 1 asks for the location.
                fragment.requestLocation();
        }
    }
}
