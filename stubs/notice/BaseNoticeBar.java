// Stand-in for com.google.android.material.snackbar.BaseTransientBottomBar (also named Q1.TransientBar):
// show() adds the bar's view at the bottom of the nearest CoordinatorLayout or content frame above the
// anchor and removes it after its duration; dismiss(event) = dispatchDismiss.
package notice;

import android.animation.TimeInterpolator;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import Q1.TransientBarLayout;

public class BaseNoticeBar {
    public final ViewGroup parent;
    public final TransientBarLayout view;
    public int duration;
    public final TimeInterpolator alphaInterpolator = new LinearInterpolator();
    public final TimeInterpolator scaleInterpolator = new LinearInterpolator();
    public final TimeInterpolator slideInterpolator = new LinearInterpolator();
    public final int fadeDuration = 150;
    public final int slideDuration = 250;
    private final Runnable hide = () -> dismiss(2);

    public BaseNoticeBar(ViewGroup parent, TransientBarLayout view) {
        this.parent = parent;
        this.view = view;
    }

    public static ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;
        while (view != null) {
            if (view instanceof CoordinatorLayout) return (ViewGroup) view;
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) return (ViewGroup) view;
                fallback = (ViewGroup) view;
            }
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return fallback;
    }

    /**
     * Adds the view with no slide or fade animation and without SnackbarManager, unlike
     * BaseTransientBottomBar.
     */
    public void show() {
        if (view.getParent() == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            parent.addView(view, params);
        }
        view.removeCallbacks(hide);
        if (duration != -2) view.postDelayed(hide, duration == -1 ? 1500 : duration == 0 ? 2750 : duration);
    }

    public void dismiss() {
        dismiss(3);
    }

    /**
     * event is ignored and no callback is told, unlike BaseTransientBottomBar, whose dismissal
     * passes it to its callbacks.
     */
    public void dismiss(int event) {
        view.removeCallbacks(hide);
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
    }
}
