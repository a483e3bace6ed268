/*
 * Routes callbacks from several interfaces to one shared target object, and each method casts
 * target to the type it needs. For OrtAuswahlActivity the activity is held in a WeakReference: a
 * load result either opens a single selection directly or fills the list and autocomplete views,
 * and an error hides progress and shows a toast. The no-argument constructor makes a one-count
 * CountDownLatch that j, k and e release. Other methods schedule delayed runnables on a menu
 * Handler, switch drawer sections, track a stored timestamp in preferences, and match emoji text.
 */
package app.calendar;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.material.navigation.NavigationView;

import de.privano.muellkalender.MainActivity;
import de.privano.muellkalender.OrtAuswahlActivity;
import de.privano.muellkalender.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;

public final class CallbackAdapter implements WebCallback, menu.MenuCallback, p1.e_2, p1.c, P0.b_2, androidx.emoji2.text.q_2, l.k0_2, l.F0_2, p1.f {
    // kind selects the behaviour, target holds the object the callbacks work on
    public final int kind;
    public final Object target;

    /**
     * The weak reference lets a finished activity be collected while a load is still pending, so
     * every activity callback checks get() for null first.
     */
    public CallbackAdapter(OrtAuswahlActivity activity) {
        this.kind = 0;
        target = new WeakReference(activity);
    }

    /**
     * Kind 8 with a latch of count 1: the first call to j, k or e releases any waiting thread, and
     * later calls leave the count at zero.
     */
    public CallbackAdapter() {
        this.kind = 8;
        target = new CountDownLatch(1);
    }

    /**
     * The caller must pass a target that fits the methods it will trigger, because each method
     * casts target without checking and a mismatch throws ClassCastException.
     */
    public CallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void j() {
        ((CountDownLatch) target).countDown();
    }

    @Override
    public void onFinish() {
        // Only hides the progress indicator; a collected activity is logged and nothing else
        // happens.
        OrtAuswahlActivity activity = (OrtAuswahlActivity) ((WeakReference)target).get();
        if(activity != null) {
            OrtAuswahlActivity.hideProgress(activity);
        }else{
            Log.d(CallbackAdapter.class.getName(),"OrtAuswahlActivity is null");
        }
    }

    @Override
    public void k(Exception e) {
        ((CountDownLatch) target).countDown();
    }

    @Override
    public void onListLoaded(ArrayList list) {
        OrtAuswahlActivity activity = (OrtAuswahlActivity) ((WeakReference)target).get();
        if(activity != null) {
            OrtAuswahlActivity.hideProgress(activity);
            // A result of exactly one entry skips the list: that selection opens and this activity
            // finishes. A null single entry falls through and is shown as a one-item list.
            if (list.size() == 1) {
                AuswahlData data = (AuswahlData) list.get(0);
                if (data != null) {
                    CalendarController.getInstance().openSelection(activity,data);
                    activity.finish();
                    return;
                }
            }
            // If the list view is missing, nothing else is set up, including the autocomplete
            // field.
            ListView city = activity.findViewById(R.id.ort_list);
            if (city != null) {
                // Stored on the activity so that the filter call at the end can reach it.
                activity.ortAdapter = new NameListAdapter (activity, R.layout.list_item, list);
                NameListAdapter adp = (NameListAdapter) activity.ortAdapter;
                adp.matcher = new push.FcmManager(4);
                city.setAdapter(adp);
                city.setOnItemClickListener(new ItemClickListener2(3,activity));
                View stadt = activity.findViewById(R.id.ort);
                AutoCompleteTextView textView = (AutoCompleteTextView)stadt;
                if (textView != null) {
                    // The autocomplete field gets a second adapter instance over the same list
                    // instead of sharing activity.ortAdapter.
                    NameListAdapter adp2 = new NameListAdapter (activity, R.layout.list_item, list);
                    adp2.matcher = new push.FcmManager(4);
                    textView.setAdapter(adp2);
                    textView.setOnItemClickListener(new ItemClickListener2(3,activity));
                }
                // The same view, seen as an EditText, supplies any text already typed, and the
                // list adapter is filtered by it, so a query entered before loading finished still
                // narrows the list.
                EditText ortt = (EditText)stadt;
                if(ortt != null) {
                    activity.ortAdapter.getFilter().filter(ortt.getText());
                }
            }
        }else{
            Log.d(CallbackAdapter.class.getName(),"OrtAuswahlActivity is null");
        }
    }

