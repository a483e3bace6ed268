// Stand-in for androidx.fragment.app.FragmentHostCallback: g = the host's context.
package androidx.fragment.app;

import android.content.Context;

public final class FragmentHostCallback {
    public final Context g;

    public FragmentHostCallback(Context context) {
        this.g = context;
    }
}
