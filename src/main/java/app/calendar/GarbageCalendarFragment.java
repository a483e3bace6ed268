/*
 * Shows pickup dates as an expandable list with one group per date, merging collection events from
 * CalendarManager with pending appointment alarms from AppointmentRepository. View creation first
 * builds the list from cached data. It then starts a background update at once when any schedule
 * entry or appointment is done or lacks dates, and otherwise only when the last refresh stored in
 * shared preferences is more than two days old. A swipe always starts an update. I() keeps the
 * last seen day in lastCheckedDate so that a change of day clears both caches and rebuilds the
 * list, and each rebuild that yields groups leads to a notification permission request or the news
 * question dialog.
 */
package app.calendar;

import de.privano.muellkalender.R;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import callback.ResultCallback;
import dialog.DialogParams;
import app.calendar.export.CalendarIcsUtils;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;
import ui.RowClickListenerX;

public class GarbageCalendarFragment extends Fragment implements OnRefreshListener, DialogCallback {
    /**
     * Null below API 33 or when building it threw; showCollectionHint treats null as the cue to
     * show the news dialog instead of requesting permission.
     */
    public final androidx.fragment.app.n_2 permissionLauncher;
    /**
     * Date to expand and scroll to, taken from the DATE2SHOW argument; populateList clears it
     * after its first use so later rebuilds keep the user's position.
     */
    public Date dateToShow;
    public ExpandableListView expandableList;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Day seen by the previous I() call; it stays null until then, so the first call never
     * triggers a reload.
     */
    public Date lastCheckedDate;
    /**
     * Stays null when the host context does not implement ModelMarker, because onAttach only logs
     * the cast failure.
     */
    public ModelMarker manageListener;
    public Button hintButton;
    public Button emptyHintButton;

