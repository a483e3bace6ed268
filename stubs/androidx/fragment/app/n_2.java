// Stand-in for androidx.activity.result.ActivityResultLauncher (minified n_2, also
// androidx.activity.result.c), as Fragment.registerForActivityResult (O) returns it: launch() asks
// the fragment's activity, whose result goes to the callback.
package androidx.fragment.app;

import androidx.activity.result.ActivityResultCallback;

public final class n_2 {
    public final Fragment fragment;
    public final ActivityResultCallback callback;
    public final F_2 contract;

    public n_2(Fragment fragment, ActivityResultCallback callback, F_2 contract) {
        this.fragment = fragment;
        this.callback = callback;
        this.contract = contract;
    }

    public final void launch(Object input) {
        fragment.P().launch(this, input);
    }
}
