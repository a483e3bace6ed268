/*
 * Runs one of fifteen numbered jobs, or a default header-fling step, chosen by the final kind
 * field, with inputs taken from three untyped slots whose meaning depends on that kind. Most kinds
 * serve an analytics pipeline: storing or sending default event parameters, routing events and
 * flags into Measurement, fetching an app instance id under consent, and running an HTTP GET whose
 * outcome goes back through onNetworkResult to the runtime's dispatcher. The other kinds post a
 * callable's result to a Handler, acknowledge a push message, start an animator, remove a list
 * entry, finish a job, or step a fling that reposts this same task each frame. The constructors
 * only fill the slots, and nothing is checked until run casts them.
 */
package app.worker;

import core.BaseContext;

import app.calendar.ActivityBridge;
import app.calendar.AlarmRegistry;
import app.calendar.DelegatingCallback;
import app.calendar.TaskRunner;

import messaging.PushData;
import messaging.Request;
import messaging.ResultHolder;
import messaging.RowClickListenerX;

import animation.AnimationHelper;
import animation.Report;

import common.FieldBinder;

import android.animation.ValueAnimator;
import android.app.job.JobParameters;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.U_2;

import behavior.HeaderBehavior;

import callbacks.LatchCallback;

import collection.IndexedMap;

import com.google.android.gms.internal.measurement.D0_2;
import com.google.android.gms.internal.measurement.F_2;
import com.google.android.gms.internal.measurement.G0_2;
import com.google.android.gms.internal.measurement.H0_2;
import com.google.android.gms.internal.measurement.V_2;
import com.google.android.gms.internal.measurement.v0_2;
import com.google.android.material.appbar.AppBarLayout;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import analytics.AppContext;
import analytics.AppRuntime;
import analytics.ConfigStore;
import analytics.ConsentType;
import k1.ContextHolder;
import analytics.Converter;
import analytics.Database;
import analytics.Event;
import analytics.EventHelper;
import analytics.EventNames;
import analytics.Flag;
import analytics.LogSink;
import analytics.Logger;
import analytics.Measurement;
import analytics.NumberPickerListener;
import analytics.ObscuredValue;
import analytics.Params;
import analytics.PickupClickListener;
import analytics.PrefsStore;
import analytics.ReportTemplate;
import analytics.ResultCallback;
import analytics.ServiceClient;
import analytics.Trigger;
import analytics.UploadWorker;
import analytics.WasteInfo;

import support.JobWrapper;
import support.TaskResults;

import tasks.PositiveClickAction;

import validation.InputValidator;

// Runs one of several queued actions, selected by kind.
public final class DispatchTask implements Runnable {
    /**
     * Set once by a constructor and never changed. Any value outside 0 to 14 falls to the
     * header-fling step in the default branch.
     */
    public final int kind;
    /**
     * The three slots hold kind-specific inputs. Each case casts them to the types it needs, so a
     * slot of the wrong type fails with ClassCastException inside run, not at construction.
     */
    public Object primary;
    public Object secondary;
    public Object tertiary;

    /**
     * Leaves kind at 0 and every slot null, so the public slots must be assigned before run. With
     * a null tertiary, posting to the Handler throws NullPointerException.
     */
    public DispatchTask() {
        this.kind = 0;
    }

