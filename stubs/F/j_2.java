// Stand-in for androidx.core.content.res.ResourcesCompat (minified F.j_2): a = getDrawable.
package F;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class j_2 {
    public static Drawable a(Resources res, int id, Resources.Theme theme) {
        return res.getDrawable(id, theme);
    }
}