    @Override
    public void onMenuModeChange(menu.MenuBuilder menu) {}

    /**
     * Finds where menu sits in popup.n and posts a k.d_2 for 200 ms later that carries the
     * following entry. If menu is the last of three entries, index becomes 3, which is not below
     * 3, so next stays null but the runnable is still posted.
     */
    @Override
    public void c(menu.MenuBuilder menu, k.n_2 menuView) {
        k.f popup = (k.f) target;
        Handler handler = popup.l_3;
        k.e_2 next = null;
        // All pending messages are cleared first, so only the runnable posted by this call
        // remains.
        handler.removeCallbacksAndMessages(null);
        int index = -1;

        int menuSize = popup.n.size();
        for (int i = 0; i < menuSize; i++) {
            if (menu == ((k.e_2) popup.n.get(i)).b) {
                index = i;
                break;
            }
        }

        // A menu that is not in popup.n schedules nothing.
        if (index != -1) {
            index++;
            if(index < popup.n.size()) {
                next = (k.e_2) popup.n.get(index);
            }
            k.d_2 runnable = new k.d_2(this,next,menuView,menu,0);
            long time = SystemClock.uptimeMillis() + 200;
            // Posting with menu as the token lets n(...) cancel exactly this runnable later.
            popup.l_3.postAtTime(runnable,menu,time);
        }
    }

    /**
     * Returns false without acting when the view's o listener is null; otherwise it maps the item
     * id to a section id and returns true either way.
     */
    @Override
    public boolean onMenuItemSelected(menu.MenuBuilder item, MenuItem menuItem) {
        Object lis = target;
        J1.f listener = ((NavigationView)lis).o;
        if(listener != null) {
            MainActivity act = (MainActivity) ((NavigationView) lis).getContext();
            act.drawerLayout.e(false);

            int id = 0;
            int itemid = menuItem.getItemId();
            ViewBounds vb[] = act.MENU_ENTRIES;
            // Only the first six MENU_ENTRIES are searched; left holds a menu item id and top the
            // section id. For example, if vb[2].left equals itemid, id becomes vb[2].top, and an
            // unmatched id leaves id at 0.
            for (int i = 0; i < 6; i++) {
                ViewBounds index = vb[i];
                if (index.left != itemid) {
                    continue;
                } else {
                    id = index.top;
                    break;
                }
            }
            int cid = act.getCheckedMenuId();
            // The section is opened only when it differs from the one already checked.
            if (cid != id) {
                act.openSection(id);
            }
            return true;
        }else{
            return false;
        }
    }

    @Override
    public void d() {
        ((N0.d_2) target).d();
    }

    @Override
    public void a(int value) {
        ((N0.d_2) target).a(value);
    }

    @Override
    public void onError(int code, String message) {
        OrtAuswahlActivity activiy = (OrtAuswahlActivity)((WeakReference)target).get();
        if(activiy != null) {
            OrtAuswahlActivity.hideProgress(activiy);
            Toast tt = Toast.makeText(activiy, message, Toast.LENGTH_LONG);
            tt.show();
        }else{
            Log.d(CallbackAdapter.class.getName(),"OrtAuswahlActivity is null");
        }
    }

    /**
     * Delegates to e so that both entry points share the kind dispatch.
     */
    @Override
    public void onSuccess(Object result) {
        e(result);
    }

    @Override
    public void e(Object callback) {
        switch(kind) {
            // Kind 0 wraps the single result in a one-element list and reuses onListLoaded, which
            // then opens it directly when it is non-null.
            case 0:
                AuswahlData data = (AuswahlData) callback;
                ArrayList strs = new ArrayList();
                strs.add(data);
                onListLoaded(strs);
                break;

            // Any other kind takes the call as completion and releases the latch, so target must
            // be a CountDownLatch.
            default:
                ((CountDownLatch) target).countDown();
                break;
        }
    }

