// Stand-in for androidx.fragment.app.FragmentTransaction / BackStackRecord (minified a_2):
// f = doAddOp, h = replace, c = addToBackStack, e = commitInternal. A commit runs at once.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    public final FragmentManager manager;
    public final List<Object[]> ops = new ArrayList<>();
    public final List<Fragment> replaced = new ArrayList<>();
    public boolean addToBackStack;

    public FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    /** cmd 1 add, 2 replace, 3 remove. */
    public final void f(int containerId, Fragment fragment, String tag, int cmd) {
        ops.add(new Object[] {cmd, fragment, containerId, tag});
    }

    public final FragmentTransaction add(int containerId, Fragment fragment) {
        f(containerId, fragment, null, 1);
        return this;
    }

    public final FragmentTransaction h(int containerId, Fragment fragment) {
        f(containerId, fragment, null, 2);
        return this;
    }

    public final FragmentTransaction replace(int containerId, Fragment fragment) {
        return h(containerId, fragment);
    }

    public final FragmentTransaction remove(Fragment fragment) {
        f(0, fragment, null, 3);
        return this;
    }

    public final FragmentTransaction setCustomAnimations(int enter, int exit) {
        // The animation ids are ignored here; the real transaction stores them for the operations
        // that follow.
        return this;
    }

    public final FragmentTransaction c() {
        addToBackStack = true;
        return this;
    }

    public final FragmentTransaction addToBackStack(String name) {
        return c();
    }

    public final int commit() {
        return e(false);
    }

    /**
     * allowStateLoss is never read here, while the real commit throws when the state is already
     * saved and this flag is false.
     */
    public final int e(boolean allowStateLoss) {
        for (Object[] op : ops) {
            int cmd = (Integer) op[0];
            Fragment fragment = (Fragment) op[1];
            int containerId = (Integer) op[2];
            if (cmd == 3) {
                manager.remove(fragment, addToBackStack);
                replaced.add(fragment);
                continue;
            }
            if (cmd == 2) {
                for (Fragment old : new ArrayList<>(manager.added)) {
                    if (old.containerId == containerId) {
                        manager.remove(old, addToBackStack);
                        replaced.add(old);
                    }
                }
            }
            manager.add(fragment, containerId, (String) op[3]);
        }
        if (addToBackStack) {
            manager.backStack.add(this);
            manager.backStackChanged();
        }
        return addToBackStack ? manager.backStack.size() - 1 : -1;
    }

    /** Pops this transaction: its fragments go, the ones it took out come back. */
    final void undo() {
        for (int n = ops.size() - 1; n >= 0; n--) {
            if ((Integer) ops.get(n)[0] != 3)
                manager.remove((Fragment) ops.get(n)[1], false);
        }
        for (Fragment old : replaced)
            manager.add(old, old.containerId, null);
    }
}
