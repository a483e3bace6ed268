// Stand-in for androidx.recyclerview.widget.DefaultItemAnimator: moves end at once (no animation).
package recycler;

import java.util.ArrayList;

import l0.V_2;

public class MoveAnimator {
    public final ArrayList<V_2> pendingAdditions = new ArrayList<>();
    public final ArrayList<V_2> pendingRemovals = new ArrayList<>();

    public boolean animateMove(V_2 holder, int fromX, int fromY, int toX, int toY) {
        return false;
    }

    /**
     * Only the alpha is reset, unlike DefaultItemAnimator, which also cancels the view's
     * animation, drops the holder from its pending lists and dispatches the finished callbacks.
     */
    public void endAnimation(V_2 holder) {
        holder.itemView.setAlpha(1.0f);
    }
}
