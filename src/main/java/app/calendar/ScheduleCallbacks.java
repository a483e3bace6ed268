/*
 * Serves as several unrelated callbacks through one target object that each method casts to the
 * type it needs, so a method may only run when target has that type. The result methods report a
 * RefreshTask step as done or failed, one method removes a RecyclerView child, and the session
 * methods use the tracker's store and event members to record session start events. The web
 * request methods update an AppointmentListFragment2 held through a WeakReference.
 */
package app.calendar;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class ScheduleCallbacks implements WebCallback, f1.b_2, I2.g_2, push.ResultListener
{

    //region result callbacks
    @Override
    public void onResult(final boolean success) {
        final RefreshTask handler = (RefreshTask)this.target;
        if (success) {
            handler.onStepDone(true);
        }
        else {
            // The failure message is empty, so no error detail reaches the task.
            handler.onStepFailed("");
        }
    }

    @Override
    public void onFinished(final boolean success) {
        // Maps success and failure the same way as onResult, for the other callback interface.
        final RefreshTask handler = (RefreshTask)this.target;
        if (success) {
            handler.onStepDone(true);
        }
        else {
            handler.onStepFailed("");
        }
    }
    //endregion result callbacks

    //region delegate created
    public void c(final com.google.android.gms.internal.measurement.f1_2 delegate) {
        // Stores the delegate, calls b on each item in helper.c, then clears c and sets helper.b
        // to null, so those items are not handled a second time.
        final f1.i_2 helper = (f1.i_2)this.target;
        helper.a = delegate;
        final Iterator iterator = helper.c.iterator();
        while (iterator.hasNext()) {
            ((W0.g_2)iterator.next()).b();
        }
        helper.c.clear();
        helper.b = null;
    }
    //endregion delegate created

    //region RecyclerView children
    public void removeChildAt(final int index) {
        final ViewGroup recyclerView = (RecyclerView)this.target;
        final View childAt = recyclerView.getChildAt(index);
        if (childAt != null) {
            // When no child exists at the index this preparation is skipped, but removeViewAt is
            // still called.
            RecyclerView.I(childAt);
            childAt.clearAnimation();
        }
        recyclerView.removeViewAt(index);
    }
    //endregion RecyclerView children

    //region session tracking
    public void checkForeground() {
        final k1.Y0_2 tracker = (k1.Y0_2)this.target;
        tracker.m();
        final k1.h0_2 service = (k1.h0_2)tracker.a;
        final k1.W_2 store = service.h;
        k1.h0_2.i(store);
        service.n.getClass();
        // The wall-clock time is checked through store.u; only if it passes is k set with true and
        // the foreground test made.
        if (store.u(System.currentTimeMillis())) {
            final k1.W_2 store1 = service.h;
            k1.h0_2.i(store1);
            store1.k.a(true);
            final ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(info);
            // Only IMPORTANCE_FOREGROUND starts a session; lower importance levels do nothing
            // further.
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                final k1.K_2 logger = service.i;
                k1.h0_2.k(logger);
                logger.n.a("Detected application was in foreground");
                service.n.getClass();
                // Passes false, so this path never adds the _aib entry.
                startSession(false, System.currentTimeMillis());
            }
        }
    }

    public void updateSession(final boolean includeAib, final long timestamp) {
        final k1.Y0_2 tracker = (k1.Y0_2)this.target;
        tracker.m();
        tracker.q();
        final k1.h0_2 service = (k1.h0_2)tracker.a;
        final k1.W_2 store = service.h;
        k1.h0_2.i(store);
        // When store.u accepts the given timestamp, k is set with true and, if feature p0 is on,
        // service.o().t() is called before the timestamp is stored.
        if (store.u(timestamp)) {
            final k1.W_2 store1 = service.h;
            k1.h0_2.i(store1);
            store1.k.a(true);
            com.google.android.gms.internal.measurement.x3.b();
            if (service.g.v(null, k1.A_2.p0)) {
                service.o().t();
            }
        }
        final k1.W_2 store2 = service.h;
        k1.h0_2.i(store2);
        store2.n.b(timestamp);
        final k1.W_2 store3 = service.h;
        k1.h0_2.i(store3);
        // A session starts only when k.b() reports true at this point.
        if (store3.k.b()) {
            startSession(includeAib, timestamp);
        }
    }

    public void startSession(final boolean includeAib, final long timestamp) {
        final k1.Y0_2 tracker = (k1.Y0_2)this.target;
        tracker.m();
        final k1.h0_2 service = (k1.h0_2)tracker.a;
        // Nothing is stored or logged when service.g() returns false.
        if (!service.g()) {
            return;
        }
        final k1.W_2 store = service.h;
        k1.h0_2.i(store);
        store.n.b(timestamp);
        service.n.getClass();
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        final k1.K_2 logger = service.i;
        k1.h0_2.k(logger);
        final Long elapsed = elapsedRealtime;
        logger.n.b(elapsed, "Session started, time");
        // The session id is the timestamp in whole seconds with the remainder dropped, e.g.
        // 12345678 ms gives 12345.
        final long sessionId = timestamp / 1000L;
        final Long sessionIdValue = sessionId;
        final k1.C0_2 events = service.p;
        k1.h0_2.j(events);
        // The id is stored under _sid before the _s event is logged with the same id in its
        // bundle.
        events.C(timestamp, sessionIdValue, "auto", "_sid");
        final k1.W_2 store1 = service.h;
        k1.h0_2.i(store1);
        // k is set with false after the session starts, the opposite of the true set in
        // checkForeground and updateSession.
        store1.k.a(false);
        final Bundle bundle = new Bundle();
        bundle.putLong("_sid", sessionId);
        // _aib is added only when feature Z is on and the caller passed true.
        if (service.g.v(null, k1.A_2.Z) && includeAib) {
            bundle.putLong("_aib", 1L);
        }
        final k1.C0_2 events1 = service.p;
        k1.h0_2.j(events1);
        events1.u(timestamp, bundle, "auto", "_s");
        ((com.google.android.gms.internal.measurement.U2) com.google.android.gms.internal.measurement.T2_2.j.b.a())
                .getClass();
        if (service.g.v(null, k1.A_2.c0)) {
            final k1.W_2 store2 = service.h;
            k1.h0_2.i(store2);
            final String referrer = store2.s.d();
            // The _ssr event is logged only when feature c0 is on and the stored string is
            // non-empty.
            if (!TextUtils.isEmpty(referrer)) {
                final Bundle bundle1 = new Bundle();
                bundle1.putString("_ffr", referrer);
                final k1.C0_2 events2 = service.p;
                k1.h0_2.j(events2);
                events2.u(timestamp, bundle1, "auto", "_ssr");
            }
        }
    }
    //endregion session tracking

    @Override
    public void l(final h1.e_2 markerData) {
        ((A2.h_2)this.target).getClass();
    }

    //region WebRequestCallback

    //region onSuccess
    @Override
    public void onSuccess(final Object object) {
        final EventInfo state = (EventInfo)object;

        // Target must be a WeakReference; once the fragment has been garbage-collected, the result
        // is only logged.
        final AppointmentListFragment2 fragment = (AppointmentListFragment2)((WeakReference)this.target).get();
        if (fragment != null) {
            fragment.setProgressVisible(false);
            fragment.populateView(state, null);
        }
        else {
            Log.d(ScheduleCallbacks.class.getName(), "TermineFragment is null");
        }
    }
    //endregion onSuccess

    @Override
    public void onError(final int errorCode, final String urlText) {
        final AppointmentListFragment2 fragment = (AppointmentListFragment2)((WeakReference)this.target).get();
        if (fragment != null) {
            fragment.setProgressVisible(false);

            // The error text is shown as a long toast only while the fragment still has a context.
            final Context context = fragment.m();
            if (context != null) {
                Toast.makeText(context, urlText, Toast.LENGTH_LONG).show();
            }
        }
        else {
            Log.d(ScheduleCallbacks.class.getName(), "TermineFragment is null");
        }
    }
    @Override
    public void onFinish() {
        final AppointmentListFragment2 fragment = (AppointmentListFragment2)((WeakReference)this.target).get();
        if (fragment != null) {
            fragment.setProgressVisible(false);
        }
        else {
            Log.d(ScheduleCallbacks.class.getName(), "TermineFragment is null");
        }
    }

    //region onListLoaded
    @Override
    public void onListLoaded(final ArrayList list) {
    }
    //endregion onListLoaded
    //endregion WebRequestCallback

    public ScheduleCallbacks(final Object target) {
        this.target = target;
    }

    /**
     * Leaves target null, so it must be set before any callback runs, because every method casts
     * it.
     */
    public ScheduleCallbacks() {
    }

    //region internal
    public Object target;
    //endregion internal
}
