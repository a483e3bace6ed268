// Stand-in for com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.IVersions:
// a = local version, b = remote version of a module.
package X0;

import android.content.Context;

public interface c {
    int a(Context context, String moduleId);

    int b(Context context, String moduleId, boolean forceStaging);
}