    /**
     * Used by kind 10. The result ends up in the AtomicReference held in primary, and the finally
     * block wakes any thread waiting on that reference's monitor, whichever path was taken.
     */
    private void fetchAppInstanceId() {
        // Holding this monitor is what allows the notify in finally. A waiting thread must
        // synchronize on the same reference object.
        synchronized ((AtomicReference) this.primary) {
            try {
                ResultCallback results = ((AppRuntime) ((ContextHolder) this.tertiary).app).results;
                AppRuntime.ensureInitialized(results);
                // The service is asked only when analytics storage consent is granted. Without it,
                // the stored id in prefs, the results store and the shared reference are all set
                // to null.
                if (results.settings().isEnabled(ConsentType.ANALYTICS_STORAGE)) {
                    ContextHolder holder = (ContextHolder) this.tertiary;
                    ServiceClient c = holder.service;
                    // With no service client the method returns early. The finally block still
                    // notifies, and the reference keeps whatever value it held before.
                    if (c == null) {
                        Logger logger = ((AppRuntime) holder.app).logger;
                        AppRuntime.ensureReady(logger);
                        logger.error.log("Failed to get app instance id");
                        return;
                    }
                    FieldBinder.checkNotNull((WasteInfo) this.secondary);
                    ((AtomicReference) this.primary).set(
                            c.getAppInstanceId((WasteInfo) this.secondary));
                    // The id is read back from the reference. A null answer is left in the
                    // reference but not written to prefs or the results store, so previously
                    // stored ids stay. notifyReady follows in both cases, but only once the
                    // service was reached.
                    String appInstanceId = (String) ((AtomicReference) this.primary).get();
                    if (appInstanceId != null) {
                        PrefsStore prefsStore = ((AppRuntime) ((ContextHolder) this.tertiary).app).prefs;
                        AppRuntime.ensureActive(prefsStore);
                        prefsStore.appInstanceId.set(appInstanceId);
                        ResultCallback results2 = ((AppRuntime) ((ContextHolder) this.tertiary).app).results;
                        AppRuntime.ensureInitialized(results2);
                        results2.store.set(appInstanceId);
                    }
                    ((ContextHolder) this.tertiary).notifyReady();
                    return;
                }
                Logger logger_3 = ((AppRuntime) ((ContextHolder) this.tertiary).app).logger;
                AppRuntime.ensureReady(logger_3);
                logger_3.warning.log("Analytics storage consent denied; will not get app instance id");
                PrefsStore prefsStore2 = ((AppRuntime) ((ContextHolder) this.tertiary).app).prefs;
                AppRuntime.ensureActive(prefsStore2);
                prefsStore2.appInstanceId.set(null);
                ResultCallback results3 = ((AppRuntime) ((ContextHolder) this.tertiary).app).results;
                AppRuntime.ensureInitialized(results3);
                results3.store.set(null);
                ((AtomicReference) this.primary).set(null);
            } catch (RemoteException e) {
                // A RemoteException is only logged, and the reference is not reset, so waiters see
                // its earlier value.
                Logger logger = ((AppRuntime) ((ContextHolder) this.tertiary).app).logger;
                AppRuntime.ensureReady(logger);
                logger.error.logValue(e, "Failed to get app instance id");
            } finally {
                ((AtomicReference) this.primary).notify();
            }
        }
    }

