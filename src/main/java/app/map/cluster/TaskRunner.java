/*
 * Bundles many small deferred actions into one Runnable: the type code picks a case in run, and
 * target is cast to whatever that case works on. Instances can be handed to any handler or
 * executor; ProjectionHandler, for example, attaches one with type 0 as a render task's completion
 * callback. Each type code must be paired with a target of the matching class, or the cast in run
 * fails.
 */
package app.map.cluster;

import app.calendar.BroadcastTask;
import app.calendar.AlarmScheduler;
import app.calendar.AppointmentRepository;
import app.calendar.AppointmentListFragment2;
import app.calendar.SheetCallback;
import app.calendar.CalendarManager;
import app.calendar.Prefs;

import push.FcmManager;

import L0.BindingConnection;

import common.ThemeAttrs;

import O.U_2;
import O.FormLocationListener;

import O0.TaskOwner;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.widget.ActionBarOverlayLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import e.ViewAnimatorListener;

import k1.PendingValue;
import k1.ReminderModel;
import k1.ListEntry;
import k1.ContextHolder;

import l.E0_2;
import l.ForwardingTouchListener;

import l0.ScrollbarController;

public final class TaskRunner implements Runnable {

    
    /**
     * Selects the case in run; values with no case of their own, including negatives, fall to the
     * ViewPager branch.
     */
    public final int type;
    public final Object target;

