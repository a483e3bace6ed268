/*
 * Serves two roles through the one holder field. Built with the one-argument constructor, it wraps
 * another object: each interface callback casts holder to the type it expects and forwards to it.
 * Reached through getInstance, holder instead caches the ArrayList of WasteCalendar entries read
 * from the database. loadEntries fills that cache lazily and clearCache drops it. saveToDb writes
 * an entry and, for a new one, adds it to the cache through addEntry. getExpiringWarnings,
 * getEntriesByDate and getEntriesAsJson all read the cache through getAllEntries, and the list
 * methods are synchronized on the instance.
 */
package app.calendar;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import de.privano.muellkalender.R;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CalendarManager implements I2.g_2, P0.d_2, O.s_2, l0.f0_2 {
    /**
     * Shared manager, created lazily by getInstance; its holder is the entry cache rather than a
     * wrapped object.
     */
    public static CalendarManager instance;
    @Override
    public View j(int i) {
        return ((l0.F_2) this.holder).u(i);
    }

    @Override
    public O.x0_2 k(View view, O.x0_2 insets) {
        // Kept so the return can tell whether the top value was replaced.
        int oldTop = insets.d();
        e.C_2 owner = (e.C_2) this.holder;
        // Starts equal to oldTop and drops to 0 only when the guard absorbs the top inset.
        int newTop = insets.d();
        View content = owner.A;
        boolean showGuard;
        // Without a content view that has margin layout params, no margins are touched and the
        // guard is hidden at the end.
        if (content != null && (content.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) owner.A.getLayoutParams();
            boolean needsLayout;
            // Only a shown content view gets margins from the insets; a hidden one just has its
            // top margin reset to 0.
            if (owner.A.isShown()) {
                // Both rects are allocated once on the owner and reused on every later call.
                if (owner.h0 == null) {
                    owner.h0 = new Rect();
                    owner.i0 = new Rect();
                }
                Rect rect = owner.h0;
                Rect rect2 = owner.i0;
                // Rect.set takes left, top, right, bottom, so b, d, c and a are read in that
                // order; if the adjustment below fails or is skipped, rect keeps these raw values.
                rect.set(insets.b(), insets.d(), insets.c(), insets.a());
                ViewGroup viewGroup = owner.F;
                // API 29 and newer go through k1_2.a; older versions reach View's hidden
                // computeFitSystemWindows by reflection.
                if (Build.VERSION.SDK_INT >= 29) {
                    boolean checked = l.l1_2.a;
                    l.k1_2.a(viewGroup, rect, rect2);
                } else {
                    // look up the hidden View method once and cache it
                    if (!l.l1_2.a) {
                        // The flag is set before the lookup, so a failed lookup is never retried;
                        // b then stays null and the invoke below is skipped.
                        l.l1_2.a = true;
                        try {
                            Method declaredMethod = View.class.getDeclaredMethod("computeFitSystemWindows", Rect.class, Rect.class);
                            l.l1_2.b = declaredMethod;
                            if (!declaredMethod.isAccessible()) {
                                l.l1_2.b.setAccessible(true);
                            }
                        } catch (NoSuchMethodException ex) {
                            Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.");
                        }
                    }
                    Method method = l.l1_2.b;
                    if (method != null) {
                        try {
                            method.invoke(viewGroup, rect, rect2);
                        } catch (Exception ex) {
                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", ex);
                        }
                    }
                }
                int top = rect.top;
                int left = rect.left;
                int right = rect.right;
                // Side insets for the guard come from the root insets of F, with 0 on both sides
                // when there are none.
                O.x0_2 rootInsets = O.U_2.i(owner.F);
                int insetLeft = rootInsets == null ? 0 : rootInsets.b();
                int insetRight = rootInsets == null ? 0 : rootInsets.c();
                boolean marginsChanged;
                // Margins are written only when one differs, so setLayoutParams runs later only on
                // a real change.
                if (marginLayoutParams.topMargin != top || marginLayoutParams.leftMargin != left || marginLayoutParams.rightMargin != right) {
                    marginLayoutParams.topMargin = top;
                    marginLayoutParams.leftMargin = left;
                    marginLayoutParams.rightMargin = right;
                    marginsChanged = true;
                } else {
                    marginsChanged = false;
                }
                Context context = owner.p;
                // H is created only the first time a positive top margin appears. After that it is
                // resized in place. When top is 0 or less and no guard exists yet, nothing is
                // created.
                if (top <= 0 || owner.H != null) {
                    View view3 = owner.H;
                    if (view3 != null) {
                        ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) view3.getLayoutParams();
                        // The guard's height follows the content's top margin and its sides follow
                        // the root insets; params are reapplied only when one of these differs.
                        if (marginLayoutParams2.height != marginLayoutParams.topMargin || marginLayoutParams2.leftMargin != insetLeft || marginLayoutParams2.rightMargin != insetRight) {
                            marginLayoutParams2.height = marginLayoutParams.topMargin;
                            marginLayoutParams2.leftMargin = insetLeft;
                            marginLayoutParams2.rightMargin = insetRight;
                            owner.H.setLayoutParams(marginLayoutParams2);
                        }
                    }
                } else {
                    // New guard starts GONE (8), spans the full width (-1, MATCH_PARENT) and is as
                    // tall as the top margin, with gravity 51 (Gravity.TOP combined with
                    // Gravity.LEFT).
                    owner.H = new View(context);
                    owner.H.setVisibility(8);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, marginLayoutParams.topMargin, 51);
                    layoutParams.leftMargin = insetLeft;
                    layoutParams.rightMargin = insetRight;
                    owner.F.addView(owner.H, -1, layoutParams);
                }
                View view4 = owner.H;
                boolean hasGuard = view4 != null;
                // Color is set only while the guard is not VISIBLE (0). Flag 8192 is
                // View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, and whether it is set picks one of two
                // colors.
                if (hasGuard && view4.getVisibility() != 0) {
                    owner.H.setBackgroundColor(compat.ColorResources.getColor(context, (owner.H.getWindowSystemUiVisibility() & 8192) != 0 ? R.color.abc_btn_colored_text_material : R.color.abc_secondary_text_material_light));
                }
                // Unless owner.M is set, the guard takes over the top inset, so the top value
                // passed on becomes 0.
                if (!owner.M && hasGuard) {
                    newTop = 0;
                }
                showGuard = hasGuard;
                needsLayout = marginsChanged;
            } else if (marginLayoutParams.topMargin != 0) {
                marginLayoutParams.topMargin = 0;
                showGuard = false;
                needsLayout = true;
            } else {
                showGuard = false;
                needsLayout = false;
            }
            if (needsLayout) {
                owner.A.setLayoutParams(marginLayoutParams);
            }
        } else {
            showGuard = false;
        }
        // The guard's visibility is settled here on every path: VISIBLE (0) only when showGuard,
        // otherwise GONE (8).
        View view5 = owner.H;
        if (view5 != null) {
            view5.setVisibility(showGuard ? 0 : 8);
        }
        // A new insets object is built only when the top value changed, e.g. oldTop 63 and newTop
        // 0; otherwise the original object is passed on.
        return O.U_2.m(view, oldTop != newTop ? insets.f(insets.b(), newTop, insets.c(), insets.a()) : insets);
    }

    @Override
    public void a(boolean flag) {
        D0.h_2 resultCallback = (D0.h_2) ((I2.d_2) this.holder).h;
        if (resultCallback != null) {
            resultCallback.e(false, true);
        }
    }

    @Override
    public void c(M0.b_2 result) {
        boolean success = result.j == 0;
        P0.e_2 client = (P0.e_2) this.holder;
        if (success) {
            client.f(null, client.s());
            return;
        }
        P0.c listener = client.u;
        if (listener != null) {
            listener.b(result);
        }
    }

    @Override
    public int m() {
        l0.F_2 layoutManager = (l0.F_2) this.holder;
        return layoutManager.o - layoutManager.D();
    }

    /**
     * Either the object given to the one-argument constructor or, on the shared instance, the
     * cached entry list; null means the cache is not loaded. Interface callbacks assume the first,
     * list methods the second.
     */
    public Object holder;

    public CalendarManager(Object h) {
        this.holder = h;
    }

    @Override
    public int n() {
        return ((l0.F_2) this.holder).G();
    }

    /**
     * Adds a calendar to the cache, saving it first when its id is negative. A negative id counts
     * as unsaved. The call nests: saveEntry reaches saveToDb, which calls addEntry again once the
     * id is non-negative; that inner call puts the entry in the cache. This outer call then finds
     * the same id and returns true without adding a second copy. The reentrant lock lets the same
     * thread pass through.
     */
    public synchronized boolean addEntry(WasteCalendar calendar, Context context) {
        if (calendar == null) {
            Log.e(CalendarManager.class.getName(), "addMuellkalender invalid parameter");
            return false;
        }
        if (calendar.id < 0 && !saveEntry(calendar, context)) {
            Log.e(CalendarManager.class.getName(), "addMuellkalender saveMuellkalender failed");
            return false;
        }
        // getAllEntries fills holder; if it is still null afterwards, loading failed and the entry
        // cannot be cached.
        if (this.holder == null) {
            getAllEntries(context);
        }
        if (this.holder == null) {
            return false;
        }
        boolean found = false;
        // Linear scan by id that stops at the first match and skips null slots; a duplicate id
        // returns true without adding.
        for (int i = 0; i < ((ArrayList) this.holder).size() && !found; i++) {
            WasteCalendar item = (WasteCalendar) ((ArrayList) this.holder).get(i);
            if (item != null && item.id == calendar.id) {
                found = true;
            }
        }
        return found ? true : ((ArrayList) this.holder).add(calendar);
    }

    public synchronized boolean saveEntry(WasteCalendar calendar, Context context) {
        // Always shows error toasts, since showErrors is passed as true.
        return saveToDb(calendar, context, true);
    }

    @Override
    public int o(View view) {
        // The cast and getClass call throw if holder is null or not an l0.F_2. The result is the
        // view's bottom plus the b.bottom of its l0.G_2 params plus its bottom margin.
        ViewGroup.MarginLayoutParams layoutParams = (l0.G_2) view.getLayoutParams();
        ((l0.F_2) this.holder).getClass();
        return view.getBottom() + ((l0.G_2) view.getLayoutParams()).b.bottom + layoutParams.bottomMargin;
    }

    public synchronized void clearCache() {
        // Forces the next getAllEntries to reload from the database.
        this.holder = null;
    }

    @Override
    public int q(View view) {
        // Mirror of o for the top edge: the view's top minus b.top minus the top margin.
        ViewGroup.MarginLayoutParams layoutParams = (l0.G_2) view.getLayoutParams();
        ((l0.F_2) this.holder).getClass();
        return (view.getTop() - ((l0.G_2) view.getLayoutParams()).b.top) - layoutParams.topMargin;
    }

    @Override
    public void r(boolean flag) {
        D0.h_2 resultCallback = (D0.h_2) ((I2.d_2) this.holder).h;
        if (resultCallback != null) {
            resultCallback.e(false, true);
        }
    }

    /**
     * Replaces the cache from the database when it is empty or reload is set; otherwise returns
     * the cached list as is.
     */
    public synchronized List loadEntries(Context context, boolean reload) {
        if (this.holder == null || reload) {
            DatabaseAccess databaseAccess = null;
            try {
                databaseAccess = new DatabaseAccess(context, 0);
                databaseAccess.open(false);
                this.holder = databaseAccess.getAllMuellkalender();
            } catch (Exception ex) {
                Log.e(CalendarManager.class.getName(), "getAllMuellkalender failed", ex);
                Toast.makeText(context, context.getResources().getString(R.string.error_cant_load_saved_entries), 1).show();
            } finally {
                // Closed in finally on every path, including after a failure in open.
                if (databaseAccess != null) {
                    databaseAccess.close();
                }
            }
        }
        return (ArrayList) this.holder;
    }

    public synchronized List getAllEntries(Context context) {
        // Reads from the cache, hitting the database only when nothing is cached yet.
        return loadEntries(context, false);
    }

    /**
     * Writes a calendar through DatabaseAccess. A null or archived calendar logs an invalid
     * parameter and returns false. showErrors decides whether failures also show a toast.
     */
    public synchronized boolean saveToDb(WasteCalendar calendar, Context context, boolean showErrors) {
        if (calendar != null) {
            if (!calendar.archived) {
                boolean result = false;
                DatabaseAccess databaseAccess = new DatabaseAccess(context, 0);
                try {
                    databaseAccess.open(true);
                    // Read before saveMuellkalender runs, since afterwards a new entry's id is
                    // required to be non-negative.
                    boolean isNew = calendar.id < 0;
                    if (!databaseAccess.saveMuellkalender(calendar)) {
                        if (showErrors) {
                            Toast.makeText(context, context.getResources().getString(R.string.error_cant_save_entry), 1).show();
                        }
                    } else {
                        // A new entry is added to the cache through addEntry, whose result is
                        // returned. A new entry whose id is still negative is logged and yields
                        // false. An existing entry returns true without touching the cache.
                        if (isNew) {
                            if (calendar.id >= 0) {
                                result = addEntry(calendar, context);
                            } else {
                                Log.e(CalendarManager.class.getName(), "saveMuellkalender unexpected error");
                            }
                        } else {
                            result = true;
                        }
                        // Returning inside try still runs the finally block that closes the
                        // database.
                        return result;
                    }
                } catch (Exception ex) {
                    Log.e(CalendarManager.class.getName(), "saveToDB failed", ex);
                    if (showErrors) {
                        Toast.makeText(context, context.getResources().getString(R.string.error_cant_save_entry), 1).show();
                    }
                } finally {
                    databaseAccess.close();
                }
                return false;
            }
        }
        // Reached only for a null or archived calendar.
        Log.e(CalendarManager.class.getName(), "saveMuellkalender invalid parameter");
        return false;
    }

    public synchronized ArrayList getExpiringWarnings(Context context) {
        // Collects warnings for entries that are past or near their end date. Returns null, not an
        // empty list, when there is nothing to report.
        List allEntries = getAllEntries(context);
        ArrayList arrayList = null;
        if (allEntries != null) {
            Date now = null;
            Set dismissedExpired = null;
            Set dismissedExpiring = null;
            for (int i = 0; i < allEntries.size(); i++) {
                WasteCalendar entry = (WasteCalendar) allEntries.get(i);
                if (entry != null) {
                    // The chain appointment, then reminder, then end must be complete; any missing
                    // link leaves expiry null and the entry is skipped.
                    Appointment street = entry.appointment;
                    ValidityInfo validity;
                    Date expiry;
                    if (street != null && (validity = street.reminder) != null) {
                        expiry = (Date) validity.end;
                    } else {
                        expiry = null;
                    }
                    if (expiry != null) {
                        if (now == null) {
                            // The current time is taken once, on the first entry that has an
                            // expiry, and reused for the rest.
                            now = new Date();
                        }
                        // Once past expiry the entry counts as expired. Otherwise it warns only
                        // with under 1814400000 ms left. For example, 10 days is 864000000 ms and
                        // warns, while exactly 21 days is not less and gives nothing.
                        if (now.after(expiry)) {
                            // The set of titles already reported as expired is read from Prefs
                            // once per call, with an empty set when none is stored.
                            if (dismissedExpired == null && (dismissedExpired = Prefs.getInformedExpiredCalendars(context)) == null) {
                                dismissedExpired = new HashSet();
                            }
                            // Dismissal is keyed by street title, so entries with the same title
                            // share one reported state.
                            if (!dismissedExpired.contains(street.title)) {
                                // The result list is created only for the first warning, which is
                                // why the method can return null.
                                if (arrayList == null) {
                                    arrayList = new ArrayList();
                                }
                                arrayList.add(new KeyValue<>(street.title, ExpiryState.IST_ABGELAUFEN));
                            }
                        } else if (expiry.getTime() - now.getTime() < 1814400000L) {
                            // expires within the next 21 days
                            if (dismissedExpiring == null && (dismissedExpiring = Prefs.getInformedExpiringCalendars(context)) == null) {
                                dismissedExpiring = new HashSet();
                            }
                            if (!dismissedExpiring.contains(street.title)) {
                                if (arrayList == null) {
                                    arrayList = new ArrayList();
                                }
                                arrayList.add(new KeyValue<>(street.title, ExpiryState.LAEUFT_BALD_AB));
                            }
                        }
                    }
                }
            }
        }
        return arrayList;
    }

    public synchronized HashMap getEntriesByDate(Context context) {
        // Groups upcoming collection events by date. The map is always returned and is empty when
        // nothing qualifies.
        List allEntries = getAllEntries(context);
        Date today = AppUtils.getToday();
        HashMap hashMap = new HashMap();
        if (allEntries != null) {
            for (int i = 0; i < allEntries.size(); i++) {
                WasteCalendar entry = (WasteCalendar) allEntries.get(i);
                List list = null;
                // Entries lacking either dates or tags contribute nothing.
                List list2 = entry != null ? entry.dates : null;
                List list3 = entry != null ? entry.tags : null;
                if (list2 != null && list3 != null) {
                    for (int i2 = 0; i2 < list2.size(); i2++) {
                        CollectionEvent collectionEvent = (CollectionEvent) list2.get(i2);
                        // An event counts only if its binType is selected in the entry's tags and
                        // its date is today or later, since compareTo of 0 is kept.
                        if (collectionEvent != null && AppUtils.isSelected(collectionEvent.binType, list3) && collectionEvent.date.compareTo(today) >= 0) {
                            list = (List) hashMap.get(collectionEvent.date);
                            if (list == null) {
                                list = new ArrayList();
                                hashMap.put(collectionEvent.date, list);
                            }
                            // contains compares with equals, so an equal event from another
                            // calendar is not listed twice on the same date.
                            if (!list.contains(collectionEvent)) {
                                list.add(collectionEvent);
                            }
                        }
                    }
                }
            }
        }
        return hashMap;
    }

    public synchronized JSONArray getEntriesAsJson(Context context) {
        // Builds a JSON array of entries with their enabled alarms. Returns null when there are no
        // entries or the list is empty.
        JSONArray jSONArray = null;
        List allEntries = getAllEntries(context);
        if (allEntries != null && allEntries.size() != 0) {
            JSONArray jSONArray2 = new JSONArray();
            for (int i = 0; i < allEntries.size(); i++) {
                WasteCalendar entry = (WasteCalendar) allEntries.get(i);
                if (entry != null) {
                    try {
                        // Created per entry with a fixed locale, so times come out as two-digit
                        // hours and minutes, e.g. 18:30, whatever the device locale.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.US);
                        JSONObject jSONObject = new JSONObject();
                        if (entry.source != null) {
                            jSONObject.put("ort", entry.source.name);
                        }
                        if (entry.appointment != null) {
                            jSONObject.put("strasse", entry.appointment.title);
                        }
                        List list = entry.alarms;
                        if (list != null && list.size() > 0) {
                            JSONArray jSONArray3 = new JSONArray();
                            for (int i2 = 0; i2 < list.size(); i2++) {
                                PickupReminder reminder = (PickupReminder) list.get(i2);
                                // Disabled reminders are left out of the alarm list.
                                if (reminder != null && reminder.enabled) {
                                    JSONObject jSONObject2 = new JSONObject();
                                    jSONObject2.put("tage_vorher", reminder.kind);
                                    jSONObject2.put("zeit", simpleDateFormat.format(reminder.date));
                                    List list2 = reminder.entries;
                                    // muellarten is written only when the reminder has entries;
                                    // null items inside it are skipped.
                                    if (list2 != null && list2.size() > 0) {
                                        JSONArray jSONArray4 = new JSONArray();
                                        for (int i3 = 0; i3 < list2.size(); i3++) {
                                            CategoryEntry listItem = (CategoryEntry) list2.get(i3);
                                            if (listItem != null) {
                                                jSONArray4.put(listItem.name);
                                            }
                                        }
                                        jSONObject2.put("muellarten", jSONArray4);
                                    }
                                    jSONArray3.put(jSONObject2);
                                }
                            }
                            jSONObject.put("alarme", jSONArray3);
                            // An entry is added only when its alarms list is non-empty. An entry
                            // without alarms is left out even though ort and strasse were already
                            // set.
                            jSONArray2.put(jSONObject);
                        }
                    } catch (Exception ex) {
                        // A failure is logged and skips only this entry; the loop continues with
                        // the next one.
                        Log.e(CalendarManager.class.getName(), "getKalenderEinstellungenAlsJSON failed", ex);
                    }
                }
            }
            jSONArray = jSONArray2;
        }
        return jSONArray;
    }

    public CalendarManager() {
    }

    public static synchronized CalendarManager getInstance() {
        // Creates the shared instance on first call under the class lock, so concurrent first
        // callers all get the same object.
        CalendarManager manager;
        synchronized (CalendarManager.class) {
            if (instance == null) {
                instance = new CalendarManager();
            }
            manager = instance;
        }
        return manager;
    }
}
