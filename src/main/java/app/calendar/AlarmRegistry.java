/*
 * Bundles many unrelated roles into one class, picked by the constructor used and the kind code,
 * with the untyped fields state and store holding whatever that role needs. The shared instance
 * from getInstance keeps outbox messages: a cached list in store and a set of in-flight ids in
 * state. Its synchronized methods save messages to the database, start uploads and broadcast
 * status changes in-process. Other instances forward map calls as binder transactions, route
 * marker events to per-marker listeners, persist installation data as JSON, look up transport
 * backends, apply window insets and finish refresh jobs. Methods cast state and store to their
 * role's types, so they only work on an instance built for that role.
 */
package app.calendar;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.emoji2.text.A_2;
import androidx.emoji2.text.q_2;
import androidx.emoji2.text.EmojiMetadata;
import androidx.emoji2.text.y_2;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.s_2;
import androidx.fragment.app.Fragment;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import de.privano.muellkalender.MainActivity;
import de.privano.muellkalender.MuellAblagerungMeldungActivity;

import analytics.EventBuilder;
import broadcast.ReceiverEntry;
import broadcast.BroadcastManager;
import app.callback.AlarmResultCallback;
import common.Preconditions;
import core.Checks;
import core.Insets;
import de.privano.muellkalender.R;

