// Stand-in for Material's outline helper before API 30 (minified D1.b_2): a = setConvexPath.
package D1;

import android.graphics.Outline;
import android.graphics.Path;

public final class b_2 {
    @SuppressWarnings("deprecation")
    public static void a(Outline outline, Path path) {
        outline.setConvexPath(path);
    }
}
