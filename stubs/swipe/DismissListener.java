// Stand-in for com.google.android.material.behavior.SwipeDismissBehavior.OnDismissListener.
package swipe;

import android.view.View;

public interface DismissListener {
    void onDismiss(View view);

    /**
     * Empty default here; Material's OnDismissListener declares it abstract.
     */
    default void onDragStateChanged(int state) {
    }
}
