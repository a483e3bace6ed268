/*
 * Reports the end of a load to a GarbageCalendarFragment, and holds the fragment through a
 * WeakReference so it can still be collected. Each report is wrapped in a Runnable
 * (RefreshErrorTask, DeferredAction or StartupMessageRunnable) and posted to the main looper of
 * the fragment's context. The silent and alwaysRefresh flags decide whether the refresh indicator
 * is touched and whether the list is reloaded.
 */
package app.calendar;

import android.content.Context;
import android.os.Handler;

import java.lang.ref.WeakReference;

public final class RefreshCallback implements HostCallbacks {
    /**
     * When true, each completion reloads the list, whatever refreshAfter says.
     */
    public final boolean alwaysRefresh;
    public final boolean silent;
    public WeakReference fragmentRef;

    public RefreshCallback(GarbageCalendarFragment fragment, boolean silent, boolean alwaysRefresh) {
        this.fragmentRef = new WeakReference(fragment);
        this.silent = silent;
        this.alwaysRefresh = alwaysRefresh;
    }

    /**
     * Posting works only while the fragment still gives a context. Otherwise the runnable is
     * dropped without running.
     */
    public final void postToMain(Runnable runnable) {
        Context context = getContext();
        if (context != null) {
            new Handler(context.getMainLooper()).post(runnable);
        }
    }

    @Override // HostCallbacks
    public final void showMessage(String message, boolean refreshAfter) {
        GarbageCalendarFragment fragment = (GarbageCalendarFragment) this.fragmentRef.get();
        if (fragment != null) {
            postToMain(new RefreshErrorTask(this, fragment, message, refreshAfter || this.alwaysRefresh));
        }
        // The reference is cleared after the task is posted, and the posted task keeps its own
        // hard reference to the fragment.
        this.fragmentRef = null;
    }

    @Override // HostCallbacks
    public final Context getContext() {
        GarbageCalendarFragment fragment = (GarbageCalendarFragment) this.fragmentRef.get();
        // Returns null once the fragment has been collected, and postToMain uses that to skip
        // posting.
        return fragment != null ? fragment.m() : null;
    }

    @Override // HostCallbacks
    public final void setLoading(boolean refreshAfter) {
        GarbageCalendarFragment fragment = (GarbageCalendarFragment) this.fragmentRef.get();
        if (fragment != null) {
            postToMain(new DeferredAction(this, fragment, refreshAfter || this.alwaysRefresh));
        }
        this.fragmentRef = null;
    }

    @Override // HostCallbacks
    public final void hideLoading() {
        // A silent refresh shows nothing here, so the fragment is only looked up when output is
        // expected.
        if (!this.silent) {
            GarbageCalendarFragment fragment = (GarbageCalendarFragment) this.fragmentRef.get();
            if (fragment != null) {
                postToMain(new StartupMessageRunnable(fragment, 2));
            }
        }
    }
}