import wrapper.IWrappedObject;
import installations.InstallationStore;
import ipc.RemoteDelegate;
import listeners.InfoWindowAdapter;
import listeners.InfoWindowLongClickListener;
import listeners.ListenerWrapper;
import map.internal.MapReadyListener;
import listeners.MarkerClickListener;
import mapsapi.MapDelegate;
import mapsapi.UiSettingsDelegate;
import mapsbinder.DelegateFactory;
import mapsbinder.MarkerDelegate;
import mapsbinder.MarkerDelegateProxy;
import mapsbinder.ParcelUtils;
import markermanager.AsyncInit;
import markermanager.MarkerEntry;
import model.MarkerData;
import model.MarkerImpl;
import model.MarkerOptionsData;
import persisted.InstallationInfo;
import util.pool.BoundedPool;
import prefs.PrefsDefaults;
import push.AlarmUpdateCallback;
import push.FcmManager;
import recycler.BoundFlags;
import l0.f0_2;
import sheet.SheetHolder;
import shared.MatrixData;
import shared.RegistrationStatus;
import ui.LayoutUtils;
import ui.SubscriptionResult;
import O.u0_2;
import O.x0_2;
import work.WorkResult;
import work.WorkRunnable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class AlarmRegistry implements InfoWindowLongClickListener, MapReadyListener, InfoWindowAdapter, MarkerClickListener, ResponseListener, AlarmUpdateCallback, O.s_2, ActionCallback, q_2, com.google.android.gms.internal.measurement.v_2 {
    /**
     * Shared registry created by getInstance with kind 0. Its state is the set of in-flight
     * message ids and its store is the cached message list.
     */
    public static AlarmRegistry instance;
    /**
     * Role code set once by each constructor. The int-only constructor branches on 9 and 13,
     * toString on 7 and 19; other values only label which constructor built the instance.
     */
    public final int kind;
    /**
     * Role-specific value: the id set, a FragmentManager, BoundFlags, the backend map, an
     * InstallationStore, a Handler, the marker map, an insets record or JobParameters, depending
     * on the constructor.
     */
    public Object state;
    /**
     * Second role-specific value. It is often a lazily filled cache (message list, installation
     * file, emoji wrapper) that is null until its first use.
     */
    public Object store;

    /**
     * Kind 9 gets a SparseIntArray and the default preferences. Kind 13 gets the two TreeMaps that
     * dispatchEvent walks. Any other kind, including 0 from getInstance, gets an empty id set and
     * a null store, which loadMessages fills on first use.
     */
    public AlarmRegistry(int kind) {
        this.kind = kind;
        switch (kind) {
            case 9:
                this.store = new SparseIntArray();
                this.state = PrefsDefaults.DEFAULT;
                return;
            case 13:
                this.store = new TreeMap();
                this.state = new TreeMap();
                return;
            default:
                this.state = new HashSet();
                this.store = null;
        }
    }

    /**
     * Synchronized on the class so that two threads calling at once cannot each create a registry
     * with its own pending-id set.
     */
    public static synchronized AlarmRegistry getInstance() {
        if (instance == null) {
            instance = new AlarmRegistry(0);
        }

        return instance;
    }

    /**
     * Matches an intent carrying the message id against receivers registered in BroadcastManager
     * for this action. Matching entries are queued as one pending broadcast, and delivery happens
     * later when the hub's handler processes message 1, not inside this call. If no receiver is
     * registered for the action, or none matches, nothing is queued.
     */
    public static void broadcastStatusChanged(OutboxMessage message, Context context) {
        Intent intent = new Intent("ActionNachrichtStatusChanged");
        intent.putExtra("ExtraNachrichtID", message.id);
        BroadcastManager hub = BroadcastManager.getInstance(context);
        // The receiver table is locked for the whole match so that registrations cannot change
        // between lookup and queuing.
        synchronized (hub.receivers) {
            String action = intent.getAction();
            String resolvedType = intent.resolveTypeIfNeeded(hub.appContext.getContentResolver());
            Uri data = intent.getData();
            String scheme = intent.getScheme();
            Set<String> categories = intent.getCategories();
            // The debug bit in the intent flags only turns on verbose logging of each resolution
            // step; it does not change which receivers match.
            boolean debug = (intent.getFlags() & 8) != 0;
            if (debug) {
                Log.v("LocalBroadcastManager", "Resolving type " + resolvedType + " scheme " + scheme + " of intent " + intent);
            }

            // Only filters registered under this exact action string are candidates. A null list
            // means no receiver and the method ends without queuing.
            ArrayList filters = (ArrayList) hub.actions.get(intent.getAction());
            if (filters != null) {
                if (debug) {
                    Log.v("LocalBroadcastManager", "Action list: " + filters);
                }

                ArrayList receivers = null;
                for (int index = 0; index < filters.size(); index++) {
                    ReceiverEntry filter = (ReceiverEntry) filters.get(index);
                    if (debug) {
                        Log.v("LocalBroadcastManager", "Matching against filter " + filter.filter);
                    }

                    // The broadcasting flag marks an entry already picked during this pass, so the
                    // same entry reached twice is added only once.
                    if (filter.broadcasting) {
                        if (debug) {
                            Log.v("LocalBroadcastManager", "  Filter's target already added");
                        }
                    } else {
                        int match = filter.filter.match(action, resolvedType, scheme, data, categories, "LocalBroadcastManager");
                        // Non-negative results are matches. The negative codes -4 to -1 are only
                        // turned into text for the debug log below.
                        if (match >= 0) {
                            if (debug) {
                                Log.v("LocalBroadcastManager", "  Filter matched!  match=0x" + Integer.toHexString(match));
                            }

                            if (receivers == null) {
                                receivers = new ArrayList();
                            }

                            receivers.add(filter);
                            filter.broadcasting = true;
                        } else if (debug) {
                            String reason;
                            if (match == -4) {
                                reason = "category";
                            } else if (match == -3) {
                                reason = "action";
                            } else if (match == -2) {
                                reason = "data";
                            } else if (match == -1) {
                                reason = "type";
                            } else {
                                reason = "unknown reason";
                            }

                            Log.v("LocalBroadcastManager", "  Filter did not match: " + reason);
                        }
                    }
                }

                // The flags are cleared before queuing so that the same entries can match the next
                // broadcast.
                if (receivers != null) {
                    for (int index = 0; index < receivers.size(); index++) {
                        ((ReceiverEntry) receivers.get(index)).broadcasting = false;
                    }

                    // The pending record is another AlarmRegistry built with the three-argument
                    // constructor: the intent goes into state, the matched receivers into store,
                    // and kind is 15.
                    hub.pendingBroadcasts.add(new AlarmRegistry(intent, 15, receivers));
                    // Only one wake-up message is kept queued; when handled, it drains all pending
                    // broadcasts, so further posts would be redundant.
                    if (!hub.handler.hasMessages(1)) {
                        hub.handler.sendEmptyMessage(1);
                    }
                }
            }
        }
    }

    /**
     * Holds the registry's own monitor, the same one its synchronized methods use. Removing the id
     * and broadcasting therefore cannot interleave with markAsSent or isMessagePending, and
     * receivers see the message as no longer pending.
     */
    public static void removeAndBroadcast(AlarmRegistry registry, OutboxMessage message, Context context) {
        synchronized (registry) {
            ((HashSet) registry.state).remove(message.id);
            broadcastStatusChanged(message, context);
        }
    }

    /**
     * Deletes attachment files only when they sit directly in the app's external pictures folder;
     * files elsewhere or missing are left alone. A failure on one file is logged and the loop
     * continues. The attachment list is cleared at the end whatever happened to the files, and a
     * null message is ignored.
     */
    public static void deleteAttachments(OutboxMessage message, Context context) {
        if (message != null) {
            List attachments = message.alarms;
            if (attachments != null && !attachments.isEmpty()) {
                for (TimedUri attachment : (List<TimedUri>) attachments) {
                    if (attachment != null) {
                        Uri uri = attachment.uri;
                        if (uri != null && uri.getPath() != null) {
                            try {
                                File file = (new File(uri.getPath())).getAbsoluteFile();
                                if (file.exists()) {
                                    // getExternalFilesDir returns null when external storage is
                                    // unavailable, and then no file is deleted.
                                    File picturesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                                    if (picturesDir != null) {
                                        File parent = file.getParentFile();
                                        // only files directly inside the app's own pictures folder are deleted
                                        if (parent != null && parent.compareTo(picturesDir) == 0 && !file.delete()) {
                                            Log.e(AppUtils.class.getName(), "delete file failed");
                                        }
                                    }
                                }
                            } catch (Exception error) {
                                Log.e(AppUtils.class.getName(), "delete file failed", error);
                            }
                        }
                    }
                }
            }

            // Cleared even if deletes failed, so a later call will not retry those files.
            message.alarms = null;
        }
    }

    /**
     * Each dispatch method first passes the event on through the w fragment of the wrapped
     * FragmentManager, when that field is set. It then looks at the registered list in store. The
     * viewCreated argument is not used; true is forwarded instead.
     */
    public final void dispatchActivityCreated(boolean viewCreated) {
        Fragment fragment = ((FragmentManager) this.state).w;
        if (fragment != null) {
            fragment.o().m.dispatchActivityCreated(true);
        }

        // Store is the CopyOnWriteArrayList from the FragmentManager constructor. Its iterator
        // walks a snapshot, so registrations made during dispatch do not affect this pass.
        Iterator it = ((CopyOnWriteArrayList) this.store).iterator();
        if (it.hasNext()) {
            Checks.checkCast(it.next());
            throw null;
        }
    }

    /**
     * Same pattern as dispatchActivityCreated. The context read from the manager is not passed
     * anywhere.
     */
    public final void dispatchAttached(boolean viewCreated) {
        FragmentManager fragmentManager = (FragmentManager) this.state;
        Context context = fragmentManager.u.g;
        Fragment fragment = fragmentManager.w;
        if (fragment != null) {
            fragment.o().m.dispatchAttached(true);
        }

        Iterator it = ((CopyOnWriteArrayList) this.store).iterator();
        if (it.hasNext()) {
            Checks.checkCast(it.next());
            throw null;
        }
    }

    /**
     * Same pattern: w fragment first, then the registered list.
     */
    public final void dispatchCreated(boolean viewCreated) {
        Fragment fragment = ((FragmentManager) this.state).w;
        if (fragment != null) {
            fragment.o().m.dispatchCreated(true);
        }

        Iterator it = ((CopyOnWriteArrayList) this.store).iterator();
        if (it.hasNext()) {
            Checks.checkCast(it.next());
            throw null;
        }
    }

    /**
     * Same pattern for destruction.
     */
    public final void dispatchDestroyed(boolean viewCreated) {
        Fragment fragment = ((FragmentManager) this.state).w;
        if (fragment != null) {
            fragment.o().m.dispatchDestroyed(true);
        }

        Iterator it = ((CopyOnWriteArrayList) this.store).iterator();
        if (it.hasNext()) {
            Checks.checkCast(it.next());
            throw null;
        }
    }

    /**
     * Same pattern for detaching.
     */
    public final void dispatchDetached(boolean viewCreated) {
        Fragment fragment = ((FragmentManager) this.state).w;
        if (fragment != null) {
            fragment.o().m.dispatchDetached(true);
        }

        Iterator it = ((CopyOnWriteArrayList) this.store).iterator();
        if (it.hasNext()) {
            Checks.checkCast(it.next());
            throw null;
        }
    }

    /**
     * Same pattern for pausing.
     */
    public final void dispatchPaused(boolean viewCreated) {
        Fragment fragment = ((FragmentManager) this.state).w;
        if (fragment != null) {
            fragment.o().m.dispatchPaused(true);
        }

        Iterator it = ((CopyOnWriteArrayList) this.store).iterator();
        if (it.hasNext()) {
            Checks.checkCast(it.next());
            throw null;
        }
    }

    /**
     * Same pattern as dispatchAttached, including the unused context read.
     */
    public final void dispatchPreAttached(boolean viewCreated) {
        FragmentManager fragmentManager = (FragmentManager) this.state;
        Context context = fragmentManager.u.g;
        Fragment fragment = fragmentManager.w;
        if (fragment != null) {
            fragment.o().m.dispatchPreAttached(true);
        }

        Iterator it = ((CopyOnWriteArrayList) this.store).iterator();
        if (it.hasNext()) {
            Checks.checkCast(it.next());
            throw null;
        }
    }

    /**
     * Same pattern for the pre-create step.
     */
    public final void dispatchPreCreated(boolean viewCreated) {
        Fragment fragment = ((FragmentManager) this.state).w;
        if (fragment != null) {
            fragment.o().m.dispatchPreCreated(true);
        }

        Iterator it = ((CopyOnWriteArrayList) this.store).iterator();
        if (it.hasNext()) {
            Checks.checkCast(it.next());
            throw null;
        }
    }

    /**
     * Same pattern for resuming.
     */
    public final void dispatchResumed(boolean viewCreated) {
        Fragment fragment = ((FragmentManager) this.state).w;
        if (fragment != null) {
            fragment.o().m.dispatchResumed(true);
        }

        Iterator it = ((CopyOnWriteArrayList) this.store).iterator();
        if (it.hasNext()) {
            Checks.checkCast(it.next());
            throw null;
        }
    }

    /**
     * Same pattern for saving instance state.
     */
    public final void dispatchSaveInstanceState(boolean viewCreated) {
        Fragment fragment = ((FragmentManager) this.state).w;
        if (fragment != null) {
            fragment.o().m.dispatchSaveInstanceState(true);
        }

        Iterator it = ((CopyOnWriteArrayList) this.store).iterator();
        if (it.hasNext()) {
            Checks.checkCast(it.next());
            throw null;
        }
    }

    /**
     * Same pattern for starting.
     */
    public final void dispatchStarted(boolean viewCreated) {
        Fragment fragment = ((FragmentManager) this.state).w;
        if (fragment != null) {
            fragment.o().m.dispatchStarted(true);
        }

        Iterator it = ((CopyOnWriteArrayList) this.store).iterator();
        if (it.hasNext()) {
            Checks.checkCast(it.next());
            throw null;
        }
    }

    /**
     * Same pattern for stopping.
     */
    public final void dispatchStopped(boolean viewCreated) {
        Fragment fragment = ((FragmentManager) this.state).w;
        if (fragment != null) {
            fragment.o().m.dispatchStopped(true);
        }

        Iterator it = ((CopyOnWriteArrayList) this.store).iterator();
        if (it.hasNext()) {
            Checks.checkCast(it.next());
            throw null;
        }
    }

    /**
     * Same pattern for view creation.
     */
    public final void dispatchViewCreated(boolean viewCreated) {
        Fragment fragment = ((FragmentManager) this.state).w;
        if (fragment != null) {
            fragment.o().m.dispatchViewCreated(true);
        }

        Iterator it = ((CopyOnWriteArrayList) this.store).iterator();
        if (it.hasNext()) {
            Checks.checkCast(it.next());
            throw null;
        }
    }

    /**
     * Same pattern for view destruction.
     */
    public final void dispatchViewDestroyed(boolean viewCreated) {
        Fragment fragment = ((FragmentManager) this.state).w;
        if (fragment != null) {
            fragment.o().m.dispatchViewDestroyed(true);
        }

        Iterator it = ((CopyOnWriteArrayList) this.store).iterator();
        if (it.hasNext()) {
            Checks.checkCast(it.next());
            throw null;
        }
    }

    /**
     * Walks child indices from min toward max, excluding max, one step at a time; for example min
     * 5 and max 2 visits 5, 4 and 3. For each child, the parent and child bounds are loaded into
     * BoundFlags and tested. The first child passing flag1 is returned at once; otherwise the last
     * child passing flag2 is kept as a fallback. A zero flag skips that test, and min equal to max
     * returns null.
     */
    public final View findViewInRange(int min, int max, int flag1, int flag2) {
        // The parent bounds are read once, since only the child changes between iterations.
        int start = ((f0_2) this.store).getParentStart();
        int end = ((f0_2) this.store).getParentEnd();
        View view = null;
        int step = max > min ? 1 : -1;

        while (min != max) {
            View child = ((f0_2) this.store).getChildAt(min);
            int childStart = ((f0_2) this.store).getChildStart(child);
            int childEnd = ((f0_2) this.store).getChildEnd(child);
            ((BoundFlags) this.state).rvStart = start;
            ((BoundFlags) this.state).rvEnd = end;
            ((BoundFlags) this.state).childStart = childStart;
            ((BoundFlags) this.state).childEnd = childEnd;
            // The preferred test runs first, so a child that passes both tests is returned rather
            // than stored as the fallback.
            if (flag1 != 0) {
                ((BoundFlags) this.state).flags = flag1;
                if (((BoundFlags) this.state).boundsMatch()) {
                    return child;
                }
            }

            if (flag2 != 0) {
                ((BoundFlags) this.state).flags = flag2;
                if (((BoundFlags) this.state).boundsMatch()) {
                    // Overwritten on every later acceptable child, so the fallback is the last one
                    // in walk order, not the first.
                    view = child;
                }
            }
            min += step;
        }

        return view;
    }

    /**
     * On the first call, builds a map from backend name to factory class out of the discovery
     * service's metadata. It then instantiates the class mapped to key through its no-argument
     * constructor. An unknown key, or any reflective failure, is logged and returns null instead
     * of throwing.
     */
    public final CctBackendFactory createBackend(String key) {
        if ((Map) this.state == null) {
            Context context = (Context) this.store;

            BaseBundle bundle;
            try {
                PackageManager pm = context.getPackageManager();
                if (pm == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.");
                    bundle = null;
                } else {
                    ComponentName componentName = new ComponentName(context, TransportBackendDiscovery.class);
                    ServiceInfo info = pm.getServiceInfo(componentName, 128);
                    if (info == null) {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
                        bundle = null;
                    } else {
                        bundle = info.metaData;
                    }
                }
            } catch (PackageManager.NameNotFoundException error) {
                Log.w("BackendRegistry", "Application info not found.");
                bundle = null;
            }

            Map map;
            // When metadata cannot be read, an empty map is still cached, so later lookups return
            // null without asking PackageManager again.
            if (bundle == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
                map = Collections.emptyMap();
            } else {
                map = new HashMap();
                for (String s : bundle.keySet()) {
                    Object obj = bundle.get(s);
                    // Only string values under keys with the backend prefix count. For example,
                    // key "backend:a.b.Factory" with value "x, y" maps both x and y to
                    // a.b.Factory.
                    if (obj instanceof String && s.startsWith("backend:")) {
                        // The limit -1 keeps empty pieces, which the isEmpty check then drops;
                        // "x,,y," yields only x and y.
                        String[] split = ((String) obj).split(",", -1);
                        for (String part : split) {
                            String name = part.trim();
                            if (!name.isEmpty()) {
                                // substring(8) removes the eight-character "backend:" prefix. If
                                // two keys list the same name, the one iterated last wins.
                                map.put(name, s.substring(8));
                            }
                        }
                    }
                }
            }

            // Assigned even when empty, so the metadata scan runs at most once per registry
            // instance.
            this.state = map;
        }

        String className = (String) ((Map) this.state).get(key);
        if (className == null) {
            return null;
        } else {
            StringBuilder builder;
            try {
                CctBackendFactory factory = (CctBackendFactory) Class.forName(className).asSubclass(CctBackendFactory.class).getDeclaredConstructor().newInstance();
                return factory;
            } catch (ClassNotFoundException error) {
                builder = new StringBuilder();
                builder.append("Class ");
                builder.append(className);
                builder.append(" is not found.");
                Log.w("BackendRegistry", builder.toString(), error);
                return null;
            } catch (IllegalAccessException | InstantiationException error) {
                builder = new StringBuilder();
                builder.append("Could not instantiate ");
                builder.append(className);
                builder.append(".");
                Log.w("BackendRegistry", builder.toString(), error);
                return null;
            } catch (NoSuchMethodException | InvocationTargetException error) {
                builder = new StringBuilder();
                builder.append("Could not instantiate ");
                builder.append(className);
                Log.w("BackendRegistry", builder.toString(), error);
                return null;
            }
        }
    }

    /**
     * Sends transaction 1 on the map delegate and reads a CameraPosition from the reply. The reply
     * parcel is recycled after reading. A RemoteException is rethrown wrapped in s_2, which this
     * method does not declare.
     */
    public final CameraPosition fetchCameraPosition() {
        try {
            RemoteDelegate delegate = (MapDelegate) this.store;
            Parcel parcel = delegate.transactForResult(delegate.obtainParcel(), 1);
            CameraPosition position = (CameraPosition) ParcelUtils.readParcelable(parcel, CameraPosition.CREATOR);
            parcel.recycle();
            return position;
        } catch (RemoteException exception) {
            throw new s_2(exception);
        }
    }

    /**
     * Lazily builds the path of the persisted installation file using double-checked locking on
     * this registry. For a persistence key k, the file is "PersistedInstallation.k.json" in the
     * app's files directory. Only the path is created here; the file itself may not exist yet.
     */
    public final File getInstallationFile() {
        if ((File) this.store == null) {
            synchronized (this) {
                if ((File) this.store == null) {
                    InstallationStore installationStore = (InstallationStore) this.state;
                    installationStore.checkNotDeleted();
                    File filesDir = installationStore.applicationContext.getFilesDir();
                    String fileName = "PersistedInstallation." + ((InstallationStore) this.state).getPersistenceKey() + ".json";
                    this.store = new File(filesDir, fileName);
                }
            }
        }

        return (File) this.store;
    }

    /**
     * Returns the cached message list, reading it from the database only when there is no cache or
     * forceRefresh is set. On failure the error is logged, a toast is shown, and the previous
     * cache is returned unchanged, which may be null. The database is closed in every case.
     */
    public final synchronized List loadMessages(Context ctx, boolean forceRefresh) {
        if ((ArrayList) this.store == null || forceRefresh) {
            DatabaseAccess db = null;
            try {
                db = new DatabaseAccess(ctx, 0);
                db.open(false);
                this.store = db.getNachrichten(false);
            } catch (Exception error) {
                Log.e(AlarmRegistry.class.getName(), "getNachrichten failed", error);
                AppUtils.showToast(ctx, R.string.msg_load_failed);
            } finally {
                if (db != null) {
                    db.close();
                }
            }
        }

        return (ArrayList) this.store;
    }

    /**
     * Reads messages with the flag set to true and keeps the non-null entries whose isUpcoming()
     * is true. A null context or any error returns null, while a null or empty result is returned
     * as read. The result is not cached, so each call queries the database.
     */
    public final synchronized ArrayList loadUnsentMessages(Context ctx) {
        if (ctx == null) {
            return null;
        }

        DatabaseAccess db = null;
        try {
            db = new DatabaseAccess(ctx, 0);
            db.open(false);
            ArrayList list = db.getNachrichten(true);
            if (list == null || list.isEmpty()) {
                return list;
            }

            ArrayList unsent = new ArrayList();
            for (OutboxMessage entry : (ArrayList<OutboxMessage>) list) {
                if (entry != null && entry.isUpcoming()) {
                    unsent.add(entry);
                }
            }
            return unsent;
        } catch (Exception error) {
            Log.e(AlarmRegistry.class.getName(), "getNichtGesendeteNachrichten failed", error);
            return null;
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Fetches the UI settings delegate once through transaction 25 and caches its wrapper in
     * state. A binder living in this process is used directly; otherwise a proxy is built. A null
     * binder still yields a cached FragmentCallback that wraps null.
     */
    public final FragmentCallback getUiSettings() {
        try {
            if ((FragmentCallback) this.state == null) {
                RemoteDelegate delegate = (MapDelegate) this.store;
                Parcel parcel = delegate.transactForResult(delegate.obtainParcel(), 25);
                IBinder binder = parcel.readStrongBinder();
                UiSettingsDelegate uiSettings;
                if (binder == null) {
                    uiSettings = null;
                } else {
                    IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
                    uiSettings = local instanceof UiSettingsDelegate ? (UiSettingsDelegate) local
                            : new UiSettingsDelegate(binder, "com.google.android.gms.maps.internal.IUiSettingsDelegate", 2);
                }
                parcel.recycle();
                this.state = new FragmentCallback(uiSettings);
            }

            return (FragmentCallback) this.state;
        } catch (RemoteException exception) {
            throw new s_2(exception);
        }
    }

    /**
     * True only when the list is non-null and non-empty; the XOR with true negates isEmpty. Each
     * call reads the database through loadUnsentMessages.
     */
    public final synchronized boolean hasUnsentMessages(Context ctx) {
        ArrayList list = this.loadUnsentMessages(ctx);
        return list != null && list.isEmpty() ^ true;
    }

    /**
     * Serializes the installation fields to JSON, storing the status as
     * RegistrationStatus.toValue. The bytes are written as UTF-8 to a temporary file in the files
     * directory and then renamed over the installation file, so the existing file is only replaced
     * once the new content is fully written. A failed rename is raised as an IOException and
     * caught with the JSON errors.
     */
    public final void writeInstallation(InstallationInfo info) {
        try {
            JSONObject json = new JSONObject();
            json.put("Fid", info.fid);
            json.put("Status", RegistrationStatus.toValue(info.registrationStatus));
            json.put("AuthToken", info.authToken);
            json.put("RefreshToken", info.refreshToken);
            json.put("TokenCreationEpochInSecs", info.tokenCreationEpochInSecs);
            json.put("ExpiresInSecs", info.expiresInSecs);
            json.put("FisError", info.fisError);
            InstallationStore installationStore = (InstallationStore) this.state;
            installationStore.checkNotDeleted();
            File tempFile = File.createTempFile("PersistedInstallation", "tmp", installationStore.applicationContext.getFilesDir());
            FileOutputStream outputStream = new FileOutputStream(tempFile);
            outputStream.write(json.toString().getBytes("UTF-8"));
            outputStream.close();
            if (!tempFile.renameTo(this.getInstallationFile())) {
                throw new IOException("unable to rename the tmpfile to PersistedInstallation");
            }
        } catch (JSONException error) {
        } catch (IOException error) {
        }

    }

    /**
     * Single-child form of findViewInRange: it loads the same bounds and tests them once against
     * the fixed flag set 24579.
     */
    public final boolean isViewInRange(View child) {
        int start = ((f0_2) this.store).getParentStart();
        int end = ((f0_2) this.store).getParentEnd();
        int childStart = ((f0_2) this.store).getChildStart(child);
        int childEnd = ((f0_2) this.store).getChildEnd(child);
        ((BoundFlags) this.state).rvStart = start;
        ((BoundFlags) this.state).rvEnd = end;
        ((BoundFlags) this.state).childStart = childStart;
        ((BoundFlags) this.state).childEnd = childEnd;
        ((BoundFlags) this.state).flags = 24579;
        return ((BoundFlags) this.state).boundsMatch();
    }

    /**
     * State maps each marker to the MarkerEntry that owns it. Clicks on unknown markers, or
     * entries without a click listener, are dropped.
     */
    @Override
    public final void onInfoWindowClick(MarkerData marker) {
        MarkerEntry entry = (MarkerEntry) ((HashMap) this.state).get(marker);
        if (entry != null) {
            MarkerClickListener listener = entry.markerClickListener;
            if (listener != null) {
                listener.onInfoWindowClick(marker);
            }
        }

    }

    /**
     * Result code 0 posts a TaskRunner carrying the result value; any other code posts a
     * WorkRunnable carrying that code. Either runs later on the handler's thread, not on the
     * caller's.
     */
    public final void postEvent(WorkResult result) {
        int resultCode = result.resultCode;
        Handler handler = (Handler) this.state;
        CalendarManager manager = (CalendarManager) this.store;
        if (resultCode == 0) {
            TaskRunner task = new TaskRunner(manager, 6, result.value);
            handler.post(task);
        } else {
            WorkRunnable task = new WorkRunnable(resultCode, 0, manager);
            handler.post(task);
        }
    }

    /**
     * The activity is held through a weak reference. If it has been collected or is no longer
     * valid, only a debug line is logged. Otherwise loading is stopped and the failure text is
     * shown. The code argument is not used.
     */
    @Override
    public final void onRequestFailed(int code, String message) {
        BoundedPool pool = (BoundedPool) this.store;
        if (pool != null) {
            MuellAblagerungMeldungActivity activity = (MuellAblagerungMeldungActivity) ((WeakReference) pool.activityRef).get();
            if (activity != null && !AppUtils.isActivityInvalid(activity)) {
                activity.setLoading(false);
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            } else {
                Log.d(BoundedPool.class.getName(), "MuellAblagerungMeldungActivity is null");
            }
        }

    }

    /**
     * Reads the whole installation file in 16 KB chunks and parses it as JSON. A missing file or
     * bad JSON gives an empty object, so every field falls back to its default: null strings,
     * status index 0 and zero times. The status index must be 0 to 4, and it selects a value from
     * RegistrationStatus.VALUES.
     */
    public final InstallationInfo readInstallation() {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[16384];
        JSONObject json;
        try {
            try (FileInputStream inputStream = new FileInputStream(this.getInstallationFile())) {
                while (true) {
                    int read = inputStream.read(buffer, 0, 16384);
                    // read returns -1 at end of stream; only then are the accumulated bytes
                    // decoded and parsed.
                    if (read < 0) {
                        json = new JSONObject(outputStream.toString());
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                }
            }
        } catch (IOException | JSONException error) {
            json = new JSONObject();
        }

        String fid = json.optString("Fid", null);
        int statusIndex = json.optInt("Status", 0);
        String authToken = json.optString("AuthToken", null);
        String refreshToken = json.optString("RefreshToken", null);
        long tokenCreation = json.optLong("TokenCreationEpochInSecs", 0L);
        long expiresIn = json.optLong("ExpiresInSecs", 0L);
        String fisError = json.optString("FisError", null);
        // Only the first five status values are copied, so the stored index is looked up in that
        // range.
        int[] statuses = new int[5];
        System.arraycopy(RegistrationStatus.VALUES, 0, statuses, 0, 5);
        int registrationStatus = statuses[statusIndex];
        // A zero status value is rejected with a NullPointerException rather than producing an
        // InstallationInfo.
        if (registrationStatus == 0) {
            throw new NullPointerException("Null registrationStatus");
        }

        Long tokenCreationBoxed = tokenCreation;
        Long expiresInBoxed = expiresIn;
        String missing;
        if (registrationStatus == 0) {
            missing = " registrationStatus";
        } else {
            missing = "";
        }

        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }

        // The constructor takes expiresIn before tokenCreation, the opposite of the order in which
        // they are read above.
        return new InstallationInfo(fid, registrationStatus, authToken, refreshToken, expiresInBoxed, tokenCreationBoxed, fisError);
    }

    /**
     * When the app state holds a PickupRecord, opens MainActivity with that record's id under the
     * extra "muellinfoterminkalender_id". With no record, nothing happens.
     */
    @Override
    public final void onComplete() {
        AppRegistry appState = (AppRegistry) this.state;
        if ((PickupRecord) appState.tertiary != null) {
            Context context = (Context) this.store;
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("muellinfoterminkalender_id", ((PickupRecord) appState.tertiary).recordId);
            intent.addFlags(67108864);
            context.startActivity(intent);
        }

    }

    /**
     * Acts only when tag belongs to an entry and was actually in its marker set, so a second call
     * with the same tag does nothing. The local maps are updated before the remote removal, so a
     * RemoteException from transaction 1 leaves them already updated. The tag must be a
     * MarkerData.
     */
    public final void removeMarker(Object tag) {
        MarkerEntry entry = (MarkerEntry) ((HashMap) this.state).get(tag);
        if (entry != null && entry.markers.remove(tag)) {
            ((HashMap) entry.manager.state).remove(tag);
            MarkerData markerData = (MarkerData) tag;

            try {
                RemoteDelegate delegate = (MarkerDelegateProxy) markerData.delegate;
                delegate.transact(delegate.obtainParcel(), 1);
            } catch (RemoteException exception) {
                throw new s_2(exception);
            }

        }
    }

    /**
     * Null, returned when there is no entry or adapter, leaves the info contents to the caller's
     * default.
     */
    @Override
    public final View getInfoContents(MarkerData marker) {
        MarkerEntry entry = (MarkerEntry) ((HashMap) this.state).get(marker);
        if (entry != null) {
            InfoWindowAdapter adapter = entry.infoWindowAdapter;
            if (adapter != null) {
                return adapter.getInfoContents(marker);
            }
        }

        return null;
    }

    /**
     * Swaps the cached message having the same id for newData and returns true. A negative id or a
     * missing cache is logged as an internal error. When no cached entry matches, false is
     * returned and newData is not appended.
     */
    public final synchronized boolean replaceMessage(OutboxMessage newData) {
        if (newData == null) {
            Log.e(AlarmRegistry.class.getName(), "replaceNachricht invalid parameter");
            return false;
        } else if (newData.id >= 0L && (ArrayList) this.store != null) {
            for (int index = 0; index < ((ArrayList) this.store).size(); ++index) {
                OutboxMessage existing = (OutboxMessage) ((ArrayList) this.store).get(index);
                if (existing != null && existing.id == newData.id) {
                    ((ArrayList) this.store).set(index, newData);
                    return true;
                }
            }

            return false;
        } else {
            Log.e(AlarmRegistry.class.getName(), "replaceNachricht internal error");
            return false;
        }
    }

    /**
     * Stores the received template in the Report, then refreshes the submit label if the activity
     * is still alive. Unlike onRequestFailed, there is no validity check beyond null.
     */
    @Override
    public final void onResult(Object content) {
        ((Report) this.state).info = (ReportTemplate) content;
        BoundedPool pool = (BoundedPool) this.store;
        if (pool != null) {
            MuellAblagerungMeldungActivity activity = (MuellAblagerungMeldungActivity) ((WeakReference) pool.activityRef).get();
            if (activity != null) {
                activity.updateSubmitLabel();
            }
        }

    }

    /**
     * Rejects null and active messages. A non-negative id marks an existing message, which after
     * the database save replaces its cached copy. A negative id marks a new one, which must come
     * back from saveNachricht with an id; for example -1 becoming 42, before it is added to the
     * cache. The database is closed on every path.
     */
    public final synchronized boolean saveMessage(OutboxMessage message, Context context) {
        if (message != null && !message.active) {
            DatabaseAccess db = new DatabaseAccess(context, 0);

            try {
                boolean isNew = true;
                db.open(true);
                if (message.id >= 0L) {
                    isNew = false;
                }

                if (!db.saveNachricht(message)) {
                    return false;
                }

                if (isNew) {
                    // a successful save assigns the id of a new message
                    if (message.id >= 0L) {
                        // The id is now non-negative, so addMessageInternal only adds to the cache
                        // and does not save again. The nested synchronized call reenters the lock
                        // this thread already holds.
                        return this.addMessageInternal(message, context);
                    }

                    Log.e(AlarmRegistry.class.getName(), "saveNachricht unexpected error");
                    return false;
                }

                return this.replaceMessage(message);
            } catch (Exception error) {
                Log.e(AlarmRegistry.class.getName(), "saveToDB failed", error);
                return false;
            } finally {
                db.close();
            }
        } else {
            Log.e(AlarmRegistry.class.getName(), "saveNachricht invalid parameter");
            return false;
        }
    }

    /**
     * Returns the span wrapper built by g, or null if g never ran or only skipped spans.
     */
    @Override
    public final Object f() {
        return (A_2) this.store;
    }

    /**
     * Builds the upload form: field "nachricht" from message.location, and under "attachment[]"
     * one file per attachment URI, skipping null URIs. If the message is not already in flight, it
     * is marked pending and broadcast, then an access token is fetched with the upload task.
     * ErrorReportCallback carries this registry, the callback, the message and reportResult.
     */
    public final synchronized void sendMessage(boolean interactive, OutboxMessage message, Context context, boolean reportResult, AlarmResultCallback callback) {
        HashMap fields = new HashMap();
        fields.put("nachricht", message.location);
        HashMap files = null;
        List attachments = message.alarms;
        if (attachments != null && !attachments.isEmpty()) {
            HashMap attachmentMap = new HashMap();
            ArrayList attachmentFiles = new ArrayList();

            for (TimedUri attachment : (List<TimedUri>) attachments) {
                Uri uri = attachment.uri;
                if (uri != null) {
                    attachmentFiles.add(new File(uri.getPath()));
                }
            }

            attachmentMap.put("attachment[]", attachmentFiles);
            files = attachmentMap;
        }

        // The message is marked before the upload starts, so a second send of the same id while
        // the first is in flight does nothing.
        if (!this.isMessagePending(message)) {
            this.markAsSent(message, context);
            WebService.fetchAccessToken(interactive, context, new MultipartUploadTask(interactive, message.note, fields, files, context, new ErrorReportCallback(this, callback, message, reportResult, context)));
        }

    }

    /**
     * Spans with bit 4 set in span.c are skipped but still return true, so processing goes on.
     * Otherwise the text is wrapped once and a y_2 span is set over start to end. Spannable text
     * is wrapped directly and other text is copied into a SpannableString. The result is always
     * true.
     */
    @Override
    public final boolean g(CharSequence text, int start, int end, EmojiMetadata span) {
        if ((span.c & 4) > 0) {
            return true;
        } else {
            if ((A_2) this.store == null) {
                // Created only on the first span; later calls add to the same wrapper even if they
                // pass different text.
                this.store = new A_2(text instanceof Spannable ? (Spannable) text : new SpannableString(text));
            }

            y_2 emojiSpan = new y_2(span);
            ((A_2) this.store).setSpan(emojiSpan, start, end, 33);
            return true;
        }
    }

    /**
     * Transaction 33 carries either the wrapped listener or null, and null clears it on the remote
     * side.
     */
    public final void setCameraChangeListener(InfoWindowAdapter listener) {
        RemoteDelegate delegate = (MapDelegate) this.store;
        try {
            if (listener == null) {
                Parcel parcel = delegate.obtainParcel();
                ParcelUtils.writeInterface(parcel, null);
                delegate.transact(parcel, 33);
                return;
            }
            ListenerWrapper wrapped = new ListenerWrapper(listener);
            Parcel parcel = delegate.obtainParcel();
            ParcelUtils.writeInterface(parcel, wrapped);
            delegate.transact(parcel, 33);
        } catch (RemoteException exception) {
            throw new s_2(exception);
        }
    }

    @Override
    public final View getInfoWindow(MarkerData marker) {
        MarkerEntry entry = (MarkerEntry) ((HashMap) this.state).get(marker);
        if (entry != null) {
            InfoWindowAdapter infoWindowAdapter = entry.infoWindowAdapter;
            if (infoWindowAdapter != null) {
                return infoWindowAdapter.getInfoWindow(marker);
            }
        }

        return null;
    }

    /**
     * Sends the wrapped camera update in transaction 4; failures surface as s_2.
     */
    public final void moveCamera(CameraMove move) {
        RemoteDelegate delegate = (MapDelegate) this.store;
        try {
            Parcel parcel = delegate.obtainParcel();
            ParcelUtils.writeInterface(parcel, move.wrapped);
            delegate.transact(parcel, 4);
        } catch (RemoteException exception) {
            throw new s_2(exception);
        }
    }

    /**
     * Transaction 32 with the wrapped listener, or null to clear it.
     */
    public final void setInfoClickListener(MarkerClickListener listener) {
        RemoteDelegate delegate = (MapDelegate) this.store;
        try {
            Parcel parcel = delegate.obtainParcel();
            ParcelUtils.writeInterface(parcel, listener == null ? null : new ListenerWrapper(listener));
            delegate.transact(parcel, 32);
        } catch (RemoteException exception) {
            throw new s_2(exception);
        }
    }

    /**
     * Transaction 30 with the wrapped listener, or null to clear it.
     */
    public final void setMarkerClickListener(MapReadyListener listener) {
        RemoteDelegate delegate = (MapDelegate) this.store;
        try {
            if (listener == null) {
                Parcel parcel = delegate.obtainParcel();
                ParcelUtils.writeInterface(parcel, null);
                delegate.transact(parcel, 30);
                return;
            }
            ListenerWrapper wrapped = new ListenerWrapper(listener);
            Parcel parcel = delegate.obtainParcel();
            ParcelUtils.writeInterface(parcel, wrapped);
            delegate.transact(parcel, 30);
        } catch (RemoteException exception) {
            throw new s_2(exception);
        }
    }

    @Override
    public final void onStarted() {
    }

    /**
     * Ids are boxed to Long here, as in markAsSent and removeAndBroadcast, so lookups match the
     * stored entries.
     */
    public final synchronized Boolean isMessagePending(OutboxMessage message) {
        return ((HashSet) this.state).contains(message.id);
    }

    /**
     * Returning false when no entry or listener handles the click leaves the map's default marker
     * behaviour in place.
     */
    @Override
    public final boolean onMarkerClick(MarkerData marker) {
        MarkerEntry entry = (MarkerEntry) ((HashMap) this.state).get(marker);
        if (entry != null) {
            MapReadyListener mapReadyListener = entry.mapReadyListener;
            if (mapReadyListener != null) {
                return mapReadyListener.onMarkerClick(marker);
            }
        }

        return false;
    }

    /**
     * Runs every handler in store in ascending integer key order, passing the event and the
     * wrapped execution. Before each handler, execution.b is cloned, and it is put back when the
     * handler's flag is 2 or -1; a result that is not an h_2 counts as -1. Handlers in state then
     * run in key order without any restore.
     */
    public final void dispatchEvent(EventBuilder event, com.google.android.gms.internal.measurement.c execution) {
        com.google.android.gms.internal.measurement.a2_2 wrapper = new com.google.android.gms.internal.measurement.a2_2(execution);

        Iterator keys = ((TreeMap) this.store).keySet().iterator();

        int flag;
        while (keys.hasNext()) {
            Integer key = (Integer) keys.next();
            com.google.android.gms.internal.measurement.b_2 backup = execution.b.clone();
            com.google.android.gms.internal.measurement.o result = ((com.google.android.gms.internal.measurement.n_2) ((TreeMap) this.store).get(key))
                    .d(event, Collections.singletonList(wrapper));
            if (result instanceof com.google.android.gms.internal.measurement.h_2) {
                flag = com.google.android.gms.internal.measurement.g1_2.g(((com.google.android.gms.internal.measurement.h_2) result).b);
            } else {
                flag = -1;
            }

            // Restoring the clone discards changes made by a handler that ended with these flags,
            // so the next handler sees the earlier value.
            if (flag == 2 || flag == -1) {
                execution.b = backup;
            }
        }

        keys = ((TreeMap) this.state).keySet().iterator();

        while (keys.hasNext()) {
            Integer key = (Integer) keys.next();
            com.google.android.gms.internal.measurement.o result = ((com.google.android.gms.internal.measurement.n_2) ((TreeMap) this.state).get(key))
                    .d(event, Collections.singletonList(wrapper));
            if (result instanceof com.google.android.gms.internal.measurement.h_2) {
                com.google.android.gms.internal.measurement.g1_2.g(((com.google.android.gms.internal.measurement.h_2) result).b);
            }
        }

    }

    /**
     * Applies window insets to the sheet child. The bottom padding becomes the base bottom plus
     * the system-window bottom inset when t is set. Left and right padding come from the saved
     * start and end, swapped in RTL, plus the system bar side insets. Example: RTL with start 16,
     * end 8 and a system bar left inset 0 gives paddingLeft 8.
     */
    @Override
    public final x0_2 k(View child, x0_2 insets) {
        int left = ((SubscriptionResult) this.state).start;
        int right = ((SubscriptionResult) this.state).end;
        int baseBottom = ((SubscriptionResult) this.state).bottom;
        SheetHolder holder = (SheetHolder) this.store;
        u0_2 insetsImpl = insets.impl;
        Insets systemBar = insetsImpl.getInsets(7);
        Insets toolbarOffset = insetsImpl.getInsets(32);
        int top = systemBar.top;
        BottomSheetBehavior behavior = (BottomSheetBehavior) holder.behavior;
        behavior.B = top;
        boolean isRtl = LayoutUtils.isLayoutRtl(child);
        int paddingBottom = child.getPaddingBottom();
        int paddingLeft = child.getPaddingLeft();
        int paddingRight = child.getPaddingRight();
        if (behavior.t) {
            behavior.A = insets.getSystemWindowInsetBottom();
            paddingBottom = baseBottom + behavior.A;
        }
        if (behavior.u) {
            paddingLeft = isRtl ? right : left;
            paddingLeft += systemBar.left;
        }
        if (behavior.v) {
            paddingRight = isRtl ? left : right;
            paddingRight += systemBar.right;
        }
        // Margins are compared first and layout params are reassigned only when a margin actually
        // changed, which avoids a needless layout request.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        boolean lpChanged = false;
        if (behavior.x && lp.leftMargin != systemBar.left) {
            lp.leftMargin = systemBar.left;
            lpChanged = true;
        }
        if (behavior.y && lp.rightMargin != systemBar.right) {
            lp.rightMargin = systemBar.right;
            lpChanged = true;
        }
        if (behavior.z && lp.topMargin != systemBar.top) {
            lp.topMargin = systemBar.top;
            lpChanged = true;
        }
        if (lpChanged) {
            child.setLayoutParams(lp);
        }
        child.setPadding(paddingLeft, child.getPaddingTop(), paddingRight, paddingBottom);
        if (holder.useGestureInsets) {
            behavior.r = toolbarOffset.bottom;
        }
        if (behavior.t || holder.useGestureInsets) {
            behavior.N();
        }
        // The insets are returned unchanged rather than consumed, so other views still receive
        // them.
        return insets;
    }

    /**
     * Same routing as onInfoWindowClick, but for long clicks.
     */
    @Override
    public final void onInfoWindowLongClick(MarkerData marker) {
        MarkerEntry entry = (MarkerEntry) ((HashMap) this.state).get(marker);
        if (entry != null) {
            InfoWindowLongClickListener listener = entry.infoWindowLongClickListener;
            if (listener != null) {
                listener.onInfoWindowLongClick(marker);
            }
        }
    }

    /**
     * Store must be a Context for this toast.
     */
    @Override
    public final void onFailure(String message) {
        Toast.makeText((Context) this.store, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Logs the message and finishes the job without rescheduling. Store is then cleared, so later
     * callbacks neither finish the job twice nor return a context. shouldRetry is not read.
     */
    @Override
    public final void onRefreshFailed(String message, boolean shouldRetry) {
        Log.e("RefreshJobService", message);

        JobService service = (JobService) this.store;
        if (service != null) {
            service.jobFinished((JobParameters) this.state, false);
        }

        this.store = null;
    }

    @Override
    public final Context getContext() {
        return (JobService) this.store;
    }

    /**
     * Registers alarms if needed before finishing the job, using the service as context. Store is
     * then cleared, so a repeated callback does nothing.
     */
    @Override
    public final void onRefreshFinished(boolean success) {
        if ((JobService) this.store != null) {
            FcmManager.getInstance().registerAlarmsIfNeeded((JobService) this.store, false);
            ((JobService) this.store).jobFinished((JobParameters) this.state, false);
        }

        this.store = null;
    }

    /**
     * Creates a child of the stored EventBuilder and sets the value under the name held in state.
     */
    @Override
    public final EventBuilder q(com.google.android.gms.internal.measurement.o value) {
        EventBuilder child = ((EventBuilder) this.store).createChild();
        child.setValue((String) this.state, value);
        return child;
    }

    @Override
    public final void onStopped() {
    }

    /**
     * Only the first element is used, so contents must hold at least one template.
     */
    @Override
    public final void onResults(ArrayList contents) {
        ((Report) this.state).info = (ReportTemplate) contents.get(0);
        BoundedPool pool = (BoundedPool) this.store;
        if (pool != null) {
            MuellAblagerungMeldungActivity activity = (MuellAblagerungMeldungActivity) ((WeakReference) pool.activityRef).get();
            if (activity != null) {
                activity.updateSubmitLabel();
            }
        }

    }

    /**
     * Kind 7 prints "Bounds{lower=… upper=…}", with store as the lower bound and state as the
     * upper. Kind 19 prints the matrix's nine values and then the matrix itself; with a null
     * matrix the text is "[ ] null". Other kinds use Object's default.
     */
    @Override
    public final String toString() {
        String text;
        switch (this.kind) {
            case 7:
                StringBuilder bounds = new StringBuilder("Bounds{lower=");
                bounds.append((Insets) this.store);
                bounds.append(" upper=");
                bounds.append((Insets) this.state);
                bounds.append("}");
                text = bounds.toString();
                break;
            case 19:
                text = "[ ";
                if (((MatrixData) this.store) != null) {
                    for (int index = 0; index < 9; ++index) {
                        StringBuilder row = new StringBuilder();
                        row.append(text);
                        row.append(((MatrixData) this.store).values[index]);
                        row.append(" ");
                        text = row.toString();
                    }
                }

                StringBuilder result = new StringBuilder();
                result.append(text);
                result.append("] ");
                result.append((MatrixData) this.store);
                text = result.toString();
                break;
            default:
                text = super.toString();
        }

        return text;
    }

    /**
     * Writes the options, sends transaction 11 and reads a marker delegate binder from the reply.
     * markerType 1 gives a MarkerImpl and other types a MarkerData. A null delegate returns null.
     */
    public final MarkerData addMarker(MarkerOptionsData markerOptions) {
        try {
            RemoteDelegate delegate = (MapDelegate) this.store;
            Parcel param = delegate.obtainParcel();
            ParcelUtils.writeParcelable(param, markerOptions);
            Parcel resultParcel = delegate.transactForResult(param, 11);
            MarkerDelegate markerDelegate = DelegateFactory.asInterface(resultParcel.readStrongBinder());
            resultParcel.recycle();
            if (markerDelegate != null) {
                return markerOptions.markerType == 1 ? new MarkerImpl(markerDelegate) : new MarkerData(markerDelegate);
            } else {
                return null;
            }
        } catch (RemoteException exception) {
            throw new s_2(exception);
        }
    }

    /**
     * Sends only after a successful save, interactively, with result reporting and no callback. A
     * failed save shows a toast and nothing is sent.
     */
    public final synchronized void saveAndSend(OutboxMessage message, Context context) {
        if (!this.saveMessage(message, context)) {
            Log.e(AlarmRegistry.class.getName(), "saveNachricht failed");
            AppUtils.showToast(context, R.string.msg_save_failed);
        } else {
            this.sendMessage(true, message, context, true, (AlarmResultCallback) null);
        }

    }

    /**
     * Adds a message to the cache without duplicates. A new message (negative id) is saved first,
     * and the cache is loaded if absent. If the id is already cached, true is returned without
     * adding; a cache still null after loading gives false.
     */
    public final synchronized boolean addMessageInternal(OutboxMessage message, Context context) {
        if (message == null) {
            Log.e(AlarmRegistry.class.getName(), "addNachrichtInternal invalid parameter");
            return false;
        } else if (message.id < 0L && !this.saveMessage(message, context)) {
            Log.e(AlarmRegistry.class.getName(), "addNachrichtInternal saveNachricht failed");
            return false;
        } else {
            if ((ArrayList) this.store == null) {
                this.loadMessages(context, true);
            }

            ArrayList messages = (ArrayList) this.store;
            if (messages == null) {
                return false;
            } else {
                Iterator it = messages.iterator();

                OutboxMessage existing;
                // Stops at the first non-null entry with the same id; reaching the end appends the
                // message.
                do {
                    if (!it.hasNext()) {
                        return ((ArrayList) this.store).add(message);
                    }

                    existing = (OutboxMessage) it.next();
                } while (existing == null || existing.id != message.id);

                return true;
            }
        }
    }

    /**
     * Adds the id to the set that isMessagePending reads, then broadcasts so that registered
     * receivers learn the status changed.
     */
    public final synchronized void markAsSent(OutboxMessage message, Context context) {
        ((HashSet) this.state).add(message.id);
        broadcastStatusChanged(message, context);
    }

    /**
     * Sends the argument's delegate as an interface in transaction 5; failures surface as s_2.
     */
    public final void sendCallback(ConnectionGuard argument) {
        try {
            RemoteDelegate mapDelegate = (MapDelegate) this.store;
            IWrappedObject callbackData = (IWrappedObject) argument.delegate;
            Parcel data = mapDelegate.obtainParcel();
            ParcelUtils.writeInterface(data, callbackData);
            mapDelegate.transact(data, 5);
        } catch (RemoteException exception) {
            throw new s_2(exception);
        }
    }

    /**
     * Store is left null here.
     */
    public AlarmRegistry(int type, Object state) {
        this.kind = type;
        this.state = state;
    }

    /**
     * Kind 1: state maps markers to their entries for the routing methods, and store holds another
     * registry. AsyncInit is posted to the main looper, so it runs on the main thread after the
     * constructor has returned.
     */
    public AlarmRegistry(AlarmRegistry map) {
        this.kind = 1;
        new HashMap();
        this.state = new HashMap();
        this.store = map;
        new Handler(Looper.getMainLooper()).post(new AsyncInit(0, this));
    }

    /**
     * Kind 20: state starts null so that createBackend builds its backend map on the first call,
     * using this context.
     */
    public AlarmRegistry(Context ctx) {
        this.kind = 20;
        this.state = null;
        this.store = ctx;
    }

    /**
     * Kind 11: the fragment lifecycle dispatcher. The list starts empty and the manager is read on
     * every dispatch.
     */
    public AlarmRegistry(FragmentManager fragmentManager) {
        this.kind = 11;
        this.store = new CopyOnWriteArrayList();
        this.state = fragmentManager;
    }

    /**
     * Kind 14: wraps a non-null map delegate for the binder calls. State stays null until
     * getUiSettings fills it.
     */
    public AlarmRegistry(MapDelegate delegate) {
        this.kind = 14;
        new HashMap();
        new HashMap();
        Preconditions.checkNotNull(delegate);
        this.store = delegate;
    }

    /**
     * Argument order is state, kind, store. It is used for the pending broadcast records.
     */
    public AlarmRegistry(Object state, int kind, Object store) {
        this.kind = kind;
        this.state = state;
        this.store = store;
    }

    /**
     * Same fields as the previous constructor, but in store, state, kind order. The flag is not
     * read.
     */
    public AlarmRegistry(Object store, Object state, int kind, boolean flag) {
        this.kind = kind;
        this.store = store;
        this.state = state;
    }

    /**
     * Kind 17: the bounds finder. Flags start at zero, and every check sets its own flags before
     * testing.
     */
    public AlarmRegistry(f0_2 callback) {
        this.kind = 17;
        this.store = callback;
        BoundFlags flags = new BoundFlags();
        flags.flags = 0;
        this.state = flags;
    }

}
