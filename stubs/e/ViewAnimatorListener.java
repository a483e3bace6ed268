// Stand-in for the fade listener of AppCompatDelegateImpl's action-mode bar (named
// e.ViewAnimatorListener): kind picks the owner; the animation callbacks do nothing here.
package e;

import android.view.View;

public final class ViewAnimatorListener {
    public final int kind;
    public final Object owner;

    public ViewAnimatorListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    public void onAnimationStart(View view) {
    }

    public void onAnimationEnd(View view) {
    }

    public void onAnimationCancel(View view) {
    }
}
