/*
 * Shows one list that mixes two kinds of stored entries, WasteCalendar and PickupRecord, each
 * wrapped in a ValueHolder. A builds the view, fills a MultiTypeListAdapter2 from the two stores
 * and starts a background GET, handing the response handler a repository that weakly references
 * this fragment. deleteEntry and openEntry branch on which side of the ValueHolder is set. Each
 * successful delete shows an undo bar and then refreshes alarms, widgets and push state through
 * updateWidgetsAndData. The floating action button shows a popup built from menuItems, or opens
 * the location picker when there are none.
 */
package app.calendar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.loopj.android.http.AsyncHttpClient;

import de.privano.muellkalender.MuellartAuswahlActivity;
import de.privano.muellkalender.R;
import de.privano.muellkalender.widget.MuellabfuhrtermineAppWidgetProvider;

import notice.NoticeBar;
import menu.MenuBuilder;
import menu.MenuPopup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.appcompat.widget.PopupMenu;
import push.FcmManager;

public class AppointmentListFragment extends androidx.fragment.app.Fragment implements View.OnClickListener {
    /**
     * Assigned only in A, and only when the list view exists and at least one of the two stores
     * returned a list; deleteEntry calls remove on it.
     */
    public MultiTypeListAdapter2 adapter;
    /**
     * View the undo bars are attached to; when it is null the delete still happens but no undo bar
     * is shown.
     */
    public View anchorView;
    public ListView listView;
    public ProgressBar progressBar;
    /**
     * Holds EventInfo objects: openEntry matches pickup records against their category, and
     * onClick builds popup items from their names.
     */
    public ArrayList menuItems = null;

    /**
     * Runs in fixed order: inflate and bind views, show the progress bar, load both stores, build
     * the adapter, fire the request, hide the progress bar. Any view lookup may yield null, and
     * each later use is guarded.
     */
    @Override
    public final View A(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewInflate = inflater.inflate(R.layout.fragment_planner_list_single, container, false);
        if (viewInflate != null) {
            this.listView = (ListView) viewInflate.findViewById(R.id.listView1);
            this.anchorView = viewInflate.findViewById(R.id.bannerAnchor);
            this.progressBar = (ProgressBar) viewInflate.findViewById(R.id.progressBar);
            FloatingActionButton floatingActionButton = (FloatingActionButton) viewInflate.findViewById(R.id.fab);
            if (floatingActionButton != null) {
                floatingActionButton.setOnClickListener(this);
            }
        }
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // Both stores are read synchronously here, so the list shows locally stored entries before
        // any network response arrives.
        ArrayList<WasteCalendar> arrayListLoadEntries = (ArrayList<WasteCalendar>) CalendarManager.getInstance().loadEntries(m(), true);
        ArrayList<PickupRecord> arrayListLoadAppointments = (ArrayList<PickupRecord>) AppointmentRepository.getInstance().loadAppointments(m(), true);
        ListView listView = this.listView;
        // One null list is allowed; only when both are null, or there is no list view, is the
        // adapter left unset.
        if (listView != null && (arrayListLoadEntries != null || arrayListLoadAppointments != null)) {
            // Calendars are added before pickup records, so in the adapter all WasteCalendar rows
            // come first. For example, two calendars and three records give holders in positions
            // 0–1 and 2–4.
            ArrayList arrayList = new ArrayList();
            if (arrayListLoadEntries != null) {
                Iterator<WasteCalendar> it = arrayListLoadEntries.iterator();
                while (it.hasNext()) {
                    arrayList.add(new ValueHolder(it.next()));
                }
            }
            if (arrayListLoadAppointments != null) {
                Iterator<PickupRecord> it2 = arrayListLoadAppointments.iterator();
                while (it2.hasNext()) {
                    arrayList.add(new ValueHolder(it2.next()));
                }
            }
            // The 2 is passed straight to MultiTypeListAdapter2; its meaning lies in that class.
            MultiTypeListAdapter2 multiTypeListAdapter2 = new MultiTypeListAdapter2(m(), arrayList, 2);
            this.adapter = multiTypeListAdapter2;
            this.listView.setAdapter(multiTypeListAdapter2);
            // Lets the adapter call back into this fragment, for example to reach deleteEntry and
            // openEntry.
            this.adapter.host = this;
        }
        // A fresh repository, not the singleton used above, carries the weak link back to this
        // fragment for the response handler.
        AppointmentRepository scheduleManager = new AppointmentRepository();
        // A WeakReference does not keep the fragment reachable, so a slow response does not hold
        // it in memory after the view is gone.
        scheduleManager.cache = new WeakReference(this);
        Context contextM = m();
        try {
            AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
            // 30 seconds, in milliseconds.
            asyncHttpClient.setTimeout(30000);
            asyncHttpClient.addHeader("Accept", "application/json");
            asyncHttpClient.addHeader("Accept-Encoding", "gzip");
            // The GET is asynchronous; the handler, built with this repository, the context and
            // mode 1, receives the result later.
            asyncHttpClient.get(WebService.getBaseUri(contextM) + "info/termine", new StopsResponseHandler(scheduleManager, contextM, 1));
        } catch (Exception e) {
            // A failure while setting up the request is reported through the same onError path as
            // network errors, with code 999 and the exception message.
            scheduleManager.onError(999, e.getMessage());
        }
        // Runs right after the request is queued, not when it completes.
        ProgressBar progressBar2 = this.progressBar;
        if (progressBar2 != null) {
            progressBar2.setVisibility(View.INVISIBLE);
        }
        return viewInflate;
    }