    public TaskRunner(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Fails the connection only if its state is still 1 when the timeout fires, checked under the
     * connection's own lock, so a connection that moved to another state meanwhile is left alone.
     */
    private final void onBindTimeout() {
        BindingConnection connection = (BindingConnection) target;
        synchronized (connection) {
            if (connection.state == 1) {
                connection.fail(1, "Timed out while binding");
            }
        }
    }

    @Override
    public final void run() {
        // Cleared only in case 10, where it decides between fading in and showing at once.
        boolean z = true;
        switch (type) {
            // Posts what 1 back to the handler's thread, which lets ProjectionHandler start the
            // next waiting render task.
            case 0:
                ((ProjectionHandler) target).sendEmptyMessage(1);
                return;
            case 1:
                ((AppointmentListFragment2) target).refreshLayout.setRefreshing(false);
                return;
            case 2:
                // Clears the cached calendar and appointment data before rescheduling alarms and
                // refreshing theme attributes for the broadcast's context.
                CalendarManager.getInstance().clearCache();
                AppointmentRepository.getInstance().clearCache();
                AlarmScheduler.getInstance().update((Context) ((BroadcastTask) target).target);
                ThemeAttrs.refresh((Context) ((BroadcastTask) target).target);
                // On TIME_SET the branch returns either way, so the time zone check below runs
                // only for other actions.
                if (((String) ((BroadcastTask) target).payload).equals("android.intent.action.TIME_SET")) {
                    FcmManager fcmManager = FcmManager.getInstance();
                    Context context = (Context) ((BroadcastTask) target).target;
                    synchronized (fcmManager) {
                        // Compares the stored difference with the current wall-clock time minus
                        // time since boot; e.g. stored 1000000 against a new 1007000 differs by
                        // 7000 ms, over the 5000 ms limit, so a diagnostic is recorded.
                        long timeDifference = Prefs.getTimeDifference(context);
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        if (Math.abs(timeDifference - (System.currentTimeMillis() - elapsedRealtime)) > 5000) {
                            FcmManager.recordDiagnostic(context, "Time changed");
                            return;
                        }
                        return;
                    }
                }
                if (((String) ((BroadcastTask) target).payload).equals("android.intent.action.TIMEZONE_CHANGED")) {
                    FcmManager.getInstance().onTimeZoneChanged((Context) ((BroadcastTask) target).target);
                }
                return;
            case 3:
                onBindTimeout();
                return;
            case 4:
                ((O0.WorkTarget) target).perform();
                return;
            case 5:
                throw null;
            case 6:
                notice.BaseNoticeBar bar = (notice.BaseNoticeBar) target;
                View view = bar.view;
                if (view != null) {
                    ViewParent parent = view.getParent();
                    Q1.TransientBarLayout layout = bar.view;
                    // Visibility is set only when the bar is attached to a parent, but the
                    // animation below runs either way.
                    if (parent != null) {
                        layout.setVisibility(0);
                    }
                    if (layout.getAnimationMode() == 1) {
                        // Fade and scale in together
                        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
                        ofFloat.setInterpolator(bar.alphaInterpolator);
                        ofFloat.addUpdateListener(new Q1.BarUpdateListener(bar, 0, (byte) 0));
                        // Scale starts at 80% while alpha starts at 0, both reaching 1 after
                        // fadeDuration.
                        ValueAnimator ofFloat2 = ValueAnimator.ofFloat(0.8f, 1.0f);
                        ofFloat2.setInterpolator(bar.scaleInterpolator);
                        ofFloat2.addUpdateListener(new Q1.BarUpdateListener(bar, 1, (byte) 0));
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.playTogether(ofFloat, ofFloat2);
                        animatorSet.setDuration(bar.fadeDuration);
                        animatorSet.addListener(new Q1.BarAnimatorListener(bar, 3));
                        animatorSet.start();
                        return;
                    }
                    // Slide in from below, including the bottom margin
                    int height = layout.getHeight();
                    ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        height += ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin;
                    }
                    // Starting offset is the height plus bottom margin, e.g. 120 + 16 = 136 px, so
                    // the bar starts that far below where it rests and slides to 0.
                    layout.setTranslationY(height);
                    ValueAnimator valueAnimator = new ValueAnimator();
                    valueAnimator.setIntValues(height, 0);
                    valueAnimator.setInterpolator(bar.slideInterpolator);
                    valueAnimator.setDuration(bar.slideDuration);
                    valueAnimator.addListener(new Q1.BarAnimatorListener(bar, 1));
                    valueAnimator.addUpdateListener(new Q1.BarUpdateListener(bar, height));
                    valueAnimator.start();
                    return;
                }
                return;
            case 7:
                // Runs the wrapped Runnable at the default thread priority 0 on whichever thread
                // runs this.
                Process.setThreadPriority(0);
                ((Runnable) target).run();
                return;
            case 8:
                // Only these two exceptions with these exact messages are swallowed; any other
                // exception, or the same type with other text, is rethrown.
                try {
                    androidx.activity.k_2.i((androidx.activity.k_2) target);
                    return;
                } catch (IllegalStateException e) {
                    if (!TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw e;
                    }
                    return;
                } catch (NullPointerException e2) {
                    if (!TextUtils.equals(e2.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        throw e2;
                    }
                    return;
                }
            case 9:
                ((FragmentManager) target).y(true);
                return;
            case 10:
                e.C_2 actionMenuPresenter = (e.C_2) target;
                actionMenuPresenter.B.showAtLocation(actionMenuPresenter.A, 55, 0, 0);
                FormLocationListener currentAnimator = (FormLocationListener) actionMenuPresenter.D;
                // Cancels any animator kept from an earlier run so two fades don't compete; the
                // new one is stored in D for the same reason.
                if (currentAnimator != null) {
                    currentAnimator.cancel();
                }
                // Fades in from alpha 0 only when subDecorInstalled is set and F is present and
                // laid out; otherwise sets full alpha and VISIBLE at once.
                if (!actionMenuPresenter.subDecorInstalled || actionMenuPresenter.F == null || !actionMenuPresenter.F.isLaidOut()) {
                    z = false;
                }
                View view2 = actionMenuPresenter.A;
                if (z) {
                    view2.setAlpha(0.0f);
                    FormLocationListener animate = U_2.animate(actionMenuPresenter.A);
                    animate.alpha(1.0f);
                    actionMenuPresenter.D = animate;
                    animate.setListener(new ViewAnimatorListener(0, this));
                    return;
                }
                view2.setAlpha(1.0f);
                actionMenuPresenter.A.setVisibility(0);
                return;
            case 11:
                ((ListEntry) target).owner.refresh();
                return;
            case 12:
                PendingValue holder = (PendingValue) target;
                holder.value = holder.pendingValue;
                return;
            case 13:
                ContextHolder contextHolder = ((ReminderModel) target).holder;
                // Clears current first, so update sees it as null.
                contextHolder.current = null;
                contextHolder.update();
                return;
            case 14:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) target;
                actionBarOverlayLayout.h();
                actionBarOverlayLayout.B = actionBarOverlayLayout.i.animate().translationY(0.0f).setListener(actionBarOverlayLayout.C);
                return;
            case 15:
                // Asks the source's parent to stop intercepting touch events; nothing happens if
                // the source has no parent.
                ViewParent parent2 = ((ForwardingTouchListener) target).source.getParent();
                if (parent2 != null) {
                    parent2.requestDisallowInterceptTouchEvent(true);
                    return;
                }
                return;
            case 16:
                E0_2 picker = (E0_2) target;
                View callingPane = picker.h;
                if (callingPane == null || !callingPane.isAttachedToWindow()) {
                    return;
                }
                // Shows only when h is attached, getCount exceeds getChildCount and getChildCount
                // is at most maxVisibleItems: count 8 with 5 children and a limit of 6 shows;
                // count 5 with 5 children does not.
                if (picker.h.getCount() <= picker.h.getChildCount() || picker.h.getChildCount() > picker.maxVisibleItems) {
                    callingPane = null;
                }
                if (callingPane != null) {
                    picker.E.setInputMethodMode(2);
                    picker.show();
                    return;
                }
                return;
            case 17:
                ScrollbarController scroller = (ScrollbarController) target;
                int defaultPool = scroller.animationState;
                ValueAnimator valueAnimator2 = scroller.showHideAnimator;
                // State 1 cancels the running animation first, state 2 goes straight to hiding,
                // and any other state returns; hiding sets state 3 and animates from the current
                // value to 0 over 500 ms, e.g. 0.4 down to 0.
                if (defaultPool == 1) {
                    valueAnimator2.cancel();
                } else if (defaultPool != 2) {
                    return;
                }
                scroller.animationState = 3;
                valueAnimator2.setFloatValues(((Float) valueAnimator2.getAnimatedValue()).floatValue(), 0.0f);
                valueAnimator2.setDuration(500L);
                valueAnimator2.start();
                return;
            case 18:
                ((StaggeredGridLayoutManager) target).C0();
                return;
            default:
                // Also reached for any type without a case; setScrollState(0) returns the pager to
                // idle before p is called.
                ViewPager viewPager = (ViewPager) target;
                viewPager.setScrollState(0);
                viewPager.p();
                return;
        }
    }

    public TaskRunner(TaskOwner owner, SheetCallback callback) {
        this.type = 5;
        this.target = callback;
    }

    /**
     * Fixes type 11, so run calls refresh on the entry's owner.
     */
    public TaskRunner(ListEntry entry, boolean flag) {
        this.type = 11;
        this.target = entry;
    }
}
