// Stand-in for androidx.core.view.ViewPropertyAnimatorCompat (named O.FormLocationListener; a = alpha,
// b = cancel, d = setListener in DatabaseAccess.kt) over the
// view's ViewPropertyAnimator.
package O;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import e.ViewAnimatorListener;

public class FormLocationListener {
    /**
     * Holds the view strongly, where the library keeps only a weak reference.
     */
    public final View view;

    public FormLocationListener(View view) {
        this.view = view;
    }

    public FormLocationListener alpha(float value) {
        view.animate().alpha(value);
        return this;
    }

    public void cancel() {
        view.animate().cancel();
    }

    public FormLocationListener a(float value) {
        return alpha(value);
    }

    public void b() {
        cancel();
    }

    public FormLocationListener d(ViewAnimatorListener listener) {
        return setListener(listener);
    }

    public FormLocationListener setListener(ViewAnimatorListener listener) {
        view.animate().setListener(listener == null ? null : new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.onAnimationStart(view);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd(view);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                listener.onAnimationCancel(view);
            }
        });
        return this;
    }
}
