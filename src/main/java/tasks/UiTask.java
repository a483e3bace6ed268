/*
 * Carries a bitmap to the main thread, where run sets it on the view. The view and bitmap are
 * fixed at construction, and kind does not change what run does.
 */
package tasks;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Posted to the main thread; kind 2 puts a decoded thumbnail into its image view.
 */
public final class UiTask implements Runnable {
    public final ImageView view;
    public final int kind;
    public final Bitmap bitmap;

    public UiTask(ImageView view, int kind, Bitmap bitmap) {
        this.view = view;
        this.kind = kind;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        view.setImageBitmap(bitmap);
    }
}
