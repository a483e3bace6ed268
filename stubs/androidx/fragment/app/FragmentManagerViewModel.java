// Stand-in for androidx.fragment.app.FragmentManagerViewModel: the retained fragments.
package androidx.fragment.app;

import java.util.HashMap;

public final class FragmentManagerViewModel {
    public final HashMap<String, Fragment> retained = new HashMap<>();

    public final void removeRetainedFragment(Fragment fragment) {
        // Removes the fragment even once state is saved, unlike androidx, which then skips the
        // removal.
        retained.remove(fragment.mWho);
    }
}
