// Stand-in for androidx.fragment.app.FragmentManager (minified J): keeps the activity's added
// fragments, runs their lifecycle with the activity's, puts their views into their containers and
// keeps the back stack. B = findFragmentById, b = addOnBackStackChangedListener; k/q/t/p are the
// options-menu dispatches (no fragment here has its own options menu). Fields: u = mHost,
// w = mParent, D = mLaunchedFragments.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import e.BaseActivity;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    public final BaseActivity host;
    public final FragmentHostCallback u;
    public Fragment w;
    public final ArrayDeque<LaunchedFragmentInfo> D = new ArrayDeque<>();
    public final List<Fragment> added = new ArrayList<>();
    public final List<FragmentTransaction> backStack = new ArrayList<>();
    public final List<Runnable> listeners = new ArrayList<>();
    public boolean resumed;
    /** The fragment store (app.calendar.AppRegistry in the app). */
    public Object mFragmentStore;
    /** m = the lifecycle callbacks dispatcher. */
    public final LifecycleDispatcher m = new LifecycleDispatcher();

    public FragmentManager(BaseActivity host) {
        this.host = host;
        this.u = new FragmentHostCallback(host);
    }

    /** Stand-in for FragmentManager.LaunchedFragmentInfo (minified G_2): b = mWho, j = mRequestCode. */
    public static final class LaunchedFragmentInfo {
        public final String b;
        public final int j;

        public LaunchedFragmentInfo(String who, int requestCode) {
            this.b = who;
            this.j = requestCode;
        }
    }

    public final Fragment B(int id) {
        return findFragmentById(id);
    }

    public final Fragment findFragmentById(int id) {
        // Searches only added fragments, newest first; the real one also looks through fragments
        // kept on the back stack.
        for (int n = added.size() - 1; n >= 0; n--)
            if (added.get(n).containerId == id)
                return added.get(n);
        return null;
    }

    public final Fragment findFragmentByTag(String tag) {
        for (int n = added.size() - 1; n >= 0; n--)
            if (tag != null && tag.equals(added.get(n).D))
                return added.get(n);
        return null;
    }

    public final FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public final void b(Runnable listener) {
        listeners.add(listener);
    }

    public final void addOnBackStackChangedListener(Runnable listener) {
        listeners.add(listener);
    }

    public final boolean popBackStackImmediate() {
        if (backStack.isEmpty())
            return false;
        backStack.remove(backStack.size() - 1).undo();
        backStackChanged();
        return true;
    }

    /** execPendingActions: commits already ran. */
    public final boolean y(boolean allowStateLoss) {
        // Always false; the real one returns true when it executed pending transactions.
        return false;
    }

    public final void k() {
    }

    public final void q() {
    }

    public final void t() {
    }

    public final boolean p() {
        return false;
    }

    final void backStackChanged() {
        for (Runnable listener : new ArrayList<>(listeners))
            listener.run();
    }

    /** Brings the fragment up to the activity's state: attach, create, view into its container, resume. */
    final void add(Fragment f, int containerId, String tag) {
        add(f, containerId, containerId != 0 ? (ViewGroup) host.findViewById(containerId) : null, tag);
    }

    final void add(Fragment f, int containerId, ViewGroup container, String tag) {
        f.containerId = containerId;
        if (tag != null)
            f.D = tag;
        if (f.host == null) {
            f.host = host;
            f.manager = this;
            f.mChildFragmentManager = new FragmentManager(host);
            f.mChildFragmentManager.w = f;
            f.y(host);
            f.z(null);
        }
        // A fragment already in the list is added again; the real manager throws
        // IllegalStateException for that.
        added.add(f);
        f.mAdded = true;
        f.T = new Q_2(f);
        // The real manager also calls onViewCreated and onStart around this step, and onStop on
        // removal; this stub makes only the calls shown.
        View view = f.A(host.getLayoutInflater(), container, null);
        if (view == null) {
            f.T = null;
        } else {
            f.K = view;
            if (container != null)
                container.addView(view);
        }
        f.started();
        if (resumed) {
            f.resumed = true;
            f.I();
        }
    }

    /** Takes the fragment out; keep leaves it created (it is on the back stack). */
    final void remove(Fragment f, boolean keep) {
        if (!added.remove(f))
            return;
        f.mAdded = false;
        if (f.resumed) {
            f.resumed = false;
            f.H();
        }
        if (f.T != null) {
            if (f.K != null && f.K.getParent() instanceof ViewGroup)
                ((ViewGroup) f.K.getParent()).removeView(f.K);
            f.C();
            f.T.destroyed = true;
            f.T = null;
            f.K = null;
        }
        f.stopped();
        if (!keep) {
            f.B();
            f.D();
            f.host = null;
            f.manager = null;
        }
    }

    public final void dispatchResume() {
        resumed = true;
        for (Fragment f : new ArrayList<>(added)) {
            if (!f.resumed) {
                f.resumed = true;
                f.I();
            }
        }
    }

    public final void dispatchPause() {
        resumed = false;
        for (Fragment f : new ArrayList<>(added)) {
            if (f.resumed) {
                f.resumed = false;
                f.H();
            }
        }
    }

    public final void dispatchDestroy() {
        for (int n = added.size() - 1; n >= 0; n--)
            remove(added.get(n), false);
    }
}
