/*
 * One Runnable with two jobs, chosen by which constructor set kind. Kind 0 runs a
 * MainThreadRunnable for the given RefreshCallback under a "Refresh" wake lock. Kind 1 reposts
 * itself on the view's animation frames while the DragHelper keeps settling. When settling ends,
 * it calls the behavior's DismissListener only if forced is true.
 */
package app.calendar;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.WeakHashMap;

import O.U_2;
import swipe.DismissListener;
import widget.DragHelper;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;
    public final boolean forced;

    public TaskRunnable(Context c, RefreshCallback cb, boolean z) {
        kind = 0;
        target = c;
        payload = cb;
        forced = z;
    }

    @Override
    public final void run() {
        boolean forced = this.forced;
        Object target = this.target;
        Object payload = this.payload;

        switch (kind) {
            case 0: {
                Log.d(TaskRunnable.class.getName(), "Refresh-Thread");
                // Kind 0 passes forced on to MainThreadRunnable, together with the mode 1.
                MainThreadRunnable task = new MainThreadRunnable((RefreshCallback) payload, forced, 1);
                AppUtils.runWithWakeLock((Context) target, task, "Refresh");
                return;
            }
            default: {
                SwipeDismissBehavior b = (SwipeDismissBehavior) payload;
                DragHelper dragHelper = b.f;
                View view = (View) target;
                // Each repost runs this same instance again on the next frame, so the loop ends
                // only when continueSettling returns false or no DragHelper is set.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    WeakHashMap animators = U_2.a;
                    view.postOnAnimation(this);
                } else if (forced) {
                    DismissListener listener = b.g;
                    if (listener != null) listener.onDismiss(view);
                }
                return;
            }
        }
    }

    public TaskRunnable(SwipeDismissBehavior b, View v, boolean z) {
        kind = 1;
        this.payload = b;
        this.target = v;
        this.forced = z;
    }
}
