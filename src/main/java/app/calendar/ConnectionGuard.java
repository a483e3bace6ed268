/*
 * Wraps one delegate object whose kind is picked by the constructor: a looper prepared for the
 * current thread, a RecyclerView for the animation methods, a weak reference to
 * MuellInfoTerminOrtAuswahlActivity, a DataHolder or an insets controller. Each method casts
 * delegate to the kind it expects, so an instance must only be used through the methods that match
 * how it was built, while get returns the delegate unchanged. The web callbacks end the activity's
 * loading state and then either show an error, open the alarm setup for a single result, or fill
 * the selection list.
 */
package app.calendar;

import android.os.Build;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.WindowInsetsController;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import common.AdapterState;
import common.Preconditions;

import data.DataHolder;

import de.privano.muellkalender.MuellInfoTerminOrtAuswahlActivity;
import de.privano.muellkalender.R;

import insets.ModernInsetsController;

import map.internal.MapReadyListener;

import model.MarkerData;

import l0.V_2;
import recycler.MoveAnimator;

import source.ValueSource;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class ConnectionGuard implements WebCallback, MapReadyListener, ValueSource {
    /**
     * Null after the no-argument constructor when the thread already had a looper or prepare
     * failed.
     */
    public Object delegate;

    public ConnectionGuard() {
        this.delegate = null;
        try {
            // Prepares a looper only when the thread has none and keeps only that one, so
            // quitLooper never stops a looper another owner set up.
            if (Looper.myLooper() == null) {
                Looper.prepare();
                this.delegate = Looper.myLooper();
            }
        } catch (Exception e) {
            Log.e("Looper", "prepare failed", e);
        }
    }

    /**
     * Needs a RecyclerView delegate whose field O_3 holds a MoveAnimator. With a previous position
     * that differs, the holder moves from pre to post coordinates; otherwise, including a null
     * preInfo, running animations end, the item is made fully transparent and queued as a pending
     * addition.
     */
    public final void animateAppear(V_2 holder, ViewBounds preInfo, ViewBounds postInfo) {
        RecyclerView recyclerView = (RecyclerView) this.delegate;
        holder.setRecyclable(false);
        MoveAnimator animator = (MoveAnimator) recyclerView.O_3;
        boolean animatePersistence;
        if (preInfo != null && (preInfo.left != postInfo.left || preInfo.top != postInfo.top)) {
            animatePersistence = animator.animateMove(holder, preInfo.left, preInfo.top, postInfo.left, postInfo.top);
        } else {
            animator.endAnimation(holder);
            holder.itemView.setAlpha(0.0f);
            animator.pendingAdditions.add(holder);
            animatePersistence = true;
        }
        // S() is called only when the animator reports queued work; the addition path always
        // counts as queued.
        if (animatePersistence) {
            recyclerView.S();
        }
    }

    public final void quitLooper() {
        Looper looper = (Looper) this.delegate;
        if (looper != null) {
            try {
                looper.quitSafely();
            } catch (Exception e) {
                Log.e("Looper", "quit failed", e);
            }
        }
    }

    @Override
    public final void onError(int statusCode, String error) {
        // The activity is held weakly; once it is gone the error is only logged. Otherwise the
        // error text is shown as a long toast.
        MuellInfoTerminOrtAuswahlActivity muellInfoTerminOrtAuswahlActivity = (MuellInfoTerminOrtAuswahlActivity) ((WeakReference) this.delegate).get();
        if (muellInfoTerminOrtAuswahlActivity != null) {
            int mode = MuellInfoTerminOrtAuswahlActivity.mode;
            muellInfoTerminOrtAuswahlActivity.setLoading(false);
            Toast.makeText(muellInfoTerminOrtAuswahlActivity, error, 1).show();
            return;
        }
        Log.d(ConnectionGuard.class.getName(), "MuellInfoTerminOrtAuswahlActivity is null");
    }

    /**
     * preInfo must not be null; a null postInfo means the item stays where its view is now laid
     * out.
     */
    public final void animatePersistence(V_2 holder, ViewBounds preInfo, ViewBounds postInfo) {
        RecyclerView recyclerView = (RecyclerView) this.delegate;
        recyclerView.g.j(holder);
        recyclerView.f(holder);
        holder.setRecyclable(false);
        MoveAnimator animator = (MoveAnimator) recyclerView.O_3;
        int fromLeft = preInfo.left;
        int fromTop = preInfo.top;
        View view = holder.itemView;
        int left = postInfo == null ? view.getLeft() : postInfo.left;
        int top = postInfo == null ? view.getTop() : postInfo.top;
        boolean animatePersistence;
        // A removed holder, or one whose position is unchanged, e.g. from (0, 120) to (0, 120), is
        // queued as a pending removal instead of moving.
        if (holder.isRemoved() || (fromLeft == left && fromTop == top)) {
            animator.endAnimation(holder);
            animator.pendingRemovals.add(holder);
            animatePersistence = true;
        } else {
            // Places the view at the target position while keeping its width and height, before
            // animating the move from the old coordinates.
            view.layout(left, top, view.getWidth() + left, view.getHeight() + top);
            animatePersistence = animator.animateMove(holder, fromLeft, fromTop, left, top);
        }
        if (animatePersistence) {
            recyclerView.S();
        }
    }

    @Override
    public final Object get() {
        return this.delegate;
    }

    @Override
    public final void onFinish() {
        MuellInfoTerminOrtAuswahlActivity muellInfoTerminOrtAuswahlActivity = (MuellInfoTerminOrtAuswahlActivity) ((WeakReference) this.delegate).get();
        if (muellInfoTerminOrtAuswahlActivity != null) {
            int mode = MuellInfoTerminOrtAuswahlActivity.mode;
            muellInfoTerminOrtAuswahlActivity.setLoading(false);
            return;
        }
        Log.d(ConnectionGuard.class.getName(), "MuellInfoTerminOrtAuswahlActivity is null");
    }

    @Override
    public final void onSuccess(Object result) {
        // A single result is wrapped so it takes the one-item path of onListLoaded and opens the
        // alarm setup directly.
        ArrayList arrayList = new ArrayList();
        arrayList.add((Category) result);
        onListLoaded(arrayList);
    }

    @Override
    public final boolean onMarkerClick(MarkerData markerData) {
        return false;
    }

    @Override
    public final void onListLoaded(ArrayList arrayList) {
        MuellInfoTerminOrtAuswahlActivity muellInfoTerminOrtAuswahlActivity = (MuellInfoTerminOrtAuswahlActivity) ((WeakReference) this.delegate).get();
        if (muellInfoTerminOrtAuswahlActivity != null) {
            int mode = MuellInfoTerminOrtAuswahlActivity.mode;
            muellInfoTerminOrtAuswahlActivity.setLoading(false);
            // Exactly one non-null entry with an available AppRegistry skips the list: alarm setup
            // opens and this activity finishes. Any other count, including zero, falls through to
            // the list.
            if (arrayList.size() == 1) {
                Category muellkalender = (Category) arrayList.get(0);
                if (muellkalender != null) {
                    AppRegistry appController = AppRegistry.getInstance();
                    if (appController != null) {
                        appController.openAlarmSetup(muellInfoTerminOrtAuswahlActivity, muellkalender);
                        muellInfoTerminOrtAuswahlActivity.finish();
                        return;
                    }
                }
            }
            ListView listView = (ListView) muellInfoTerminOrtAuswahlActivity.findViewById(R.id.ort_termine_list);
            if (listView != null) {
                // The adapter is stored on the activity so the filter call below can reach it
                // through the activity.
                ReminderListAdapter adapter = new ReminderListAdapter(muellInfoTerminOrtAuswahlActivity, arrayList);
                muellInfoTerminOrtAuswahlActivity.ortSelection = adapter;
                adapter.matcher = new AdapterState();
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new ItemClickListener2(1, muellInfoTerminOrtAuswahlActivity));
                AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) muellInfoTerminOrtAuswahlActivity.findViewById(R.id.filter);
                if (autoCompleteTextView != null) {
                    autoCompleteTextView.setOnItemClickListener(new ItemClickListener2(1, muellInfoTerminOrtAuswahlActivity));
                }
                // Reapplies whatever text is already in the filter field, so a list loaded after
                // the user typed shows only matching entries.
                EditText editText = autoCompleteTextView;
                if (editText != null) {
                    muellInfoTerminOrtAuswahlActivity.ortSelection.getFilter().filter(editText.getText());
                    return;
                }
                return;
            }
            return;
        }
        Log.d(ConnectionGuard.class.getName(), "MuellInfoTerminOrtAuswahlActivity is null");
    }

    public ConnectionGuard(DataHolder dataHolder) {
        Preconditions.checkNotNull(dataHolder);
        this.delegate = dataHolder;
    }

    public ConnectionGuard(View view) {
        AppointmentRepository controller;
        // From API 30 the modern controller is used, with the view set on it; older versions get
        // AppointmentRepository for the same view.
        if (Build.VERSION.SDK_INT >= 30) {
            ModernInsetsController modernController = new ModernInsetsController(view);
            controller = modernController;
            modernController.view = view;
        } else {
            controller = new AppointmentRepository(view);
        }
        this.delegate = controller;
    }

    /**
     * Wraps an existing platform controller; no view is attached.
     */
    public ConnectionGuard(WindowInsetsController windowInsetsController) {
        ModernInsetsController modernController = new ModernInsetsController(null);
        modernController.insetsController = windowInsetsController;
        this.delegate = modernController;
    }

    public ConnectionGuard(MuellInfoTerminOrtAuswahlActivity muellInfoTerminOrtAuswahlActivity) {
        // Weak so a pending web request does not keep a closed activity in memory; the callbacks
        // check for null.
        this.delegate = new WeakReference(muellInfoTerminOrtAuswahlActivity);
    }

    public ConnectionGuard(Object delegate) {
        this.delegate = delegate;
    }
}
