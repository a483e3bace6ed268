/*
 * Decodes a downscaled bitmap from a picture Uri for a ReportFormFragment and posts a UiTask
 * carrying it and the image view to the given handler.
 */
package app.calendar;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import tasks.UiTask;

public final class ThumbnailTask implements Runnable {
    public final ReportFormFragment fragment;
    public final Uri uri;
    public final int width;
    public final int height;
    public final Handler handler;
    public final ImageView imageView;

    public ThumbnailTask(ReportFormFragment fragment, Uri uri, int width, int height, Handler handler, ImageView imageView) {
        this.fragment = fragment;
        this.uri = uri;
        this.width = width;
        this.height = height;
        this.handler = handler;
        this.imageView = imageView;
    }

    @Override
    public final void run() {
        Fragment fragment = this.fragment;
        Context context = fragment.m();
        // Decoding runs on whatever thread calls run; only the finished bitmap goes through the
        // handler.
        Bitmap bitmap = ImageUtil.decodeSampledBitmap(this.uri, this.width, this.height, context);
        if (bitmap != null) {
            UiTask uiTask = new UiTask(this.imageView, 2, bitmap);
            this.handler.post(uiTask);
        } else {
            Log.d(fragment.getClass().getName(), "bmpResult is null");
        }
    }
}
