// Stand-in for androidx.swiperefreshlayout.widget.SwipeRefreshLayout: a FrameLayout around the content;
// pulling down past a threshold while the content is at its top shows a progress spinner and calls the
// listener. OnRefreshListener is also named refresh.OnRefreshListener, refresh.RefreshListener and o0.j_2.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class SwipeRefreshLayout extends FrameLayout {
    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener listener;
    private final ProgressBar spinner;
    private boolean refreshing;
    private float downY = -1;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spinner = new ProgressBar(context);
        spinner.setVisibility(View.GONE);
        addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * The colors are ignored here; the real layout applies them to its progress spinner.
     */
    public void setColorSchemeResources(int... colorResIds) {
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        spinner.setVisibility(refreshing ? View.VISIBLE : View.GONE);
        spinner.bringToFront();
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    private boolean contentAtTop() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != spinner && child.canScrollVertically(-1)) return false;
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = isEnabled() && !refreshing && contentAtTop() ? ev.getY() : -1;
        }
        // A fixed 8 dp starts the pull here, where the real layout uses the system touch slop.
        return downY >= 0 && ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() - downY > 8 * getResources().getDisplayMetrics().density;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && downY >= 0) {
            boolean pulled = ev.getY() - downY > 64 * getResources().getDisplayMetrics().density;
            downY = -1;
            if (pulled) {
                setRefreshing(true);
                if (listener != null) listener.onRefresh();
            }
        }
        return true;
    }
}
