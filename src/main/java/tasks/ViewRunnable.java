/*
 * Looks up the input method service from the view's own Context each time it runs, then asks it to
 * show the keyboard for that view.
 */
package tasks;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * A view action posted to the view's queue; kind 8 shows the soft keyboard for the view.
 */
public final class ViewRunnable implements Runnable {
    public final int kind;
    public final View view;

    public ViewRunnable(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // Passes no flags. Nothing happens when the service lookup returns null.
            manager.showSoftInput(view, 0);
        }
    }
}
