/*
 * Keeps pickup records from DatabaseAccess in one cached list and derives views of it: a filter by
 * category name, a JSON export of enabled alarms, and a map from start dates to entry and category
 * pairs. The single field cache holds whatever the current role needs. For the repository methods
 * it is the ArrayList of records. For the callback methods it is a weak fragment reference, a
 * measurement client, a view or another object that each method casts to, so a cast throws if the
 * instance was built for a different role. loadAppointments fills the list and getAllAppointments
 * reuses it. Save, add and delete write to the database first and then update the list.
 */
package app.calendar;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import callbacks.CompletionCallback;
import de.privano.muellkalender.R;
import layers.MarkerLayer;
import listeners.ResultCallback;
import model.MarkerData;
import measurement.EventListener;
import measurement.MeasurementClient;
import measurement.MeasurementService;
import tasks.ViewRunnable;
import tracking.TrackingCallback;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppointmentRepository implements TrackingCallback, WebCallback, CompletionCallback, EventListener, ResultCallback {

    /**
     * Built by getInstance with the no-argument constructor, so its cache starts null and the
     * first list read goes to the database.
     */
    public static AppointmentRepository instance;

    /**
     * Null means no list is loaded; clearCache resets it so the next getAllAppointments reads the
     * database again.
     */
    public Object cache;

    /**
     * Stores the target object that the callback methods cast cache to.
     */
    public AppointmentRepository(Object o) {
        cache = o;
    }

    public AppointmentRepository() {
    }

    /**
     * Synchronized on the class, so two threads can't both see null and each create an instance.
     */
    public static synchronized AppointmentRepository getInstance() {
        if (instance == null) {
            instance = new AppointmentRepository();
        }
        return instance;
    }

    @Override
    public void onMarkerData(MarkerData markerData) {
        Objects.requireNonNull((MarkerLayer) cache);
    }

    @Override
    public void onSuccess(Object o) {

        // Wraps the single result in a one-item list so it passes the same filter as a full list
        // in onListLoaded; o must be an EventInfo or the cast throws.
        EventInfo eventInfo = (EventInfo) o;
        final ArrayList<EventInfo> infos = new ArrayList<EventInfo>();
        infos.add(eventInfo);

        onListLoaded(infos);

    }

    @Override
    public void onError(int errorCode, String errorMessage) {

        // The fragment is held weakly; if it has been collected or m() returns null, the error
        // message is dropped without a toast.
        AppointmentListFragment app = ((WeakReference<AppointmentListFragment>) cache).get();
        if (app != null) {
            if (app.m() != null) {
                Toast toast = Toast.makeText(app.m(), errorMessage, Toast.LENGTH_LONG);
                toast.show();

            }
        }

    }

    @Override
    public void onEvent(String errCode, Bundle errInfo) {
        MeasurementClient executorClient = (MeasurementClient) this.cache;
        // Any non-empty errCode throws; only a null or empty code logs errInfo, with "auto" and
        // "_err" as the first two arguments and the current time.
        if (!TextUtils.isEmpty(errCode)) {
            throw new IllegalStateException("Unexpected call on client side");
        } else {
            MeasurementService outerClass = (MeasurementService) executorClient.service;
            // Throws NullPointerException before anything is logged if the service has no clock.
            Objects.requireNonNull(outerClass.clock);
            executorClient.logEvent("auto", "_err", errInfo, true, true, System.currentTimeMillis());
        }
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onListLoaded(ArrayList items) {

        AppointmentListFragment app = ((WeakReference<AppointmentListFragment>) cache).get();

        if (app != null) {

            // Reset first, so menuItems stays null rather than empty when the input is empty or no
            // item passes the filter.
            app.menuItems = null;
            // Elements are assumed to be EventInfo; any other element type throws
            // ClassCastException in the loop.
            final ArrayList<EventInfo> infos = items;
            for (final EventInfo eventInfo : infos) {

                final String eventLabel = eventInfo.category;
                // An item is kept only when its settings, settings.items, category and query are
                // all non-null.
                if (eventInfo.settings != null && eventInfo.settings.items != null && eventLabel != null && eventInfo.query != null) {
                    if (app.menuItems == null) {
                        app.menuItems = new ArrayList<EventInfo>();
                    }
                    app.menuItems.add(eventInfo);
                }

            }

        }

    }

    @Override
    public void onComplete() {
        ((androidx.fragment.app.U_2) cache).a();
    }


    /**
     * Reads the database only when nothing is cached; returns null if that load fails.
     */
    public synchronized List getAllAppointments(Context context) {
        return loadAppointments(context, false);
    }

    public synchronized ArrayList getAppointmentsByType(Context context, String type) {
        // forUpdate is true, so each call rereads the database before filtering instead of using
        // the cached list.
        List terms = loadAppointments(context, true);

        if (terms != null) {
            final ArrayList allTypes = (ArrayList) terms;
            if (!allTypes.isEmpty()) {
                final ArrayList<PickupRecord> typeTerms = new ArrayList<PickupRecord>();

                for (final PickupRecord term : (ArrayList<PickupRecord>) allTypes) {
                    if (term.category != null) {
                        // The match ignores case, so a category named "Papier" matches type
                        // "papier"; records without a category are skipped.
                        if (term.category.categoryName.compareToIgnoreCase(type) == 0) {
                            typeTerms.add(term);
                        }
                    }
                }

                // Returns an empty list when nothing matches; null only when the load fails or
                // returns no records.
                return typeTerms;
            }

        }

        return null;
    }

    public synchronized JSONArray getSettingsJson(Context context) {

        // Returns null when no records load; otherwise one JSON object for each record that has a
        // category and a non-empty alarm list.
        final List<PickupRecord> allAppointments = getAllAppointments(context);
        if (allAppointments != null && !allAppointments.isEmpty()) {
            final JSONArray json = new JSONArray();
            for (PickupRecord muell : allAppointments) {
                if (muell != null) {
                    try {
                        // Built for each record; "HH:mm" with Locale.US gives, for example,
                        // "07:30" regardless of device locale.
                        final DateFormat df = new SimpleDateFormat("HH:mm", Locale.US);
                        final JSONObject jsonItem = new JSONObject();

                        if (muell.category == null) {
                            Log.e(AppointmentRepository.class.getName(), "ort == null");
                            continue;
                        }
                        jsonItem.put("typ", muell.category.categoryName);
                        jsonItem.put("ort", muell.category.categoryKey);

                        // A record with no alarms adds no entry at all, not even an empty alarme
                        // array.
                        if (muell.alarms != null && !muell.alarms.isEmpty()) {
                            JSONArray array = new JSONArray();
                            for (Reminder alarm : (List<Reminder>) muell.alarms) {
                                // Disabled and null alarms are left out of the array.
                                if (alarm != null && alarm.enabled) {
                                    JSONObject jsonObject = new JSONObject();
                                    final SavedState t = alarm.rule;
                                    if (t != null) {
                                        // Days-before plus time wins when the rule has a position
                                        // and the alarm has a date, for example position 1 with an
                                        // alarm at 18:00 gives tage_vorher 1 and zeit "18:00";
                                        // otherwise a sortKey gives minuten_vorher; otherwise the
                                        // alarm is logged and skipped.
                                        if (t.position != null && alarm.date != null) {
                                            jsonObject.put("tage_vorher", t.position);
                                            jsonObject.put("zeit", df.format(alarm.date));
                                            array.put(jsonObject);
                                        } else if (t.sortKey != null) {
                                            jsonObject.put("minuten_vorher", t.sortKey);
                                            array.put(jsonObject);
                                        } else {
                                            Log.e(AppointmentRepository.class.getName(), "fehlerhafter zeitpunkt");
                                        }
                                    } else {
                                        Log.e(AppointmentRepository.class.getName(), "zeitpunkt == null");
                                    }
                                }
                            }

                            jsonItem.put("alarme", array);
                            // Added even when every alarm was skipped, so alarme can be an empty
                            // array.
                            json.put(jsonItem);
                        }

                    } catch (Exception ex) {
                        Log.e(AppointmentRepository.class.getName(), "getKalenderEinstellungenAlsJSON failed", ex);

                    }
                }
            }
            return json;

        }
        return null;


    }

    public synchronized HashMap getPendingAlarms(Context context) {

        // Wir fassen alle Einträge zu einer Hashmap mit einem Datum als Key zusammen
        // key = Datum
        // value = Liste aller MuellKalender, die an dem Datum geholt werden
        final HashMap pendingAlarms = new HashMap<>();
        final List<PickupRecord> allAppointments = getAllAppointments(context);

        if (allAppointments != null) {

            // Taken once, so every entry is compared against the same instant.
            final Date currentDate = new Date();

            for (final PickupRecord muell : allAppointments) {
                if (muell == null) {
                    continue;
                }
                if (muell.dates != null) {
                    for (final ScheduleEntry entry : (List<ScheduleEntry>) muell.dates) {

                        if (entry != null) {
                            // Entries whose validUntil is before now are skipped; a null
                            // validUntil never expires.
                            if (entry.validUntil != null && entry.validUntil.compareTo(currentDate) < 0) {
                                continue;
                            }

                            // Entries starting on the same validFrom share one list; a null
                            // validFrom is a valid HashMap key.
                            List typenList = (List) pendingAlarms.get(entry.validFrom);
                            if (typenList == null) {
                                typenList = new ArrayList<StatePair>();
                                pendingAlarms.put(entry.validFrom, typenList);
                            }

                            // Prevents duplicates: two records giving an equal entry with the same
                            // category add only one pair.
                            boolean alreadyExists = false;

                            final Category type = muell.category;


                            for (final StatePair modelType : (List<StatePair>) typenList) {
                                // A record with a null category never matches an existing pair.
                                if (modelType.entry != null && entry.equals(modelType.entry) && modelType.details != null && Objects.equals(type, modelType.details)) {
                                    alreadyExists = true;
                                    break;
                                }
                            }

                            if (!alreadyExists) {
                                final StatePair newModel = new StatePair(entry, muell.category);
                                typenList.add(newModel);

                            }
                        }
                    }
                }
            }
        }

        // Never null; an empty map when nothing loads or nothing is current.
        return pendingAlarms;
    }

    public synchronized boolean addAppointment(PickupRecord termin, Context context) {

        if (termin == null) {
            Log.e(AppointmentRepository.class.getName(), "addTerminkalender invalid parameter");
            return false;
        }

        // A negative id marks a new record. saveAppointment inserts it and, once the id is
        // non-negative, calls addAppointment again, which adds it to the list. Back here the loop
        // finds that id, so it is not added twice. The nested call doesn't block because
        // synchronized locks are reentrant.
        if (termin.recordId < 0) {
            if (!saveAppointment(termin, context)) {
                Log.e(AppointmentRepository.class.getName(), "addTerminkalender saveTerminkalender failed");
                return false;
            }
        }

        // Loads the list if none is cached; the second null check covers a failed load.
        if ((ArrayList) cache == null) {
            getAllAppointments(context);
        }

        if ((ArrayList) cache == null) {
            return false;
        }

        boolean mustAdd = true;

        // Stops at the first record with the same id, so a record already in the list by id is
        // never added again.
        for (int i = 0; i < ((ArrayList) cache).size() && mustAdd; ++i) {
            final PickupRecord t1 = (PickupRecord) ((ArrayList) cache).get(i);
            if (t1 != null && t1.recordId == termin.recordId) {
                mustAdd = false;
            }
        }

        // True when the record is already present; otherwise the result of ArrayList.add, which is
        // true.
        return !mustAdd || ((ArrayList) cache).add(termin);
    }

    public synchronized boolean saveAppointment(PickupRecord termin, Context context) {
        // Archived records are refused, so a record removed by deleteAppointment can't be saved
        // again.
        if (termin == null || termin.archived) {
            Log.e(AppointmentRepository.class.getName(), "saveTerminkalender invalid parameter");
            return false;
        }

        final DatabaseAccess myDB = new DatabaseAccess(context, 0);

        try {
            myDB.open(true);

            // Captured before the save because the later recordId check needs the state from
            // before it.
            final boolean isInsert = (termin.recordId < 0);

            if (!myDB.saveTerminkalender(termin)) {
                Toast.makeText(context, context.getResources().getString(R.string.muell_error_save_msg), Toast.LENGTH_LONG).show();
                return false;
            }

            // Updates need no list change; an insert is added to the cached list only if the save
            // left a non-negative id.
            if (!isInsert) {
                return true;
            } else if (termin.recordId >= 0)  {
                return addAppointment(termin, context);
            } else {
                // The save reported success but the id stayed negative; this path returns false.
                Log.e(AppointmentRepository.class.getName(), "saveTerminkalender unexpected error");
            }

        } catch (Exception ex) {
            Log.e(AppointmentRepository.class.getName(), "saveToDB failed", ex);
            Toast.makeText(context, context.getResources().getString(R.string.muell_error_save_msg), Toast.LENGTH_LONG).show();
        } finally {
            // Runs on every path, including the early returns inside the try.
            myDB.close();
        }

        return false;
    }

    public synchronized boolean deleteAppointment(PickupRecord termin, Context context) {
        boolean ok = true;
        DatabaseAccess myDB = null;
        try {
            myDB = new DatabaseAccess(context, 0);
            myDB.open(true);
            myDB.deleteTerminkalender(termin);
            // Set only after the database delete returns without throwing.
            termin.archived = true;

        } catch (Exception ex) {
            Log.e(AppointmentRepository.class.getName(), "deleteTerminkalender failed", ex);
            Toast.makeText(context, context.getResources().getString(R.string.muell_error_delete_msg), Toast.LENGTH_LONG).show();
            ok = false;
        } finally {
            if (myDB != null) {
                myDB.close();
            }
        }

        if (ok) {
            // Removal matches by equals; a null cache skips it, and a failed removal is only
            // logged while the method still returns true.
            if (cache != null && !((ArrayList) cache).remove(termin)) {
                Log.e(AppointmentRepository.class.getName(), "mListTerminkalender.remove failed");
            }
        }

        return ok;
    }

    public synchronized void clearCache() {
        cache = null;
    }

    public synchronized List loadAppointments(Context context, boolean forUpdate) {

        // forUpdate forces a reread even when a list is cached.
        if (cache == null || forUpdate) {

            DatabaseAccess myDB = null;

            try {

                myDB = new DatabaseAccess(context, 0);
                myDB.open(false);

                cache = myDB.getAllTerminkalender();

            } catch (Exception ex) {
                // On failure the previous cache is kept and the user sees a toast, so the return
                // can be stale or null.
                Log.e(AppointmentRepository.class.getName(), "getAllMuellkalender failed", ex);
                Toast.makeText(context, context.getResources().getString(R.string.muell_error_load_msg), Toast.LENGTH_LONG).show();

            } finally {
                if (myDB != null) {
                    myDB.close();
                }
            }

        }

        // getAllTerminkalender must return an ArrayList or null for this cast to succeed.
        return (ArrayList) cache;

    }

    public void focusFirstField() {
        // In this role cache must be a View.
        View view = (View) this.cache;
        if (view == null) {
            return;
        }
        View focus;
        // A text editor, or a view in edit mode, takes focus itself. Otherwise the view that has
        // focus in its window is used, and failing that, the root content view.
        if (view.isInEditMode() || view.onCheckIsTextEditor()) {
            view.requestFocus();
            focus = view;
        } else {
            focus = view.getRootView().findFocus();
        }

        if (focus == null) {
            focus = view.getRootView().findViewById(android.R.id.content);
        }

        // Nothing is posted if the window lacks focus; otherwise ViewRunnable(8, focus) runs later
        // on the view's UI thread.
        if (focus != null && focus.hasWindowFocus()) {
            focus.post(new ViewRunnable(8, focus));
        }

    }


}