    public GarbageCalendarFragment() {
        this.swipeRefresh = null;
        this.expandableList = null;
        this.lastCheckedDate = null;
        this.manageListener = null;
        // The launcher is registered during construction and only on API 33 and above; any
        // exception leaves permissionLauncher null rather than failing fragment creation.
        ResultCallback cb5Perm = new ResultCallback(7, this);
        androidx.fragment.app.n_2 launcher;
        if (Build.VERSION.SDK_INT >= 33) {
            try {
                androidx.fragment.app.F_2 contract = new androidx.fragment.app.F_2(1);
                launcher = O(new PermissionResultCallback(cb5Perm, 1), contract);
            } catch (Exception e) {
                launcher = null;
            }
        } else
            launcher = null;
        this.permissionLauncher = launcher;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            this.manageListener = (ModelMarker) context;
        } catch (ClassCastException e) {
            Log.e(this.getClass().getName(), context + " must implement OnManageGarbageCalendarsListener");
        }
    }

    @Override
    public final void z(Bundle savedInstanceState) {
        super.z(savedInstanceState);
        BaseBundle arguments = this.l;
        if (arguments != null) {
            // getLong yields 0 for a missing key, so only a positive value sets dateToShow.
            long lmsec = arguments.getLong("DATE2SHOW");
            if (lmsec > 0)
                dateToShow = new Date(lmsec);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_garbagecalendar, container, false);
        if (view != null) {
            // Every view lookup is null-checked, so a layout without one of these views still
            // inflates and the related features are skipped.
            SwipeRefreshLayout swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
            if ((this.swipeRefresh = swipeRefreshLayout) != null) {
                swipeRefreshLayout.setOnRefreshListener(this);
                swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent);
            }
            ExpandableListView expandableListView = view.findViewById(R.id.expandableListView1);
            if ((this.expandableList = expandableListView) != null)
                expandableListView.setGroupIndicator(null); //disable the group expand/collapse indicator completely
            Button button = view.findViewById(R.id.hintButton);
            if ((this.hintButton = button) != null) {
                // Both hint buttons start hidden; the visibility code at the end of this method
                // and I() decide later whether they appear.
                button.setVisibility(View.GONE);
                button.setOnClickListener(new ClickDispatcher(6, this));
            }
            button = view.findViewById(R.id.emptyHintButton);
            if ((this.emptyHintButton = button) != null) {
                button.setVisibility(View.GONE);
                button.setOnClickListener(new ClickHandler(0, this));
            }
            // Builds the list from cached data before any update starts, so known dates show
            // immediately.
            populateList();

            List<WasteCalendar> scheduleEntries = CalendarManager.getInstance().getAllEntries(m());
            // Skip the staleness check and update at once if any schedule entry is done or has no
            // pickup dates; only when no entry or appointment needs attention does the two-day timeout
            // decide.
            if (scheduleEntries == null || scheduleEntries.isEmpty() || !scheduleEntries.stream().anyMatch((me) -> me != null && (me.done || me.dates == null || me.dates.isEmpty()))) {
                List<PickupRecord> appointments = AppointmentRepository.getInstance().getAllAppointments(m());
                if (appointments == null || appointments.isEmpty() || !appointments.stream().anyMatch((pr) -> pr != null && (pr.done || pr.startDate == null)))
                    refreshIfStale();
                else
                    startUpdate(false, false, true);
            } else
                startUpdate(false, false, true);

            // With neither schedule entries nor appointments, hintButton takes the place of the
            // list and the swipe layout.
            boolean hasData = hasEntries();

            if (this.hintButton != null)
                this.hintButton.setVisibility(hasData ? View.GONE : View.VISIBLE);
            if (this.swipeRefresh != null)
                this.swipeRefresh.setVisibility(hasData ? View.VISIBLE : View.GONE);
            if (this.expandableList != null)
                this.expandableList.setVisibility(hasData ? View.VISIBLE : View.GONE);
        }
        androidx.activity.k_2 ka = P();
        MenuActionHandler menuHandler = new MenuActionHandler(2, this);
        androidx.fragment.app.Q_2 owner = this.T;
        //the view's lifecycle owner only exists while the view does
        if (owner == null)
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
        ka.k(menuHandler, owner);
        return view;
    }

    @Override
    public final void D() {
        super.D();
    }

    @Override
    public final void H() {
        super.H();
    }

    @Override
    public final void I() {
        super.I();

        // For example, after the list was built on one day and I() runs again once getToday
        // returns a different date, both caches are dropped, the list is rebuilt, and a stale
        // refresh may start.
        Date now = AppUtils.getToday();
        if (this.lastCheckedDate != null && now.compareTo(this.lastCheckedDate) != 0) {
            CalendarManager.getInstance().clearCache();
            AppointmentRepository.getInstance().clearCache();
            this.populateList();
            refreshIfStale();
        }
        this.lastCheckedDate = now;

        View bv = this.emptyHintButton;
        if (bv != null) {
            Context ctx = m();
            boolean showHint = false;
            // && binds tighter than ||, so this passes when b_2.p() is true and either the
            // permission or the alarm setting is missing, or when isAllowed is false, or when
            // isEnabled is false.
            if (android.support.v4.media.session.b_2.p() && (!AppUtils.hasPermission(ctx) || !AlarmScheduler.isEnabled(ctx))
                    || !AlarmScheduler.isAllowed(ctx) || !AlarmScheduler.isEnabled(ctx)) {
                List<WasteCalendar> scheduleEntries = CalendarManager.getInstance().getAllEntries(m());
                // Only entries carrying reminders count; entries without reminders never trigger the hint.
                showHint = scheduleEntries != null && scheduleEntries.stream().anyMatch((me) -> me.alarms != null && !me.alarms.isEmpty());
                if (!showHint) {
                    List<PickupRecord> appointments = AppointmentRepository.getInstance().getAllAppointments(m());
                    // Appointments are only checked when no schedule entry carries reminders.
                    showHint = appointments != null && appointments.stream().anyMatch((pr) -> pr.alarms != null && !pr.alarms.isEmpty());
                }
            }
            bv.setVisibility(showHint ? View.VISIBLE : View.GONE);
        }
    }

    public final void refreshIfStale() {
        // Example: a last refresh three days ago gives lut + 2 days, which is before now, so an
        // update starts; a refresh one day ago does not.
        long thresholdMS = TimeUnit.DAYS.toMillis(2);
        Date lastUpdTime = null;
        Context ctx = m();
        if (ctx != null) {
            SharedPreferences p = ctx.getSharedPreferences("MuellkalenderSettings", android.content.Context.MODE_PRIVATE);
            if (p != null) {
                // A missing key yields 0, the epoch, which always counts as timed out and forces
                // an update.
                long lut = p.getLong("lastKalenderRefreshTime", 0);
                lastUpdTime = new Date(lut);
            }
        }
        Date now = new Date();
        // A stored time in the future also triggers an update, so a clock set back cannot block
        // refreshing indefinitely.
        if (lastUpdTime == null || lastUpdTime.after(now) || lastUpdTime.getTime() + thresholdMS < now.getTime()) //timed out or unknown
            startUpdate(true, true, false);
    }

    public final void populateList() {
        // Without the list view or m() there is nothing to fill, and returning here also skips the
        // permission and news prompts.
        if (this.expandableList == null || m() == null)
            return;
        try {
            // The matching setRefreshing(false) sits in finally, so the spinner is cleared even
            // when building the list throws.
            setRefreshing(true);

            /** KEY = on which dates are there garbage collections. VALUE = List of items that have to be collected at the given date key. */
            HashMap<Date, List<LoadResult>> dataMap = new HashMap();
            // Collection events that are equal on wasteType, category, detail and date are folded
            // into a single LoadResult per date; only their bin types accumulate.
            HashMap<Date, List<CollectionEvent>> gcmap = CalendarManager.getInstance().getEntriesByDate(m());
            for (Date dt : gcmap.keySet()) {
                List<CollectionEvent> gcevl = gcmap.get(dt);
                if (gcevl != null) {
                    outer:
                    for (CollectionEvent gcev : gcevl) {
                        List<LoadResult> mgcevl = dataMap.get(dt);
                        if (mgcevl == null) {
                            mgcevl = new ArrayList();
                            dataMap.put(dt, mgcevl);
                        }
                        for (LoadResult mgcev : mgcevl) {
                            CollectionEvent other = mgcev.errorValue;
                            //check for equality instead of identity
                            if (other != null && (other == gcev || DatabaseUpgrader.equalsNullSafe(gcev.wasteType, other.wasteType) && DatabaseUpgrader.equalsNullSafe(gcev.category, other.category)
                                    && DatabaseUpgrader.equalsNullSafe(gcev.detail, other.detail) && DatabaseUpgrader.equalsNullSafe(gcev.date, other.date))) {
                                CategoryEntry gbt = gcev.binType;
                                // itemList is created only on the first duplicate and is seeded
                                // with the first event's bin type. For example, two equal events
                                // with bins A and B end as one entry with [A, B], while a lone
                                // event keeps itemList null.
                                if (mgcev.itemList == null) {
                                    ArrayList glist = mgcev.itemList = new ArrayList();
                                    if (mgcev.errorValue != null)
                                        glist.add(mgcev.errorValue.binType); /* 1st of this type */
                                }
                                mgcev.itemList.add(gbt);
                                continue outer;
                            }
                        }
                        // No equal event exists yet for this date, so the event starts its own
                        // row.
                        LoadResult mgcev2 = new LoadResult(gcev);
                        mgcevl.add(mgcev2);
                    }
                }
            }

            HashMap<Date, List<StatePair>> appmap = AppointmentRepository.getInstance().getPendingAlarms(m());
            for (Date dt : appmap.keySet()) {
                // Appointment keys are truncated to the day, so an appointment with a time joins
                // the group whose date key equals that day rather than forming its own group.
                Date dd = AppUtils.truncateToDay(dt);
                List<StatePair> dapps = appmap.get(dt);
                if (dapps != null) {
                    for (StatePair app : dapps) {
                        List<LoadResult> mgcevl = dataMap.get(dd);
                        if (mgcevl == null) {
                            mgcevl = new ArrayList();
                            dataMap.put(dd, mgcevl);
                        }
                        LoadResult lr = new LoadResult(app);
                        mgcevl.add(lr);
                    }
                }
            }

            ArrayList<Date> dates = new ArrayList(dataMap.keySet());

            if (!dates.isEmpty()) {
                // Sorted ascending, so group 0 is the earliest date; the code uses an index into
                // dates as the group position.
                Collections.sort(dates);
                // Alarms are rescheduled after each rebuild, but only when at least one date
                // exists.
                AlarmScheduler.getInstance().scheduleAlarms(m());
            }

            CollectionListAdapter expListAdapter = new CollectionListAdapter(m(), dataMap, dates);
            this.expandableList.setAdapter(expListAdapter);
            //expand/show the first group
            if (expListAdapter.getChildrenCount(0) > 0)
                expandableList.expandGroup(0);
            if (this.dateToShow != null) {
                try {
                    int showpos = dates.indexOf(this.dateToShow);
                    if (showpos >= 0) { //same date, exact
                        // Index 0 needs no extra step here, since the first group is handled by
                        // the expansion above.
                        if (showpos != 0) {
                            expandableList.expandGroup(showpos); //expand/show this one, because it contains the entry/date to show/scroll to
                            expandableList.post(new RowClickListenerX(showpos, 1, this));
                        }
                    } else { //no exact match, try the day only
                        // The fallback to the day applies only when dateToShow carries a time of
                        // day; a plain day with no exact match is simply not shown.
                        if (AppUtils.hasTimeComponent(this.dateToShow)) {
                            Date dd = AppUtils.truncateToDay(this.dateToShow);
                            showpos = dates.indexOf(dd);
                            if (showpos >= 0 && showpos != 0) {
                                expandableList.expandGroup(showpos); //expand/show this one, because it contains the entry/date to show/scroll to
                                expandableList.post(new RowClickListenerX(showpos, 1, this));
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e(this.getClass().getName(), "showDate failed", e);
                }
                this.dateToShow = null; //reset, only select it the first time, not when the list gets re-populated
            }
        } finally {
            setRefreshing(false);
            // The permission or news prompt follows only a rebuild that produced at least one
            // group.
            if (expandableList.getCount() > 0)
                showCollectionHint();
        }
    }

    public final boolean hasEntries() {
        // Returns false only when both sources are null or empty; appointments are read only if
        // schedule entries are missing.
        List<WasteCalendar> scheduleEntries = CalendarManager.getInstance().getAllEntries(m());
        boolean hasData = true;
        if (scheduleEntries == null || scheduleEntries.isEmpty()) {
            List<PickupRecord> appointments = AppointmentRepository.getInstance().getAllAppointments(m());
            if (appointments == null || appointments.isEmpty())
                hasData = false;
        }
        return hasData;
    }

    @Override
    public final void onDialogResult(androidx.fragment.app.DialogFragment dialog) {
        String check = dialog.D;
        // Only a dialog whose D equals icsExport is handled. A null context skips the share
        // without notice, while any exception while sharing shows the call_failed toast.
        if (check != null && check.compareTo("icsExport") == 0) {
            try {
                Context ctx = m();
                if (ctx != null)
                    CalendarIcsUtils.shareCalendarFile(ctx);
            } catch (Exception e) {
                Toast.makeText(m(), p().getString(R.string.call_failed), Toast.LENGTH_LONG).show();
            }
        }
    }

    public final void showCollectionHint() {
        androidx.fragment.app.n_2 launcher = this.permissionLauncher;
        // A launcher exists only on API 33 and above, so the version check below holds whenever
        // this branch runs; rationale is shown with the request when AppUtils needs it.
        if (launcher != null) {
            ResultCallback ap = new ResultCallback(7, this);
            String rationale = p().getString(R.string.permissionnotificationrationale);
            if (Build.VERSION.SDK_INT >= 33)
                AppUtils.requestPermissions(AppUtils.notificationPermissions, this, launcher, ap, rationale);
        } else
            this.showNewsDialog();
    }

    public final void showNewsDialog() {
        StartupMessageRunnable smr = new StartupMessageRunnable(this, 0);
        Context ctx = m();
        if (this.hasEntries()) {
            // The startup message runs directly when there is no context, no news URL is
            // configured, or the question was already shown; the question dialog is offered only
            // when entries exist.
            if (ctx == null || ctx.getString(R.string.newsurl).isEmpty() || Prefs.getBoolean(ctx, "pushMessagesWantNewsQuestionShown", false))
                smr.run();
            else {
                // Weak references let the button listeners reach the context and the runnable
                // without keeping either from being garbage collected.
                WeakReference<Context> cw = new WeakReference(ctx);
                WeakReference<Runnable> sw = new WeakReference(smr);
                AlertDialogBuilder alb = new AlertDialogBuilder(ctx);
                DialogParams params = (DialogParams) alb.params;
                params.title = params.context.getText(R.string.app_name);
                params.message = params.context.getText(R.string.known_issues_question);
                params.cancelable = false;
                // Both buttons share the same references and differ only in the last argument, 0
                // for the positive button and 1 for the negative one.
                alb.setPositiveButton(R.string.know_issues, new ReminderDialogListener(cw, sw, 0));
                alb.setNegativeButton(R.string.know_issues_deny, new ReminderDialogListener(cw, sw, 1));
                alb.create().show();
            }
        } else
            smr.run();
    }

    @Override
    public final void onRefresh() {
        // A swipe always updates with forceschedule false and scheduleOnlyIfNew true, unlike the
        // stale check in refreshIfStale, which passes true and false.
        startUpdate(true, false, true);
    }

    /**
     * View.post queues the change on the UI thread, so the background update can toggle the
     * spinner safely; before the swipe layout is found this does nothing.
     */
    public final synchronized void setRefreshing(boolean refreshing) {
        if (this.swipeRefresh != null)
            this.swipeRefresh.post(new MainThreadRunnable(this, refreshing, 0));
    }

    public final void startUpdate(boolean refresh, boolean forceschedule, boolean scheduleOnlyIfNew) {
        // Nothing starts when m() returns null; otherwise each call starts a new thread, and the
        // three flags go unchanged into RefreshCallback and TaskRunnable.
        Context ctx = m();
        if (ctx != null) {
            RefreshCallback rfc = new RefreshCallback(this, forceschedule, scheduleOnlyIfNew);
            //runs in a background thread instead of the UI thread
            Thread thread = new Thread(new TaskRunnable(ctx, rfc, refresh));
            thread.start();
        }
    }

}
