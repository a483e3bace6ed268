// Stand-in for androidx.drawerlayout.widget.DrawerLayout: a FrameLayout whose children with a start/end
// layout_gravity are drawers, hidden until opened; a touch beside an open drawer closes it.
// a = addDrawerListener, c = closeDrawer(view, animate), d/e = closeDrawers, f = findDrawerWithGravity,
// j = getDrawerLockMode, o = isDrawerOpen, t = openDrawer(START).
package androidx.drawerlayout.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class DrawerLayout extends FrameLayout {
    public interface DrawerListener {
        void onDrawerSlide(View drawerView, float slideOffset);

        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);

        void onDrawerStateChanged(int newState);
    }

    private final ArrayList<DrawerListener> listeners = new ArrayList<>();

    public DrawerLayout(Context context) {
        this(context, null);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (isDrawerView(getChildAt(i))) getChildAt(i).setVisibility(View.GONE);
        }
    }

    private int horizontalGravity(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        return gravity == -1 ? 0 : Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    private boolean isDrawerView(View child) {
        int gravity = horizontalGravity(child);
        return gravity == Gravity.LEFT || gravity == Gravity.RIGHT;
    }

    public void a(DrawerListener listener) {
        listeners.add(listener);
    }

    public void removeDrawerListener(DrawerListener listener) {
        listeners.remove(listener);
    }

    public View f(int gravity) {
        int absolute = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            if (isDrawerView(getChildAt(i)) && horizontalGravity(getChildAt(i)) == absolute) return getChildAt(i);
        }
        return null;
    }

    public static boolean o(View drawer) {
        return drawer.getVisibility() == View.VISIBLE;
    }

    public int j(View drawer) {
        // Always 0 (unlocked); the real one returns the lock mode set for the drawer.
        return 0;
    }

    public void t() {
        View drawer = f(Gravity.START);
        if (drawer != null && !o(drawer)) {
            drawer.setVisibility(View.VISIBLE);
            drawer.bringToFront();
            // Opens at once with no slide, so listeners get only onDrawerOpened and never
            // onDrawerSlide or onDrawerStateChanged, unlike the real one.
            for (DrawerListener listener : new ArrayList<>(listeners)) listener.onDrawerOpened(drawer);
        }
    }

    public void c(View drawer, boolean animate) {
        if (o(drawer)) {
            // Hides at once and ignores animate; the real one slides the drawer out.
            drawer.setVisibility(View.GONE);
            for (DrawerListener listener : new ArrayList<>(listeners)) listener.onDrawerClosed(drawer);
        }
    }

    public void d() {
        e(false);
    }

    public void e(boolean peekingOnly) {
        // peekingOnly is ignored, so every open drawer closes; the real one closes only peeking
        // drawers when it is true.
        for (int i = 0; i < getChildCount(); i++) {
            if (isDrawerView(getChildAt(i))) c(getChildAt(i), true);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                Rect bounds = new Rect();
                child.getHitRect(bounds);
                if (isDrawerView(child) && o(child) && !bounds.contains((int) ev.getX(), (int) ev.getY())) {
                    e(false);
                    return true;
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return true;
    }
}
