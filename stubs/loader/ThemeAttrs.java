// Stand-in for com.google.android.gms.maps.internal.zzcb (the ICreator loader): gives the in-process
// maps renderer.
package loader;

import android.content.Context;

import delegate.CreatorApi;
import mapsapi.LocalMaps;

public final class ThemeAttrs {
    /**
     * Ignores the context and loads nothing, so it never throws.
     */
    public static CreatorApi creatorFor(Context context) {
        return LocalMaps.CREATOR;
    }
}