    /**
     * Removes only messages posted with this menu as the token, which is how c schedules its
     * runnable.
     */
    @Override
    public void n(menu.MenuBuilder menu, k.n_2 menuView) {
        ((k.f) target).l_3.removeCallbacksAndMessages(menu);
    }

    @Override
    public Object f() {
        return this;
    }
    /**
     * True only when a timestamp is stored and more milliseconds have passed since it than
     * service.g.s(null, k1.A_2.R) returns. For example, stored 1,000,000 and now 1,090,000 give a
     * diff of 90,000, which counts as expired only if that limit is below 90,000.
     */
    public boolean isCacheExpired() {
        k1.h0_2 service = (k1.h0_2)target;
        if(hasCacheEntries()) {
            service.n.getClass();
            long current_date = System.currentTimeMillis();

            k1.W_2 prefs = service.h;
            k1.h0_2.i(prefs);
            long exe = prefs.u.a();
            long diff = current_date - exe;

            k1.z_2 flag = k1.A_2.R;
            long maxAge = service.g.s(null, flag);
            if (diff > maxAge) {
                return true;
            }
        }
        return false;
    }
    /**
     * A stored value above zero counts as present; zero or a negative value means none.
     */
    public boolean hasCacheEntries(){
        k1.h0_2 service = (k1.h0_2)target;
        k1.W_2 prefs = service.h;
        k1.h0_2.i(prefs);
        boolean ff = prefs.u.a() > 0;
        return ff;
    }
    /**
     * Builds a relative URI with groups as the path and each attrs entry as a query parameter,
     * stores it in prefs.t and stamps prefs.u with the current time, which isCacheExpired and
     * hasCacheEntries read. For example, groups "x" and attrs {a="1"} give "x?a=1". Nothing is
     * stored when service.g() is true.
     */
    public void recordSearch(String groups, Bundle attrs){
        k1.h0_2 service = (k1.h0_2)target;
        k1.g0_2 component = service.j;
        k1.h0_2.k(component);
        component.m();

        if(!service.g()) {
            String pathh = null;

            if(!attrs.isEmpty()) {
                String path = groups;
                // An empty groups falls back to the path "auto"; groups must be non-null because
                // isEmpty is called on it.
                if(true == groups.isEmpty()) {
                    path = "auto";
                }
                Uri.Builder uri = new Uri.Builder();
                uri.path(path);
                Iterator iter = attrs.keySet().iterator();
                while(iter.hasNext())
                {
                    String key = (String) iter.next();
                    uri.appendQueryParameter(key, attrs.getString(key));
                }

                Uri courses = uri.build();
                pathh = courses.toString();
            }

            // pathh stays null when attrs is empty, so then neither the stored string nor the
            // timestamp changes.
            if (!TextUtils.isEmpty(pathh)) {
                k1.W_2 prefs = service.h;
                k1.h0_2.i(prefs);
                prefs.t.e(pathh);
                k1.h0_2.i(prefs);

                service.n.getClass();

                long current_date = System.currentTimeMillis();
                prefs.u.b(current_date);
            }
        }
    }
    /**
     * Compares the text from start to end with the String held in target. On a match it keeps the
     * low two bits of obj.c, adds the bit of value 4 and returns false, so flags 9 become (9 & 3)
     * | 4 = 5. Otherwise obj is unchanged and it returns true.
     */
    @Override
    public boolean g(CharSequence source, int start, int end, androidx.emoji2.text.EmojiMetadata obj) {
        CharSequence c = source.subSequence(start, end);
        String curl = (String)target;
        boolean ee = TextUtils.equals(c, curl);
        boolean allg = true;
        if(ee) {
            int flags = obj.c;
            flags = flags & 3;
            flags = flags | 4;
            obj.c = flags;
            allg = false;
        }
        return allg;
    }
}
