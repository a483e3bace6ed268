// Stand-in for androidx.fragment.app.FragmentViewLifecycleOwner (minified Q_2): lives from the
// fragment's onCreateView to its onDestroyView; what is registered with it ends with it.
package androidx.fragment.app;

public final class Q_2 {
    public final Fragment fragment;
    public boolean destroyed;

    public Q_2(Fragment fragment) {
        this.fragment = fragment;
    }
}
