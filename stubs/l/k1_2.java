// Stand-in for androidx.appcompat.widget.ViewUtils.Api29Impl (minified l.k1_2):
// a = computeFitSystemWindows.
package l;

import android.graphics.Insets;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

public final class k1_2 {
    public static void a(View view, Rect inoutInsets, Rect outLocalInsets) {
        WindowInsets in = new WindowInsets.Builder().setSystemWindowInsets(Insets.of(inoutInsets)).build();
        Insets out = view.computeSystemWindowInsets(in, outLocalInsets).getSystemWindowInsets();
        inoutInsets.set(out.left, out.top, out.right, out.bottom);
    }
}
