// Stand-in for Material's outline helper on API 30+ (minified D1.d_2): a = setPath.
package D1;

import android.graphics.Outline;
import android.graphics.Path;

public final class d_2 {
    public static void a(Outline outline, Path path) {
        outline.setPath(path);
    }
}
