/*
 * Decodes a bitmap from a Uri on a background thread and, back on the UI thread, sets it on an
 * ImageView if that view still exists. The view and the context are both held through
 * WeakReferences, so this task does not keep them reachable.
 */
package app.calendar;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public final class ImageLoadTask extends AsyncTask {
    public final WeakReference imageRef;
    public final int mode;
    public final int size;
    public final WeakReference contextRef;

    public ImageLoadTask(ImageView imageView, int listItemSize, Context context) {
        imageRef = new WeakReference(imageView);
        // Mode is fixed at 0 and passed on to ImageUtil.decodeSampledBitmap together with the
        // size.
        mode = 0;
        size = listItemSize;
        contextRef = new WeakReference(context);
    }

    @Override
    public Object doInBackground(Object[] params) {
        // Only the first Uri of the execute arguments is decoded.
        Uri[] dataArray = (Uri[]) params;
        // The context may already be collected here, in which case null is passed to the decoder.
        Context context = (Context) contextRef.get();
        return ImageUtil.decodeSampledBitmap(dataArray[0], mode, size, context);
    }

    @Override
    public void onPostExecute(Object result) {
        Bitmap bm = (Bitmap) result;
        // A null result leaves the view untouched.
        if (bm != null) {
            ImageView view = (ImageView) imageRef.get();
            if (view != null) {
                view.setImageBitmap(bm);
            } else {
                // Nothing to do. The ImageView has been garbage-collected by Android
                Log.d(ImageLoadTask.class.getName(), "ImageView is null");
            }
        }
    }
}
