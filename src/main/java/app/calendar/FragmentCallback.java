/*
 * Bridges several unrelated callback interfaces through one field, target, whose type depends on
 * the constructor used. The WasteInfoFragment constructor stores a WeakReference used by
 * showRoute, onFinish, onError, onListLoaded and onSuccess; the two-argument constructor stores
 * the service that d, the upload result handler, works on; the Object constructor serves the
 * drawer method c, the RecyclerView methods and a. Every method casts target, directly or through
 * showRoute or onError, so calling one that does not match how the instance was built throws
 * ClassCastException. Route results end in showRoute, which ends the loading state, stores the
 * route and redraws the text.
 */
package app.calendar;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public final class FragmentCallback implements  k1.M_2, WebCallback, f1.c, P.s_2 {
    public final Object target;

    public FragmentCallback(WasteInfoFragment fragment) {
        // Held weakly so this callback does not keep the fragment reachable; once the reference is
        // cleared, the fragment methods only write a debug log.
        this.target = new WeakReference<>(fragment);
    }

    public FragmentCallback(k1.f1_2 callback, String context) {
        this.target = callback;
    }

    public FragmentCallback(Object o) {
        this.target = o;
    }

    @Override
    public boolean c(View view) {
        DrawerLayout drawer = (DrawerLayout) this.target;
        if (!DrawerLayout.o(view) || drawer.j(view) == 2) {
            return false;
        }
        drawer.c(view, true);
        return true;
    }

    public void showRoute(InfoText infoText) {
        WasteInfoFragment fragment = (WasteInfoFragment) ((WeakReference) target).get();
        if (fragment != null) {
            fragment.setLoading(false);

            if (fragment.wasteInfo != null) {
                fragment.wasteInfo.route = infoText;
            }
            fragment.showInfoText();
        } else {
            Log.d(FragmentCallback.class.getName(), "MuellInfoTextFragment is null");
        }
    }

    @Override
    public void d(String str, int i, IOException iOException, byte[] bArr, Map map) {
        k1.f1_2 service = (k1.f1_2) this.target;
        service.c().m();
        service.g();
        try {
            // A null body is replaced by an empty array so the size logged on success is 0 instead
            // of throwing.
            if (bArr == null) {
                bArr = new byte[0];
            }
            // The id list is read into a local and the field cleared before the status is
            // examined, so everything below works through the local variable.
            ArrayList rowIds = service.x;
            P0.A_2.h(rowIds);
            service.x = null;
            // Success means status 200 or 204 with no IOException: for 204, (0 ^ 1) is 1 so the
            // test passes; for 500, (1 ^ 1) is 0 and control goes to the retry branch.
            if ((i == 200 || ((i != 204 ? 1 : 0) ^ 1) != 0) && iOException == null) {
                try {
                    k1.S_2 lastSuccess = service.i.g;
                    service.a().getClass();
                    // Success stores the current time in i.g and writes 0 into i.h, the field the
                    // failure branch stamps with the current time.
                    lastSuccess.b(System.currentTimeMillis());
                    service.i.h.b(0);
                    service.C();
                    service.f().n.c("Successful upload. Got network response. code, size", Integer.valueOf(i), Integer.valueOf(bArr.length));
                    k1.l_2 store = service.c_2;
                    k1.f1_2.H(store);
                    // Q runs before the deletes, r only after the loop finishes without an
                    // escaping exception, and R always runs through the finally block, even when a
                    // delete throws.
                    store.Q();
                    try {
                        for (Long l : (ArrayList<Long>) rowIds) {
                            try {
                                k1.l_2 queueStore = service.c_2;
                                k1.f1_2.H(queueStore);
                                long longValue = l.longValue();
                                queueStore.m();
                                queueStore.n();
                                SQLiteDatabase database = queueStore.E();
                                String[] strArr = new String[1];
                                strArr[0] = String.valueOf(longValue);
                                try {
                                    // Each id must remove exactly one queue row; a count of 0 or 2
                                    // is turned into SQLiteException, logged and rethrown.
                                    if (database.delete("queue", "rowid=?", strArr) != 1) {
                                        throw new SQLiteException("Deleted fewer rows from queue than expected");
                                    }
                                } catch (SQLiteException e2) {
                                    k1.K_2 logger = ((k1.h0_2) queueStore.a).i;
                                    k1.h0_2.k(logger);
                                    logger.f.b(e2, "Failed to delete a bundle in a queue table");
                                    throw e2;
                                }
                            } catch (SQLiteException e3) {
                                ArrayList retryIds = service.y;
                                // A failed delete is tolerated only for ids present in service.y;
                                // for any other id the exception leaves the loop, skips r, and is
                                // caught by the database-error handler below.
                                if (retryIds == null || !retryIds.contains(l)) {
                                    throw e3;
                                }
                            }
                        }
                        k1.l_2 committingStore = service.c_2;
                        k1.f1_2.H(committingStore);
                        committingStore.r();
                    } finally {
                        k1.l_2 closingStore = service.c_2;
                        k1.f1_2.H(closingStore);
                        closingStore.R();
                    }
                    service.y = null;
                    k1.O_2 network = service.b;
                    k1.f1_2.H(network);
                    // When both network.A() and service.E() are true t() runs; otherwise z is set
                    // to -1 and C() runs.
                    if (network.A() && service.E()) {
                        service.t();
                    } else {
                        service.z = -1;
                        service.C();
                    }
                    // o is 0 after a clean success; the database-error handler instead sets it
                    // from the elapsed-realtime clock and logs it as the time upload was disabled.
                    service.o = 0;
                } catch (SQLiteException e4) {
                    service.f().f.b(e4, "Database error while trying to delete uploaded bundles");
                    service.a().getClass();
                    service.o = SystemClock.elapsedRealtime();
                    service.f().n.b(service.o, "Disable upload, time");
                }
            } else {
                service.f().n.c("Network upload failed. Will retry later. code, error", Integer.valueOf(i), iOException);
                k1.S_2 lastFailure = service.i.h;
                service.a().getClass();
                lastFailure.b(System.currentTimeMillis());
                // Statuses 503 and 429 also stamp the current time into i.f, on top of the failure
                // time in i.h.
                if (i == 503 || i == 429) {
                    k1.S_2 lastBackoff = service.i.f;
                    service.a().getClass();
                    lastBackoff.b(System.currentTimeMillis());
                }
                k1.l_2 retryStore = service.c_2;
                k1.f1_2.H(retryStore);
                retryStore.S(rowIds);
                service.C();
            }
        } finally {
            // Runs on every path, including exceptions not caught above: t is reset to false and
            // A() is called.
            service.t = false;
            service.A();
        }
    }

    public void dispatchUpdate(l0.a_2 op) {
        // op.a selects one of four calls on recyclerView.r, each given op.b and op.d: 1 to W, 2 to
        // Z, 4 to a0, 8 to Y; any other value does nothing.
        int i = op.a;
        RecyclerView recyclerView = (RecyclerView) ((RecyclerView) target);
        if (i == 1) {
            recyclerView.r.W(op.b, op.d);
        } else if (i == 2) {
            recyclerView.r.Z(op.b, op.d);
        } else if (i == 4) {
            recyclerView.r.a0(op.b, op.d);
        } else if (i == 8) {
            recyclerView.r.Y(op.b, op.d);
        }
    }

    /**
     * Scans attached children for a holder whose c equals i and whose i() is false. The first
     * match for which j.L is false is returned at once; if every match has L true, the last one is
     * kept and then rejected by the check below, giving null.
     */
    public l0.V_2 findViewHolderForPosition(int i) {
        RecyclerView recyclerView = (RecyclerView) ((RecyclerView) target);
        int childCount = recyclerView.j.H();
        l0.V_2 found = null;
        for (int i2 = 0; i2 < childCount; i2++) {
            l0.V_2 holder = RecyclerView.I(recyclerView.j.G(i2));
            if (holder != null && !holder.i() && holder.c == i) {
                if (!recyclerView.j.L(holder.a)) {
                    found = holder;
                    break;
                }
                found = holder;
            }
        }
        if (found == null) {
            return null;
        }
        if (recyclerView.j.L(found.a)) {
            return null;
        }
        return found;
    }

    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        RecyclerView recyclerView = (RecyclerView) ((RecyclerView) target);
        // end is exclusive: positionStart 3 and itemCount 2 give end 5, so only holders at 3 and 4
        // are affected.
        int end = itemCount + positionStart;
        int childCount = recyclerView.j.H();
        for (int i = 0; i < childCount; i++) {
            View child = recyclerView.j.G(i);
            l0.V_2 holder = RecyclerView.I(child);
            if (holder != null && !holder.p() && holder.c >= positionStart && holder.c < end) {
                holder.a(2);
                // A null payload sets flag 1024; otherwise the payload is appended to k unless
                // 1024 is already set, and k is created on first use together with l, an
                // unmodifiable view of it.
                if (payload == null) {
                    holder.a(1024);
                } else if ((holder.j & 1024) == 0) {
                    if (holder.k == null) {
                        ArrayList arrayList = new ArrayList();
                        holder.k = arrayList;
                        holder.l = Collections.unmodifiableList(arrayList);
                    }
                    holder.k.add(payload);
                }
                ((l0.G_2) child.getLayoutParams()).c = true;
            }
        }
        l0.L_2 recycler = recyclerView.g;
        ArrayList cached = recycler.c;
        // Cached holders in range get flag 2 and e is called with their index; the walk goes from
        // the last index down.
        for (int size = cached.size() - 1; size >= 0; size--) {
            l0.V_2 holder = (l0.V_2) cached.get(size);
            if (holder != null && holder.c >= positionStart && holder.c < end) {
                holder.a(2);
                recycler.e(size);
            }
        }
        recyclerView.n0 = true;
    }

    @Override
    public void onFinish() {
        WasteInfoFragment fragment = (WasteInfoFragment) ((WeakReference) target).get();
        if (fragment != null) {
            fragment.setLoading(false);
        } else {
            Log.d(FragmentCallback.class.getName(), "MuellInfoTextFragment is null");
        }
    }

    @Override
    public void onError(int i, String str) {
        WasteInfoFragment fragment = (WasteInfoFragment) ((WeakReference) target).get();
        if (fragment != null) {
            fragment.setLoading(false);
            Context context = fragment.m();
            if (context != null) {
                Toast.makeText(context, str, 1).show();
            }
        } else {
            Log.d(FragmentCallback.class.getName(), "MuellInfoTextFragment is null");
        }
    }

    public void onItemRangeInserted(int positionStart, int itemCount) {
        RecyclerView recyclerView = (RecyclerView) target;
        int childCount = recyclerView.j.H();
        for (int i = 0; i < childCount; i++) {
            l0.V_2 holder = RecyclerView.I(recyclerView.j.G(i));
            // Every attached and cached holder at or after positionStart is passed itemCount
            // through m; attached ones pass false and also set j0.f, cached ones pass true.
            if (holder != null && !holder.p() && holder.c >= positionStart) {
                holder.m(itemCount, false);
                recyclerView.j0.f = true;
            }
        }
        ArrayList cached = recyclerView.g.c;
        int size = cached.size();
        for (int i = 0; i < size; i++) {
            l0.V_2 holder = (l0.V_2) cached.get(i);
            if (holder != null && holder.c >= positionStart) {
                holder.m(itemCount, true);
            }
        }
        recyclerView.requestLayout();
        recyclerView.m0 = true;
    }

    public void onItemRangeMoved(int from, int to) {
        RecyclerView recyclerView = (RecyclerView) target;
        int childCount = recyclerView.j.H();
        int cachedOffset = -1;
        int start;
        int end;
        int offset;
        // The range is ordered so start is at most end. Moving 2 to 5 gives offset -1: the holder
        // at 2 gets m(3) and those at 3 to 5 get m(-1). Moving 5 to 2 gives offset 1: the holder
        // at 5 gets m(-3) and those at 2 to 4 get m(1).
        if (from < to) {
            start = from;
            end = to;
            offset = -1;
        } else {
            end = from;
            start = to;
            offset = 1;
        }
        for (int i = 0; i < childCount; i++) {
            l0.V_2 holder = RecyclerView.I(recyclerView.j.G(i));
            if (holder != null) {
                int position = holder.c;
                if (position >= start && position <= end) {
                    if (position == from) {
                        holder.m(to - from, false);
                    } else {
                        holder.m(offset, false);
                    }
                    recyclerView.j0.f = true;
                }
            }
        }
        l0.L_2 recycler = recyclerView.g;
        int cachedStart;
        int cachedEnd;
        // The cached list follows the same rule; cachedOffset keeps its initial -1 when from is
        // less than to.
        if (from < to) {
            cachedStart = from;
            cachedEnd = to;
        } else {
            cachedEnd = from;
            cachedStart = to;
            cachedOffset = 1;
        }
        ArrayList cached = recycler.c;
        int size = cached.size();
        for (int i = 0; i < size; i++) {
            l0.V_2 holder = (l0.V_2) cached.get(i);
            if (holder != null) {
                int position = holder.c;
                if (position >= cachedStart && position <= cachedEnd) {
                    if (position == from) {
                        holder.m(to - from, false);
                    } else {
                        holder.m(cachedOffset, false);
                    }
                }
            }
        }
        recyclerView.requestLayout();
        recyclerView.m0 = true;
    }

    @Override
    public void onListLoaded(ArrayList list) {
        // Only the first element is used; an empty list reports error 999 with an empty message,
        // which shows an empty toast.
        if (!list.isEmpty()) {
            showRoute((InfoText) list.get(0));
        } else {
            onError(999, "");
        }
    }

    @Override
    public void onSuccess(Object obj) {
        showRoute((InfoText) obj);
    }

    @Override
    public void a(h1.e_2 error) {
        ((A2.h_2) this.target).getClass();
    }
}
