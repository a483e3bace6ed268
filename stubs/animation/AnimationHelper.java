// Stand-in for a Material animation internal: told that a view's animation starts; the stand-in shows the view.
package animation;

import android.view.View;

public final class AnimationHelper {
    public static void notifyStart(View view, Object listener) {
        view.setVisibility(View.VISIBLE);
    }
}