    /**
     * Called once per kind 9 fetch with the response code (0 if none was read), the headers (null
     * if none were read), and either the IOException or the body. Both are null when some other
     * Throwable escaped. Nothing is handled here: everything is wrapped in a NumberPickerListener
     * and passed to the runtime's dispatcher after ensureReady.
     */
    public void onNetworkResult(int n, IOException errorCode, byte[] net_stat,
                                Map wrapped) {
        ReportTemplate dispatcher = ((AppRuntime) ((AppContext) this.secondary).app).dispatcher;
        AppRuntime.ensureReady(dispatcher);
        dispatcher.execute(new NumberPickerListener(
                this, n, errorCode, net_stat, wrapped
        ));
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Kind 0: the callable's exception is swallowed, so tryBuild stays null. The
                // handler then receives the same null as for a callable that returned null, and
                // the two cases cannot be told apart downstream.
                Object tryBuild = null;
                try {
                    tryBuild = ((Callable) this.primary).call();
                } catch (Exception exception) {}
                ((Handler) this.tertiary).post(new TaskRunner(
                        (PoolItem) this.secondary, 7, tryBuild
                ));
                return;
            }
            case 1: {
                PushData pushData = (PushData) this.secondary;
                PositiveClickAction positiveClickAction;
                // Kind 1: the id is taken from "google.message_id", falling back to "message_id"
                // only when that extra is absent. If the chosen id is null or empty, no request is
                // sent, and positiveClickAction is the task from TaskResults.forResult(null).
                if (TextUtils.isEmpty(pushData.intent.getStringExtra("google.message_id") == null
                                ? pushData.intent.getStringExtra("message_id") : pushData.intent.getStringExtra("google.message_id"))) {
                    positiveClickAction = TaskResults.forResult(null);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("google.message_id", pushData.intent.getStringExtra("google.message_id") == null
                            ? pushData.intent.getStringExtra("message_id") : pushData.intent.getStringExtra("google.message_id"));
                    // The product id is copied only when the extra exists. The default 0 applies
                    // only if that extra is present but not an int.
                    if (pushData.intent.hasExtra("google.product_id")) {
                        bundle.putInt("google.product_id", pushData.intent
                                .getIntExtra("google.product_id", 0));
                    }
                    bundle.putBoolean("supports_message_handled", true);
                    RowClickListenerX client = RowClickListenerX.getInstance((Context) this.primary);
                    int counter;
                    // Reading and incrementing counter under the client's lock gives each request
                    // its own id. For example, two concurrent runs starting at 5 get 5 and 6,
                    // never 5 twice.
                    synchronized (client) {
                        counter = client.counter++;
                    }
                    positiveClickAction = client.send(new Request(counter, 2, bundle, 0));
                }
                // Both branches register a LatchCallback wrapping the caller's CountDownLatch, so
                // the latch is tied to the completion of either the sent request or the
                // null-result task.
                positiveClickAction.addOnCompleteListener(ResultHolder.INSTANCE,
                        new LatchCallback((CountDownLatch) this.tertiary));
                return;
            }
            case 2: {
                // Kind 2, built by the View constructor: notifyStart receives the view and
                // registry before the animator is started.
                AnimationHelper.notifyStart((View) this.primary, (AlarmRegistry) this.secondary);
                ((ValueAnimator) this.tertiary).start();
                return;
            }
            case 3: {
                // Kind 3: the contains check means a repeated run for an item already removed does
                // nothing, and validation is skipped.
                List list = (List) this.primary;
                U_2 item = (U_2) this.secondary;
                if (list.contains(item)) {
                    // After removal, getClass on tertiary throws NullPointerException if it is
                    // null, so validate is reached only with a non-null tertiary.
                    list.remove(item);
                    ((androidx.fragment.app.i_2) this.tertiary).getClass();
                    InputValidator.validate(item.c.K, item.a);
                }
                return;
            }
            case 4: {
                // Kind 4: stores default event parameters for the app id in secondary. The
                // database is opened and checked writable before anything is built.
                Database db = ((UploadWorker) this.primary).measurement.db;
                Measurement.checkNotNull(db);
                db.ensureOpen();
                db.ensureWritable();
                String str = (String) this.secondary;
                // The app id must pass checkNotEmpty before any filtering or writing happens.
                FieldBinder.checkNotEmpty(str);
                FieldBinder.checkNotEmpty("dep");
                TextUtils.isEmpty("");
                Bundle bundle2 = (Bundle) this.tertiary;
                AppRuntime app = (AppRuntime) db.app;
                Params params;
                // A null or empty bundle skips filtering and stores an empty parameter set, so a
                // row is still written, just with no entries.
                if (bundle2 != null && !bundle2.isEmpty()) {
                    // Filtering works on a copy, so keys removed below stay in the caller's
                    // bundle.
                    Bundle bundle = new Bundle(bundle2);
                    Iterator<String> iterator = bundle.keySet().iterator();
                    while (iterator.hasNext()) {
                        String next = iterator.next();
                        // A key is kept only when its name is non-null and sanitizeParam returns
                        // non-null. Kept keys get the sanitized value through putParam and skip
                        // the removal, while all others reach iterator.remove. For example,
                        // {"a"->1, "b"->v} where v sanitizes to null leaves only "a".
                        if (next == null) {
                            Logger logger = app.logger;
                            AppRuntime.ensureReady(logger);
                            logger.error.log("Param name can't be null");
                        } else {
                            EventHelper helper = app.helper;
                            AppRuntime.ensureInitialized(helper);
                            Object sanitizeParam = helper.sanitizeParam(
                                    bundle.get(next), next);
                            if (sanitizeParam != null) {
                                EventHelper helper2 = app.helper;
                                AppRuntime.ensureInitialized(helper2);
                                helper2.putParam(bundle, next, sanitizeParam);
                                continue;
                            }
                            Logger logger2 = app.logger;
                            AppRuntime.ensureReady(logger2);
                            logger2.info.logValue(app.names.formatParamName(next), "Param value can't be null");
                        }
                        iterator.remove();
                    }
                    params = new Params(bundle);
                } else {
                    params = new Params(new Bundle());
                }
                Converter converter = db.owner.converter;
                Measurement.checkNotNull(converter);
                // Each remaining parameter is built by name, filled through converter.addValue,
                // and added to the builder. The built message's bytes become the parameters
                // column.
                D0_2 builder = com.google.android.gms.internal.measurement.E0_2.p();
                if (builder.k) {
                    builder.f();
                    builder.k = false;
                }
                com.google.android.gms.internal.measurement.E0_2.A(0L,
                        (com.google.android.gms.internal.measurement.E0_2) builder.j);
                BaseBundle paramBundle = params.bundle;
                for (String str3 : paramBundle.keySet()) {
                    G0_2 paramBuilder = H0_2.p();
                    paramBuilder.h(str3);
                    Object param = paramBundle.get(str3);
                    // The filtering above dropped null values, so this check holds for every
                    // remaining key.
                    FieldBinder.checkNotNull(param);
                    converter.addValue(paramBuilder, param);
                    builder.i(paramBuilder);
                }
                byte[] data = ((com.google.android.gms.internal.measurement.E0_2) builder.d()).b();
                Logger logger_ = app.logger;
                AppRuntime.ensureReady(logger_);
                logger_.verbose
                        .logWithArgs("Saving default event parameters, appId, data size",
                                app.names.formatName(str), data.length);
                ContentValues values = new ContentValues();
                values.put("app_id", str);
                values.put("parameters", data);
                try {
                    // Conflict mode 5 is SQLiteDatabase.CONFLICT_REPLACE, so a row that clashes on
                    // a unique constraint is replaced. A -1 result is logged, not thrown.
                    if (db.getWritableDb()
                            .insertWithOnConflict("default_event_params", null, values, 5) == -1L) {
                        AppRuntime.ensureReady(logger_);
                        logger_.error.logValue(Logger.sanitize(str),
                                "Failed to insert default event parameters (got -1). appId");
                    }
                } catch (SQLiteException e) {
                    // The SQLiteException is logged with the sanitized app id and swallowed, so
                    // the failure never reaches the caller.
                    AppRuntime.ensureReady(logger_);
                    ObscuredValue sanitized = Logger.sanitize(str);
                    logger_.error.logWithArgs(
                            "Error storing default event parameters. appId", sanitized, e);
                }
                return;
            }
            case 5: {
                // Kind 5: the measurement is made ready before the trigger is read. A null
                // supplier value routes to storeEvent, and any other value to storeEventFiltered.
                UploadWorker uploadWorker = (UploadWorker) this.tertiary;
                uploadWorker.measurement.ensureReady();
                Trigger trigger = (Trigger) this.primary;
                Object obj = trigger.supplier.get();
                Measurement measurement = uploadWorker.measurement;
                WasteInfo wasteInfo = (WasteInfo) this.secondary;
                if (obj == null) {
                    measurement.storeEvent(trigger, wasteInfo);
                } else {
                    measurement.storeEventFiltered(trigger, wasteInfo);
                }
                return;
            }
            case 6: {
                // Kind 6: routes one event to handleEvent, possibly rewritten by a per-app engine,
                // and possibly followed by events the engine created.
                UploadWorker uploadWorker2 = (UploadWorker) this.tertiary;
                uploadWorker2.getClass();
                Event event = (Event) this.primary;
                // The rename below needs a "_cmp" name plus non-empty params whose "_cis" is
                // exactly one of the two referrer strings. Otherwise the event passes on
                // unchanged.
                boolean isCampaign = "_cmp".equals(event.name);
                Measurement measurement = uploadWorker2.measurement;
                // Campaign events whose source is the install referrer are renamed to "_cmpx".
                if (isCampaign) {
                    Params params2 = event.params;
                    if (params2 != null) {
                        BaseBundle paramBundle = params2.bundle;
                        if (paramBundle.size() != 0) {
                            String string = paramBundle.getString("_cis");
                            if ("referrer broadcast".equals(string) ||
                                    "referrer API".equals(string)) {
                                Logger logger = measurement.logger();
                                logger.debug.logValue(event.toString(), "Event has been filtered ");
                                // The replacement keeps the params, origin and timestamp, and only
                                // the name changes.
                                event = new Event("_cmpx", event.params, event.origin, event.timestamp);
                            }
                        }
                    }
                }
                String eventName = event.name;
                ConfigStore configStore = measurement.configStore;
                Converter converter = measurement.converter;
                Measurement.checkNotNull(configStore);
                WasteInfo wasteInfo = (WasteInfo) this.secondary;
                String appId = wasteInfo.appId;
                // An engine is looked up only for a non-empty app id with a stored config that
                // passes the check below. Every other case falls through to the plain handleEvent
                // at the end.
                if (!TextUtils.isEmpty(appId)) {
                    IndexedMap configs = configStore.configs;
                    F_2 engine = null;
                    v0_2 config = (v0_2) configs.getOrDefault(appId, null);
                    if (config != null && config.l() != 0) {
                        LogSink verbose = measurement.logger().verbose;
                        String configAppId = wasteInfo.appId;
                        verbose.logValue(configAppId, "EES config found for");
                        ConfigStore configStore2 = measurement.configStore;
                        Measurement.checkNotNull(configStore2);
                        if (!TextUtils.isEmpty(configAppId)) {
                            engine = (F_2) configStore2.engines.get(configAppId);
                        }
                        // If no engine is loaded, this is logged and control falls through to
                        // plain handling of the possibly renamed event.
                        if (engine != null) {
                            com.google.android.gms.internal.measurement.c eventState = engine.c;
                            boolean applied = false;
                            try {
                                // The engine receives the params as a map under a name translated
                                // by EventNames. When translate returns null, the original name is
                                // used unchanged.
                                Measurement.checkNotNull(converter);
                                HashMap map = Converter.toMap(event.params.toBundle(), true);
                                String mapped = EventNames.translate(eventName, EventNames.sourceNames, EventNames.targetNames);
                                String name = mapped == null ? eventName : mapped;
                                long timestamp = event.timestamp;
                                applied = engine.b(new com.google.android.gms.internal.measurement.b_2(name, timestamp, map));
                            } catch (V_2 e) {
                                Logger logger = measurement.logger();
                                String reportedAppId = wasteInfo.reportedAppId;
                                logger.error.logWithArgs("EES error. appId, eventName", reportedAppId, eventName);
                            }
                            // When not applied, the event is handled as it is and the method
                            // returns before any created events are processed.
                            if (!applied) {
                                measurement.logger().verbose.logValue(eventName, "EES was not applied to event");
                                uploadWorker2.handleEvent(event, wasteInfo);
                                return;
                            }
                            // The event is replaced only when the engine state's two compared
                            // values differ. Otherwise the event already in hand is kept.
                            if (!eventState.b.equals(eventState.a)) {
                                measurement.logger().verbose.logValue(eventName, "EES edited event");
                                Measurement.checkNotNull(converter);
                                event = Converter.toEvent(eventState.b);
                            }
                            // The main event is handled first, then each created event in list
                            // order, all with the same WasteInfo.
                            uploadWorker2.handleEvent(event, wasteInfo);
                            if (!eventState.c.isEmpty()) {
                                for (com.google.android.gms.internal.measurement.b_2 created : (ArrayList<com.google.android.gms.internal.measurement.b_2>) eventState.c) {
                                    Logger logger = measurement.logger();
                                    String createdName = created.a;
                                    logger.verbose.logValue(createdName, "EES logging created event");
                                    Measurement.checkNotNull(converter);
                                    uploadWorker2.handleEvent(Converter.toEvent(created), wasteInfo);
                                }
                            }
                            return;
                        }
                        measurement.logger().verbose.logValue(configAppId, "EES not loaded for");
                    }
                }
                uploadWorker2.handleEvent(event, wasteInfo);
                return;
            }
            case 7: {
                // Kind 7: the measurement is made ready, then the event in primary is dispatched
                // with the string in secondary.
                UploadWorker uploadWorker3 = (UploadWorker) this.tertiary;
                uploadWorker3.measurement.ensureReady();
                uploadWorker3.measurement.dispatchEvent(
                        (Event) this.primary, (String) this.secondary);
                return;
            }
            case 8: {
                // Kind 8: a null flag value removes the flag for the app, and any other value
                // saves it.
                UploadWorker uploadWorker4 = (UploadWorker) this.tertiary;
                uploadWorker4.measurement.ensureReady();
                Flag flag = (Flag) this.primary;
                Object obj2 = flag.value();
                Measurement measurement2 = uploadWorker4.measurement;
                WasteInfo wasteInfo2 = (WasteInfo) this.secondary;
                if (obj2 == null) {
                    measurement2.removeFlag(flag, wasteInfo2);
                } else {
                    measurement2.saveFlag(flag, wasteInfo2);
                }
                return;
            }
            case 9: {
                // Kind 9: app and app2 are the same runtime. The dispatcher is prepared before the
                // connection opens.
                BaseContext appContext = (AppContext) this.secondary;
                AppRuntime app = (AppRuntime) appContext.app;
                AppRuntime app2 = (AppRuntime) appContext.app;
                ReportTemplate dispatcher = app.dispatcher;
                AppRuntime.ensureReady(dispatcher);
                dispatcher.prepare();
                Map<String, List<String>> headers = null;
                HttpURLConnection http = null;
                int responseCode = 0;
                byte[] bytes;
                try {
                    // A URL whose connection is not HTTP, such as a file URL, becomes an
                    // IOException and is reported through the error path with response code 0.
                    URLConnection con = ((URL) this.primary).openConnection();
                    if (!(con instanceof HttpURLConnection)) {
                        throw new IOException("Failed to obtain HTTP connection");
                    }
                    http = (HttpURLConnection) con;
                    http.setDefaultUseCaches(false);
                    app2.getClass();
                    // The timeouts are 60,000 ms to connect and 61,000 ms to read.
                    http.setConnectTimeout(60000);
                    app2.getClass();
                    http.setReadTimeout(61000);
                    // Redirects are not followed, so a 3xx response is reported with its own code
                    // and headers.
                    http.setInstanceFollowRedirects(false);
                    http.setDoInput(true);
                    // The code and headers are captured before the body is read. If getInputStream
                    // throws, as HttpURLConnection does for status 400 and above, the error report
                    // still carries them.
                    responseCode = http.getResponseCode();
                    headers = http.getHeaderFields();
                    InputStream input = null;
                    try {
                        ByteArrayOutputStream output = new ByteArrayOutputStream();
                        input = http.getInputStream();
                        // The body is read 1,024 bytes at a time until read returns -1. For
                        // example, a 2,500-byte body takes reads of 1,024, 1,024 and 452.
                        byte[] buffer = new byte[1024];
                        while (true) {
                            int read = input.read(buffer);
                            if (read <= 0) {
                                break;
                            }
                            output.write(buffer, 0, read);
                        }
                        bytes = output.toByteArray();
                    } finally {
                        // The stream is closed even when reading fails, while the outer handlers
                        // disconnect the connection.
                        if (input != null) {
                            input.close();
                        }
                    }
                } catch (IOException e) {
                    // On IOException the connection is closed and the error is reported with
                    // whatever code and headers were read. The method then returns without
                    // rethrowing.
                    if (http != null) {
                        http.disconnect();
                    }
                    onNetworkResult(responseCode, e, null, headers);
                    return;
                } catch (Throwable th) {
                    // Any other Throwable is reported with a null error and a null body, then
                    // rethrown after the report.
                    if (http != null) {
                        http.disconnect();
                    }
                    onNetworkResult(responseCode, null, null, headers);
                    throw th;
                }
                // On success the connection is closed before the body is reported, so the callback
                // never uses a live connection.
                http.disconnect();
                onNetworkResult(responseCode, null, bytes, headers);
                return;
            }
            case 10:
                // Kind 10 runs the synchronized fetch that fills the shared reference.
                fetchAppInstanceId();
                return;
            case 11: {
                // Kind 11: like kind 10 but with no shared reference. The result reaches receiver
                // through helper.onDone in finally, so each run calls it once. The value is null
                // after a consent denial, a missing service, a null answer or a RemoteException.
                WasteInfo wasteInfo3 = (WasteInfo) this.primary;
                com.google.android.gms.internal.measurement.K_2 receiver = (com.google.android.gms.internal.measurement.K_2) this.secondary;
                ContextHolder contextHolder = (ContextHolder) this.tertiary;
                String str4 = null;
                try {
                    ResultCallback results4 = ((AppRuntime) contextHolder.app).results;
                    AppRuntime.ensureInitialized(results4);
                    boolean enabled = results4.settings().isEnabled(ConsentType.ANALYTICS_STORAGE);
                    AppRuntime appRuntime = (AppRuntime) contextHolder.app;
                    // Without consent, the stored id is cleared in prefs and in the results store
                    // before onDone receives null.
                    if (!enabled) {
                        Logger logger_4 = appRuntime.logger;
                        AppRuntime.ensureReady(logger_4);
                        logger_4.warning
                                .log("Analytics storage consent denied; will not get app instance id");
                        PrefsStore prefsStore3 = appRuntime.prefs;
                        AppRuntime.ensureActive(prefsStore3);
                        prefsStore3.appInstanceId.set(null);
                        ResultCallback results5 = appRuntime.results;
                        AppRuntime.ensureInitialized(results5);
                        results5.store.set(null);
                    } else {
                        ServiceClient c2 = contextHolder.service;
                        if (c2 == null) {
                            Logger logger_5 = appRuntime.logger;
                            AppRuntime.ensureReady(logger_5);
                            logger_5.error.log("Failed to get app instance id");
                        } else {
                            FieldBinder.checkNotNull(wasteInfo3);
                            str4 = c2.getAppInstanceId(wasteInfo3);
                            if (str4 != null) {
                                PrefsStore prefsStore4 = appRuntime.prefs;
                                AppRuntime.ensureActive(prefsStore4);
                                prefsStore4.appInstanceId.set(str4);
                                ResultCallback results6 = appRuntime.results;
                                AppRuntime.ensureInitialized(results6);
                                results6.store.set(str4);
                            }
                            // notifyReady runs only once the service was reached, whether or not
                            // the id came back null.
                            contextHolder.notifyReady();
                        }
                    }
                } catch (RemoteException e) {
                    Logger logger_6 = ((AppRuntime) contextHolder.app).logger;
                    AppRuntime.ensureReady(logger_6);
                    logger_6.error.logValue(e, "Failed to get app instance id");
                } finally {
                    EventHelper helper5 = ((AppRuntime) contextHolder.app).helper;
                    AppRuntime.ensureInitialized(helper5);
                    helper5.onDone(str4, receiver);
                }
                return;
            }
            case 12: {
                // Kind 12: the bundle in secondary is sent as default parameters. A missing
                // service or a RemoteException is only logged, and nothing here retries the send.
                WasteInfo wasteInfo4 = (WasteInfo) this.primary;
                ContextHolder contextHolder2 = (ContextHolder) this.tertiary;
                ServiceClient c3 = contextHolder2.service;
                AppRuntime appRuntime = (AppRuntime) contextHolder2.app;
                if (c3 == null) {
                    Logger logger_7 = appRuntime.logger;
                    AppRuntime.ensureReady(logger_7);
                    logger_7.error.log("Failed to send default event parameters to service");
                } else {
                    try {
                        FieldBinder.checkNotNull(wasteInfo4);
                        c3.sendDefaultParams((Bundle) this.secondary, wasteInfo4);
                    } catch (RemoteException e3) {
                        Logger logger_8 = appRuntime.logger;
                        AppRuntime.ensureReady(logger_8);
                        logger_8.error.logValue(e3, "Failed to send default event parameters to service");
                    }
                }
                return;
            }
            case 13: {
                // Kind 13: getClass throws NullPointerException for a null wrapper before anything
                // is logged. jobFinished then receives the JobParameters in tertiary.
                JobWrapper wrapper = (JobWrapper) this.primary;
                wrapper.getClass();
                ((Logger) this.secondary).verbose
                        .log("AppMeasurementJobService processed last upload request.");
                ((PickupClickListener) wrapper.service).jobFinished((JobParameters) this.tertiary);
                return;
            }
            case 14: {
                // Kind 14: builds an "_err" event from the bundle in secondary, with origin "auto"
                // and a timestamp taken when run executes. It is dispatched with the string in
                // primary after a null check.
                ActivityBridge activityBridge = (ActivityBridge) this.tertiary;
                EventHelper helper = ((Measurement) activityBridge.host).getEventHelper();
                Measurement measurement = (Measurement) activityBridge.host;
                measurement.clock().getClass();
                long currentTimeMillis = System.currentTimeMillis();
                Event errorEvent = helper.buildEvent(
                        "_err", (Bundle) this.secondary, "auto", currentTimeMillis, false);
                FieldBinder.checkNotNull(errorEvent);
                measurement.dispatchEvent(errorEvent, (String) this.primary);
                return;
            }
            default: {
                // Default: one frame of a header fling. While the scroller is still moving, the
                // offset is set to its current Y and this task is reposted with postOnAnimation,
                // so it runs once per frame. A null view or scroller ends the loop without any
                // settling step.
                View view = (View) this.secondary;
                if (view != null) {
                    HeaderBehavior headerBehavior = (HeaderBehavior) this.tertiary;
                    OverScroller scroller = headerBehavior.scroller;
                    if (scroller != null) {
                        boolean computeScrollOffset = scroller.computeScrollOffset();
                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.primary;
                        if (computeScrollOffset) {
                            headerBehavior
                                    .setHeaderTopBottomOffset(coordinatorLayout, view, headerBehavior.scroller.getCurrY());
                            view.postOnAnimation(this);
                        } else {
                            // The casts assume the behavior is an AppBarLayout.BaseBehavior and
                            // the view an AppBarLayout, or a ClassCastException ends the fling
                            // here.
                            AppBarLayout.BaseBehavior baseBehavior = (AppBarLayout.BaseBehavior) headerBehavior;
                            AppBarLayout appBarLayout = (AppBarLayout) view;
                            baseBehavior.G(coordinatorLayout, appBarLayout);
                            if (appBarLayout.p) {
                                appBarLayout.e(appBarLayout.f(AppBarLayout.BaseBehavior.D(coordinatorLayout)));
                            }
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Kind 2: view goes to primary, registry to secondary and animator to tertiary, matching the
     * casts in case 2.
     */
    public DispatchTask(View view, Report report, AlarmRegistry registry, ValueAnimator animator) {
        this.kind = 2;
        this.primary = view;
        this.secondary = registry;
        this.tertiary = animator;
    }

    /**
     * Slots are filled in argument order, so callers must match the casts of the chosen kind. For
     * example, kind 12 needs WasteInfo, Bundle, ContextHolder.
     */
    public DispatchTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.primary = first;
        this.secondary = second;
        this.tertiary = third;
    }

    /**
     * Same as above, except the first argument goes to tertiary. The boolean only distinguishes
     * this signature from the one above.
     */
    public DispatchTask(Object third, Object first, Object second, int kind, boolean reordered) {
        this.kind = kind;
        this.tertiary = third;
        this.primary = first;
        this.secondary = second;
    }

    /**
     * Kind 9: the URL goes to primary, the app context to secondary and the callback to tertiary.
     * The name is only checked with FieldBinder.checkNotEmpty and is not kept.
     */
    public DispatchTask(AppContext appContext, String name, URL url, DelegatingCallback callback) {
        this.kind = 9;
        this.secondary = appContext;
        FieldBinder.checkNotEmpty(name);
        this.primary = url;
        this.tertiary = callback;
    }
}
