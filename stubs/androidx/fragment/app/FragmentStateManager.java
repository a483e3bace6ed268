// Stand-in for androidx.fragment.app.FragmentStateManager: the active-state record of one fragment.
package androidx.fragment.app;

public final class FragmentStateManager {
    public final Fragment mFragment;

    public FragmentStateManager(Fragment fragment) {
        this.mFragment = fragment;
    }
}