    /**
     * Drops the view references bound in A so they are not held once the view is torn down; the
     * list, anchor and progress bar are null until A runs again.
     */
    @Override
    public final void D() {
        this.I = true;
        this.listView = null;
        this.anchorView = null;
        this.progressBar = null;
    }

    /**
     * Called after each successful delete: reschedules alarms from the current data, tells the
     * home-screen widget its data changed, and notifies FcmManager with a new SyncCallback.
     */
    public final void updateWidgetsAndData() {
        AlarmScheduler.getInstance().scheduleAlarms(m());
        MuellabfuhrtermineAppWidgetProvider.notifyWidgetDataChanged(m());
        FcmManager.getInstance().onCalendarChanged(m(), new sync.SyncCallback());
    }

    /**
     * Deletes whichever entry the holder carries; when first is set, second is ignored. If neither
     * is set, nothing happens.
     */
    public final void deleteEntry(ValueHolder valueHolderHolder) {
        boolean deleted;
        WasteCalendar scheduleEntry2 = valueHolderHolder.first;
        PickupRecord pickupRecord = valueHolderHolder.second;
        if (scheduleEntry2 != null) {
            CalendarManager calendarManager = CalendarManager.getInstance();
            Context contextM = m();
            // Locking the CalendarManager singleton keeps the database delete and the removal from
            // its cached list atomic toward other code that locks the same object.
            synchronized (calendarManager) {
                DatabaseAccess databaseAccess = null;
                try {
                    databaseAccess = new DatabaseAccess(contextM, 0);
                    // DatabaseAccess is closed in the finally block on both success and failure,
                    // so each call opens and releases its own connection.
                    databaseAccess.open(true);
                    databaseAccess.deleteMuellkalender(scheduleEntry2);
                    // Set only after deleteMuellkalender returns, so an exception leaves the entry
                    // not archived.
                    scheduleEntry2.archived = true;
                    deleted = true;
                } catch (Exception e) {
                    Log.e(CalendarManager.class.getName(), "deleteMuellkalender failed", e);
                    // Duration 1 is Toast.LENGTH_LONG.
                    Toast.makeText(contextM, contextM.getResources().getString(de.privano.muellkalender.R.string.standarderror), 1).show();
                    deleted = false;
                } finally {
                    if (databaseAccess != null) {
                        databaseAccess.close();
                    }
                }
                if (deleted) {
                    ArrayList arrayList = (ArrayList) calendarManager.holder;
                    // A missing cached list is skipped silently; an entry that is absent from an
                    // existing list is logged but does not undo the delete.
                    if (arrayList != null && !arrayList.remove(scheduleEntry2)) {
                        Log.e(CalendarManager.class.getName(), "mListMuellkalender.remove failed");
                    }
                }
            }
            if (deleted) {
                scheduleEntry2.archived = true;
                // The row is removed from the adapter only after the store delete succeeded, so a
                // failed delete leaves the list unchanged.
                this.adapter.remove(valueHolderHolder);
                View view = this.anchorView;
                if (view != null) {
                    NoticeBar undoBar = AppUtils.makeSnackbar(view, R.string.toast_message_removed);
                    // Mode 0 tells ValidatedAddListener that the restore target is a
                    // WasteCalendar; the pickup branch passes 1.
                    undoBar.setAction(de.privano.muellkalender.R.string.restore, new ValidatedAddListener(this, scheduleEntry2, valueHolderHolder, 0));
                    undoBar.show();
                }
                updateWidgetsAndData();
            }
        } else if (pickupRecord != null && AppointmentRepository.getInstance().deleteAppointment(pickupRecord, m())) {
            pickupRecord.archived = true;
            this.adapter.remove(valueHolderHolder);
            View view2 = this.anchorView;
            if (view2 != null) {
                NoticeBar undoBar2 = AppUtils.makeSnackbar(view2, R.string.toast_message_removed);
                undoBar2.setAction(de.privano.muellkalender.R.string.restore, new ValidatedAddListener(this, pickupRecord, valueHolderHolder, 1));
                undoBar2.show();
            }
            updateWidgetsAndData();
        }
    }

