/*
 * A single class plays five unrelated roles, picked by the kind field set in each constructor, and
 * the five untyped Object fields mean something different in each role. Kind 0 is the shared
 * picker selection built by getInstance, kind 1 merges loaded categories into a calendar and saves
 * it, kind 2 describes a font request, kind 3 is a string queue stored in SharedPreferences, and
 * kind 4 sends client events to a transport. Each method casts the fields to the types its own
 * role expects, so it only works on an instance of that kind. Queue methods lock on the deque held
 * in pending, while selection methods synchronize on the instance.
 */
package app.calendar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import de.privano.muellkalender.MuellartAuswahlActivity;
import de.privano.muellkalender.OrtAuswahlActivity;
import de.privano.muellkalender.R;
import de.privano.muellkalender.StrasseAuswahlActivity;
import de.privano.muellkalender.widget.MuellabfuhrtermineAppWidgetProvider;

import push.FcmManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

public final class CalendarController implements WebCallback {

    /**
     * Shared kind-0 selection state, created on first use by getInstance.
     */
    public static CalendarController instance;

    /**
     * 0 = selection state
     * 1 = list result handler
     * 2 = font request
     * 3 = topic operation queue
     * 4 = client event logging transport
     */
    public final int kind;

    public Object settings;
    public Object target;
    public Object entries;
    public Object pending;
    public Object executor;

