// Stand-in for com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.
package X0;

import android.content.Context;

import H1.C_2;

public interface d_2 {
    C_2 a(Context context, String moduleId, c versions);
}