    /**
     * Opens a waste calendar in MuellartAuswahlActivity by handing its state over through the
     * CalendarController singleton. A pickup record is instead routed to the first menu item whose
     * category matches its own.
     */
    public final void openEntry(ValueHolder valueHolderHolder) {
        WasteCalendar scheduleEntry2 = valueHolderHolder.first;
        PickupRecord pickupRecord = valueHolderHolder.second;
        if (scheduleEntry2 != null) {
            CalendarController calendarController = CalendarController.getInstance();
            Context context = m();
            synchronized (calendarController) {
                // The source, appointment and tags are assigned by reference; only the alarm list
                // is rebuilt.
                calendarController.settings = scheduleEntry2.source;
                calendarController.target = scheduleEntry2.appointment;
                calendarController.entries = scheduleEntry2.tags;
                // The new list holds a new PickupReminder built from each non-null alarm, and null
                // alarms are dropped. For example, alarms [a, null, b] give a list of two.
                List list = scheduleEntry2.alarms;
                if (list != null) {
                    calendarController.pending = new ArrayList();
                    for (int i = 0; i < list.size(); i++) {
                        PickupReminder reminder2 = (PickupReminder) list.get(i);
                        if (reminder2 != null) {
                            ((List) calendarController.pending).add(new PickupReminder(reminder2));
                        }
                    }
                } else {
                    calendarController.pending = null;
                }
                calendarController.executor = scheduleEntry2;
                // Started inside the lock, after every controller field has been set, so the
                // activity is launched only once the handover is complete.
                context.startActivity(new Intent(context, MuellartAuswahlActivity.class));
            }
            return;
        }
        // Without menuItems, or without a matching item, a pickup record tap does nothing.
        if (pickupRecord != null) {
            ArrayList arrayList = this.menuItems;
            if (arrayList != null) {
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    EventInfo contextStateContainer = (EventInfo) it.next();
                    if (contextStateContainer != null) {
                        String str = contextStateContainer.category;
                        if (str != null) {
                            Category category = pickupRecord.category;
                            // The match ignores case, so "Bio" and "bio" match; the first match
                            // wins and ends the search.
                            if (category != null && str.compareToIgnoreCase(category.categoryName) == 0) {
                                AppRegistry.getInstance().restoreState(pickupRecord, contextStateContainer, m());
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onClick(View view) {
        // Only the floating action button is handled; clicks from other views are ignored.
        if (view.getId() != R.id.fab) {
            return;
        }
        ArrayList arrayList = this.menuItems;
        // A null or empty menuItems skips the popup and goes straight to the location picker.
        if (arrayList != null && !arrayList.isEmpty()) {
            Context contextM = m();
            if (contextM != null) {
                PopupMenu agendaItem = new PopupMenu(contextM, view);
                agendaItem.listener = new FragmentCallbackHandler(this);
                MenuBuilder itemMenu = (MenuBuilder) agendaItem.menu;
                // Id 0 is the new waste calendar, so menu item i uses id i + 1; item 0 gets id 1.
                itemMenu.add(0, 0, 0, R.string.alarm_title_custom);
                // An item whose name is null gets no entry, but later items keep their i + 1 ids,
                // so ids still map back to indexes. With three items and a null name at index 1,
                // ids 1 and 3 are added.
                if (this.menuItems != null) {
                    for (int i = 0; i < this.menuItems.size(); i++) {
                        LocalizedName localizedName = ((EventInfo) this.menuItems.get(i)).name;
                        if (localizedName != null) {
                            int itemId = i + 1;
                            itemMenu.addItem(0, itemId, itemId, localizedName.getLocalizedName());
                        }
                    }
                }
                MenuPopup menuPopup = (MenuPopup) agendaItem.popupHelper;
                // Calling show twice while the popup is open does nothing.
                if (!menuPopup.isShowing()) {
                    // The popup needs an anchor to position against; without one it throws instead
                    // of showing.
                    if (menuPopup.anchorView != null) {
                        menuPopup.showAt(0, 0, false, false);
                    } else {
                        throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
                    }
                }
            }
        } else {
            CalendarController.getInstance().openLocationPicker(m());
        }
    }
}