    @Override
    public String toString() {
        // Only kind 2 builds its own text; every other kind falls back to Object.toString.
        switch (kind) {
            case 2: {
                StringBuilder sb = new StringBuilder();
                sb.append("FontRequest {"
                        + "mProviderAuthority: " + (String) settings
                        + ", mProviderPackage: " + (String) target
                        + ", mQuery: " + (String) pending
                        + ", mCertificates:");
                // Each certificate set becomes " [" plus one quoted Base64 hash per byte array
                // plus " ]". For example, two sets holding one hash each give " [ "h1" ] [ "h2"
                // ]", where Base64.DEFAULT also appends a newline inside each quote.
                for (int i = 0; i < ((List<List<byte[]>>) entries).size(); i++) {
                    sb.append(" [");
                    List<byte[]> set = ((List<List<byte[]>>) entries).get(i);
                    for (int j = 0; j < set.size(); j++) {
                        sb.append(" \"");
                        byte[] array = set.get(j);
                        String encodedHash = Base64.encodeToString(array, Base64.DEFAULT);
                        sb.append(encodedHash);
                        sb.append("\"");
                    }
                    sb.append(" ]");
                }
                sb.append("}");
                sb.append("mCertificatesArray: 0");
                return sb.toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * Builds a kind-3 queue and refills its deque from the preference stored under the queue's
     * key, so items survive a restart.
     */
    public static CalendarController restore(SharedPreferences preference, Executor executor) {
        CalendarController queue = new CalendarController(preference, executor);
        synchronized (queue.pending) {
            ((ArrayDeque<String>) queue.pending).clear();
            String queueString = ((SharedPreferences) queue.settings).getString((String) queue.target, "");
            // The stored text is only read when it contains the separator. Splitting with limit -1
            // keeps empty trailing pieces, which the loop below drops, so "a,,b," restores as [a,
            // b].
            if (!TextUtils.isEmpty(queueString) && queueString.contains((String) queue.entries)) {
                String[] queueElements = queueString.split((String) queue.entries, -1);
                if (queueElements.length == 0) {
                    Log.e("FirebaseMessaging", "Corrupted queue. Please check the queue contents and item separator provided");
                }
                for (String element : queueElements) {
                    if (!TextUtils.isEmpty(element)) {
                        ((ArrayDeque<String>) queue.pending).add(element);
                    }
                }
            }
        }
        return queue;
    }

    /**
     * The lock is on the class, so concurrent first calls still create just one kind-0 instance.
     */
    public synchronized static CalendarController getInstance() {
        if (instance == null) {
            instance = new CalendarController();
        }
        return instance;
    }

    public boolean enqueue(String element) {
        boolean added;
        // Empty elements and elements containing the separator are rejected and return false,
        // because the separator would split them into several items when restored.
        if (!TextUtils.isEmpty(element) && !element.contains((String) entries)) {
            synchronized (pending) {
                added = ((ArrayDeque<String>) pending).add(element);
                if (added) {
                    // A task is handed to the executor only when the deque actually changed;
                    // remove2 follows the same rule.
                    C.a_2 runnable = new C.a_2(19, this);
                    ((Executor) executor).execute(runnable);
                }
            }
        } else {
            added = false;
        }
        return added;
    }

    /**
     * Kind 1: a failed load is passed on to the RefreshTask held in pending.
     */
    @Override
    public void onError(int userInputId, String errorMessage) {
        ((RefreshTask) pending).onStepFailed(errorMessage);
    }

    /**
     * Kind 0: builds the calendar from the selection (settings) and target once, keeps it in
     * executor (so isIdle turns false), then copies in the chosen categories and reminders before
     * saving.
     */
    public void refreshWidgets(Context context) {
        if (this.executor == null) {
            this.executor = new WasteCalendar(
                    (AuswahlData) this.settings,
                    (Appointment) this.target
            );
        }

        WasteCalendar entry = (WasteCalendar) this.executor;
        entry.tags = (List<SelectionState>) this.entries;
        entry.alarms = (List<PickupReminder>) this.pending;
        // The calendar is marked done and its start date is cleared before saving.
        entry.done = true;
        entry.startDate = null;

        CalendarManager calendarManager = CalendarManager.getInstance();
        boolean saved = calendarManager.saveEntry((WasteCalendar) this.executor, context);
        // Alarms, widgets and the push manager are only updated when the save reports success.
        if (saved) {
            AlarmScheduler.getInstance().reschedule(context);
            MuellabfuhrtermineAppWidgetProvider.notifyWidgetDataChanged(context);
            FcmManager.getInstance().onCalendarChanged(context, new DatabaseAccess(this, 4, context));
        }
    }

    @Override
    public void onSuccess(Object entries) {
        // A single result is wrapped in a one-element list so it goes through the same merge and
        // save path as a full list.
        CategoryEntry entry = (CategoryEntry) entries;
        ArrayList<CategoryEntry> entries2 = new ArrayList<>();
        entries2.add(entry);
        onListLoaded(entries2);
    }

    public synchronized List<SelectionState> getEntries() {
        // Returns a read-only view, or null before any categories have been chosen; the view still
        // reflects later changes to the underlying list.
        return this.entries == null ? null : Collections.unmodifiableList((List<SelectionState>) this.entries);
    }

    public synchronized AuswahlData getConfig() {
        return (AuswahlData) this.settings;
    }

    @Override
    public void onFinish() {
        ((RefreshTask) this.pending).advance();
    }

    /**
     * True until refreshWidgets has built a calendar; openSelection and openLocationPicker reset
     * it to true.
     */
    public synchronized boolean isIdle() {
        return this.executor == null;
    }

    public String peekNext() {
        synchronized (pending) {
            // Returns the head without removing it, or null when the queue is empty.
            return ((ArrayDeque<String>) pending).peek();
        }
    }

    public boolean remove2(Object element) {
        synchronized (pending) {
            // Removes only the first equal element.
            boolean removed = ((ArrayDeque<String>) pending).remove(element);
            if (removed) {
                C.a_2 runnable = new C.a_2(19, this);
                ((Executor) executor).execute(runnable);
            }
            return removed;
        }
    }

    /**
     * Kind 4: all four required fields are checked before anything is built, and each missing one
     * throws a NullPointerException that names it. The runtime in executor is not checked.
     */
    public void send(u0.a_2 request) {
        E0.f callback = new E0.f(6);
        x0.TransportContext transportContext = (x0.TransportContext) this.settings;
        if (transportContext == null) {
            throw new NullPointerException("Null transportContext");
        } else {
            String transportName = (String) this.target;
            if (transportName == null) {
                throw new NullPointerException("Null transportName");
            } else if ((E0.f) this.pending == null) {
                throw new NullPointerException("Null transformer");
            } else {
                u0.Encoding encoding = (u0.Encoding) this.entries;
                if (encoding == null) {
                    throw new NullPointerException("Null encoding");
                } else {
                    x0.p_2 runtime = (x0.p_2) this.executor;
                    u0.Priority priority = u0.Priority.DEFAULT;
                    // A fresh transport context copies fields a and b of the stored one and sets
                    // DEFAULT priority.
                    I2.d_2 builder = x0.TransportContext.a();
                    builder.V(transportContext.a);
                    builder.i = priority;
                    builder.h = transportContext.b;
                    x0.TransportContext transportContext2 = builder.u();

                    l.t_2 eventBuilder = new l.t_2();
                    HashMap<String, String> map = new HashMap<>();
                    eventBuilder.f_2 = map;
                    // The event's d and e fields come from two values read from the runtime, and
                    // its a field is the fixed transport name.
                    eventBuilder.d = runtime.a.a();
                    eventBuilder.e = runtime.b.a();
                    eventBuilder.a = transportName;
                    v2.e_2 payloadEvent = (v2.e_2) request.a;
                    I2.d_2 encoder = u2.p_2.a;
                    // The request payload is encoded into memory, and those bytes, together with
                    // the configured encoding, become the event payload.
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    try {
                        encoder.x(payloadEvent, output);
                    } catch (IOException e) {
                    }
                    byte[] bytes = output.toByteArray();
                    eventBuilder.c = new x0.EncodedPayload(encoding, bytes);
                    eventBuilder.b = null;
                    x0.h_2 build = eventBuilder.c();

                    C0.c scheduler = (C0.c) runtime.c;
                    C0.a_2 job = new C0.a_2(scheduler, transportContext2, callback, build);
                    // The finished event is handed to the scheduler's executor as a job, so send
                    // returns before it is delivered.
                    scheduler.b.execute(job);
                }
            }
        }
    }

    /**
     * Kind 3: the preference key is "topic_operation_queue" and the separator is a comma. The same
     * separator is used by restore and enqueue.
     */
    public CalendarController(SharedPreferences settings, Executor executor) {
        super();
        this.kind = 3;
        this.pending = new ArrayDeque();
        this.settings = settings;
        this.target = "topic_operation_queue";
        this.entries = ",";
        this.executor = executor;
    }

    /**
     * Kind 0 starts with nothing selected. pending is not assigned here and keeps its default
     * null.
     */
    public CalendarController() {
        super();
        this.kind = 0;
        this.settings = null;
        this.target = null;
        this.entries = null;
        this.executor = null;
    }

    /**
     * Kind 1 field use: executor is the callback whose payload is the calendar, settings the
     * selected date, target the context, entries the end date to save, and pending the RefreshTask
     * to report to.
     */
    public CalendarController(ResultCallback executor, Date selectedDate, Context context, Date date, RefreshTask task) {
        super();
        this.kind = 1;
        this.executor = executor;
        this.settings = selectedDate;
        this.target = context;
        this.entries = date;
        this.pending = task;
    }

    /**
     * Authority, package and certificates must be non-null, while the query may be null.
     */
    public CalendarController(String providerAuthority, String providerPackage, String query, List<List<byte[]>> certificates) {
        super();
        this.kind = 2;
        if (providerAuthority == null) {
            throw new NullPointerException();
        } else {
            this.settings = providerAuthority;
            if (providerPackage == null) {
                throw new NullPointerException();
            } else {
                this.target = providerPackage;
                this.pending = query;
                if (certificates == null) {
                    throw new NullPointerException();
                } else {
                    this.entries = certificates;
                    // The identifier joins the three parts with dashes. For example, authority
                    // "a", package "b" and a null query give "a-b-null".
                    this.executor = providerAuthority + "-" + providerPackage + "-" + query;
                }
            }
        }
    }

    public CalendarController(x0.TransportContext context, u0.Encoding encoding, E0.f transformer, x0.p_2 runtime) {
        super();
        this.kind = 4;
        this.settings = context;
        this.target = "FCM_CLIENT_EVENT_LOGGING";
        this.entries = encoding;
        this.pending = transformer;
        this.executor = runtime;
    }

    /**
     * Clears every derived field before storing the new selection, so a calendar built earlier is
     * dropped and isIdle becomes true again.
     */
    public synchronized void openSelection(Activity activity, AuswahlData selection) {
        this.settings = selection;
        this.target = null;
        this.entries = null;
        this.pending = null;
        this.executor = null;
        Intent intent = null;
        // A non-empty street leads to the street picker; otherwise a non-empty waste type leads to
        // the waste-type picker. When neither is set, no screen is opened and no transition runs.
        if (selection.street != null && !selection.street.isEmpty()) {
            intent = new Intent(activity, StrasseAuswahlActivity.class);
        } else if (this.settings != null && ((AuswahlData) this.settings).muellart != null
                && !((AuswahlData) this.settings).muellart.isEmpty()) {
            intent = new Intent(activity, MuellartAuswahlActivity.class);
        }
        if (intent != null) {
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.fragment_fade_enter, R.anim.fragment_fade_exit);
        }
    }

    /**
     * Clears the whole selection, then starts the place picker.
     */
    public synchronized void openLocationPicker(Context context) {
        this.settings = null;
        this.target = null;
        this.entries = null;
        this.pending = null;
        this.executor = null;
        context.startActivity(new Intent(context, OrtAuswahlActivity.class));
    }

    @Override
    public void onListLoaded(ArrayList list) {
        // Saving is skipped only when a selected date is set and the list came back empty. With no
        // date set, an empty list still saves.
        boolean saveChanges = !((Date) this.settings != null && list.size() <= 0);

        for (CategoryEntry t : (ArrayList<CategoryEntry>) list) {
            WasteCalendar entry = (WasteCalendar) ((ResultCallback) this.executor).payload;
            SelectionState state = AppUtils.findSelectionByName(t.name, entry.tags);

            if (state != null) {
                CategoryEntry base = state.muellart;
                if (base != null) {
                    // Replaces the stored category when its code or its label differs, comparing
                    // null-safely. For example, codes "A" and "A" held in two separate strings
                    // count as equal, so nothing is replaced.
                    if (base.code != t.code && (base.code == null || !base.code.equals(t.code))
                            || base.label != t.label && (base.label == null || !base.label.equals(t.label))) {
                        state.muellart = t;
                    }
                }
            }

            // An entry with a parent that is missing from the calendar but whose parent is present
            // gets added as a new selection.
            if (t.parentName != null) {

                WasteCalendar entry2 = (WasteCalendar) ((ResultCallback) CalendarController.this.executor).payload;
                SelectionState selection = AppUtils.findSelectionByName(t.name, entry2.tags);

                if (selection == null) {
                    state = AppUtils.findSelectionByName(t.parentName, entry2.tags);

                    if (state != null) {
                        // new entry inherits the parent's enabled state
                        selection = new SelectionState(t, state.enabled);
                        CategoryEntry added = selection.muellart;
                        if (added != null) {
                            if (entry2.tags == null) {
                                entry2.tags = new ArrayList<>();
                                entry2.tags.add(selection);
                            } else if (AppUtils.findSelectionByName(added.name, entry2.tags) == null) {
                                entry2.tags.add(selection);
                            }
                        }
                        // Any addition marks the calendar done and clears its start date.
                        entry2.done = true;
                        entry2.startDate = null;

                        if (entry2.alarms != null) {
                            Iterator<PickupReminder> it2 = entry2.alarms.iterator();
                            while (it2.hasNext()) {
                                PickupReminder item = (PickupReminder) it2.next();
                                // A reminder that already lists the entry is skipped; one that
                                // lists the parent gets the new entry appended, so the child is
                                // reminded with its parent.
                                if (AppUtils.findRecipientByName(t.name, (ArrayList<CategoryEntry>) item.entries) != null) {
                                    continue;
                                }
                                CategoryEntry parentEntry2 = AppUtils.findRecipientByName(t.parentName, (ArrayList<CategoryEntry>) item.entries);
                                if (parentEntry2 != null) {
                                    if (item.entries == null) {
                                        item.entries = new ArrayList<>();
                                    }
                                    item.entries.add(t);
                                }
                            }
                        }
                    }
                }
            }
        }

        if (saveChanges) {
            Context context = (Context) this.target;
            // The calendar is stored with the end date from entries only when a context is
            // available.
            if (context != null) {
                ((WasteCalendar) ((ResultCallback) this.executor).payload).endDate = (Date) this.entries;
                CalendarManager manager = CalendarManager.getInstance();
                manager.saveToDb((WasteCalendar) ((ResultCallback) this.executor).payload, context, false);
            }
        }

        ((RefreshTask) this.pending).onStepDone(list.size() > 0);
    }
}
