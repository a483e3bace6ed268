/*
 * Bundles many small jobs into one Runnable. The constructor fixes a numeric kind, and run()
 * switches on it, reading the two object slots, target and payload, as whatever types that kind
 * needs: contexts, IPC connections, pending tasks or measurement components. Kind 12 drains a
 * SerialExecutor's queue and keeps the executor's state field in step under the queue lock. Kinds
 * 23, 24 and 28 feed continuation results into pending tasks, and kinds 25 to 27 deliver outcomes
 * to listeners under the listener entry's handler lock. Kind 15 runs the measurement startup
 * sequence. Any throwable that escapes run() is rethrown unchanged through sneakyThrow.
 */
package app.calendar;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import de.privano.muellkalender.alarm.AlarmMonitoringService;

import account.AccountAccessor;
import account.AccountAccessorProxy;
import core.Checks;
import account.ResolveAccountResponse;
import analytics.AppIdentity;
import analytics.AppParams;
import analytics.Config;
import analytics.Consent;
import analytics.ConsentType;
import analytics.DelayedTask;
import analytics.EnvironmentInfo;
import analytics.EventRecorder;
import analytics.Flags;
import analytics.InstallReferrerConnection;
import analytics.LocalStore;
import analytics.LogChannel;
import analytics.LogSink;
import analytics.LongPref;
import analytics.Measurement;
import analytics.MeasurementBinder;
import analytics.MeasurementService;
import analytics.Prefs;
import analytics.SchedulerHost;
import analytics.ScreenInfo;
import analytics.ServiceClient;
import analytics.ServiceConnectionHandler;
import analytics.SessionManager;
import analytics.StartupOptions;
import analytics.StringPref;
import analytics.Threads;
import analytics.Uploader;
import analytics.UserProperty;
import analytics.Utils;
import analytics.Worker;
import api.ApiConnection;
import api.ApiKey;
import api.ApiManager;
import api.ListenerQueue;
import api.SignInHandler;
import binder.BinderProxy;
import client.ApiClient;
import common.ConnectionStatus;
import compat.OwnedComponent;
import compat.RecreationCallbacks;
import compat.Recreator;
import concurrent.SerialExecutor;
import consumer.ValueCallback;
import events.StartReason;
import exec.InlineExecutor;
import fonts.FontListener;
import messaging.MessengerConnection;
import messaging.Request;
import messaging.RequestException;
import push.FcmManager;
import push.ServiceRef;
import runnables.ServiceCall;
import signin.SignInResponse;
import tasks.CancelListener;
import tasks.CompleteListener;
import tasks.ContinuationEntry;
import tasks.FailureListener;
import tasks.ListenerEntry;
import tasks.PendingTask;
import tasks.SuccessContinuation;
import tasks.SuccessListener;
import tasks.TaskExecutors;
import tasks.WrappedException;
import theme.TaskDispatcher;
import common.ThemeAttrs;
import wrappers.AppInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

/**
 * Runnable that performs one of several small jobs, selected by {@code kind},
 * using {@code target} and {@code payload}.
 */
public final class TaskRunner implements Runnable {
    /**
     * Chooses the branch in run() and is fixed at construction. Values 0 to 28 have their own
     * cases. Any other value falls to default, which calls target as a Callable and stores the
     * outcome in the PendingTask held in payload.
     */
    public final int kind;

    /**
     * Not final because kind 12 reuses it to hold the runnable that drainQueue is currently
     * running. toString reads it to report that task, and it is null between tasks.
     */
    public Object payload;

    /**
     * Second operand, whose type depends on kind: the SerialExecutor for kind 12, the
     * ContinuationEntry for kinds 23 and 24, the ListenerEntry for kinds 25 to 28.
     */
    public final Object target;

    /**
     * Builds the queue worker for executor. payload starts null, so toString reports the
     * executor's state until the first task is polled.
     */
    public TaskRunner(SerialExecutor executor) {
        this.kind = 12;
        this.target = executor;
    }

    /**
     * Kind 5 entry. It refreshes alarms, reapplies theme attributes and starts the alarm
     * monitoring service with reason PACKAGE_REPLACED. The FCM steps then run while holding the
     * FcmManager monitor, so the diagnostic record, alarm registration and channel creation run as
     * one block with respect to any other code that synchronizes on that manager.
     */
    private final void onPackageReplaced() {
        Context context = (Context) this.payload;
        AlarmScheduler.getInstance().update(context);
        ThemeAttrs.apply(context);
        AlarmMonitoringService.start(context, StartReason.PACKAGE_REPLACED);
        FcmManager firebaseManager = FcmManager.getInstance();
        synchronized (firebaseManager) {
            FcmManager.recordDiagnostic(context, "package replaced");
            firebaseManager.registerAlarmsIfNeeded(context, true);
            FcmManager.createNotificationChannels(context);
        }
    }

    /**
     * Kind 12 entry. RuntimeExceptions from tasks are caught inside drainQueue, so only an Error
     * arrives here. The executor is reset to state 1 (idle) under the queue lock before the Error
     * is rethrown, so the state 4 check at the start of the next drainQueue does not turn that
     * worker away.
     */
    private final void runGuarded() {
        try {
            drainQueue();
        } catch (Error e) {
            synchronized (((SerialExecutor) this.target).queue) {
                ((SerialExecutor) this.target).state = 1;
            }
            throw e;
        }
    }

    /**
     * General constructor. payload comes first and target last, the reverse of the four-argument
     * constructor further down.
     */
    public TaskRunner(Object obj, int i2, Object obj2) {
        this.kind = i2;
        this.payload = obj;
        this.target = obj2;
    }

    /**
     * Kind 8 entry. payload is the MessengerConnection and target is the binder delivered on
     * connect. All work runs under the connection's monitor, the same lock that timeoutRequest
     * takes. A null binder, or a RemoteException while wrapping it, fails the connection with code
     * 0. Otherwise the connection moves to state 2 and a TaskDispatcher of kind 3 is queued on the
     * client's executor to carry on with this connection.
     */
    private final void onServiceConnected() {
        MessengerConnection connection = (MessengerConnection) this.payload;
        IBinder iBinder = (IBinder) this.target;
        synchronized (connection) {
            if (iBinder != null) {
                try {
                    connection.messenger = new com.google.android.gms.internal.measurement.f1_2(iBinder);
                } catch (RemoteException e) {
                    connection.fail(0, e.getMessage());
                    // Returns before state is set to 2, so a connection that failed here never
                    // reaches the dispatch step below.
                    return;
                }
                connection.state = 2;
                ((ScheduledExecutorService) connection.client.executor).execute(new TaskDispatcher(3, connection));
                return;
            }
            connection.fail(0, "Null service connection");
        }
    }

    /**
     * Kind 9 entry. It fails the request only if it is still in the pending map. If the request
     * has already been removed, get returns null and the timeout does nothing.
     */
    private final void timeoutRequest() {
        MessengerConnection connection = (MessengerConnection) this.payload;
        int requestId = ((Request) this.target).id;
        synchronized (connection) {
            Request pendingRequest = (Request) connection.pending.get(requestId);
            if (pendingRequest != null) {
                Log.w("MessengerIpcClient", "Timing out request: " + requestId);
                // The request is removed before it is failed, so the pending map no longer holds
                // it when releaseIfIdle is called just after.
                connection.pending.remove(requestId);
                pendingRequest.fail(new RequestException("Timed out waiting for response", null));
                connection.releaseIfIdle();
            }
        }
    }

    /** Runs queued tasks until the executor's queue is empty (state 4 = running, 1 = idle). */
    public void drainQueue() {
        // Marks that this worker has claimed the executor. The claim is made only on the first
        // pass through the loop, inside the lock.
        boolean started = false;
        // Records whether any task left the thread interrupted. The flag is cleared before each
        // task and restored once in the outer finally.
        boolean zInterrupted = false;
        try {
            while (true) {
                synchronized (((SerialExecutor) this.target).queue) {
                    if (!started) {
                        SerialExecutor executor = (SerialExecutor) this.target;
                        // Another worker is already running this executor, so this one returns
                        // without taking a task and without touching runCount.
                        if (executor.state == 4) {
                            return;
                        }
                        // runCount grows by one each time a worker takes over the executor, not
                        // once per task.
                        executor.runCount += 1L;
                        executor.state = 4;
                        started = true;
                    }
                    // The poll and the switch to state 1 happen inside one synchronized block.
                    // Outside the lock, the queue is never seen empty while the state still reads
                    // 4.
                    if ((this.payload = (Runnable) ((SerialExecutor) this.target).queue.poll()) == null) {
                        ((SerialExecutor) this.target).state = 1;
                        return;
                    }
                }
                // Thread.interrupted() both reads and clears the flag, so each task starts
                // uninterrupted. The OR keeps the fact for the restore at the end.
                zInterrupted |= Thread.interrupted();
                try {
                    ((Runnable) this.payload).run();
                } catch (RuntimeException e) {
                    // A RuntimeException from a task is logged at SEVERE and the loop goes on to
                    // the next task. Errors are not caught here and reach runGuarded.
                    SerialExecutor.logger.log(Level.SEVERE, "Exception while executing runnable " + (Runnable) this.payload, e);
                } finally {
                    // Cleared whatever the task's outcome, so toString stops naming it as running.
                    this.payload = null;
                }
            }
        } finally {
            if (zInterrupted) {
                // Gives the caller's thread back an interrupt that any task raised, since the
                // per-task clearing above would otherwise lose it.
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Kind 25 entry. It passes the task in payload to the complete listener while holding the
     * entry's handler lock. The listener is read under that lock and the call is skipped when it
     * is null.
     */
    private final void notifyComplete() {
        synchronized (((ListenerEntry) this.target).handler) {
            CompleteListener listener = (CompleteListener) ((ListenerEntry) this.target).listener;
            if (listener != null) {
                listener.onComplete((PendingTask) this.payload);
            }
        }
    }

    /**
     * Kind 26 entry. Like kind 25, but checkNotNull rejects a task that reports no error before
     * the failure listener is called.
     */
    private final void notifyFailure() {
        synchronized (((ListenerEntry) this.target).handler) {
            FailureListener listener = (FailureListener) ((ListenerEntry) this.target).listener;
            if (listener != null) {
                Exception error = ((PendingTask) this.payload).getError();
                Checks.checkNotNull(error);
                listener.onFailure(error);
            }
        }
    }

    /**
     * Kind 27 entry. It passes the task's result to the success listener under the handler lock. A
     * null listener skips the call.
     */
    private final void notifySuccess() {
        synchronized (((ListenerEntry) this.target).handler) {
            SuccessListener listener = (SuccessListener) ((ListenerEntry) this.target).listener;
            if (listener != null) {
                listener.onSuccess(((PendingTask) this.payload).getResult());
            }
        }
    }

    @Override
    public final void run() {
        try {
            switch (this.kind) {
                case 0: {
                    Log.d(TaskRunner.class.getName(), "TimeDateChangedReceiver-Thread");
                    // Wraps a BroadcastTask, built from the context in payload and the string in
                    // target, in a map-cluster TaskRunner of kind 2. It then runs it through
                    // runWithWakeLock under the tag TimeDateChanged.
                    app.map.cluster.TaskRunner callback = new app.map.cluster.TaskRunner(2, new BroadcastTask((Context) this.payload, (String) this.target));
                    AppUtils.runWithWakeLock((Context) this.payload, callback, "TimeDateChanged");
                    return;
                }
                case 1:
                    ((RecreationCallbacks) this.payload).token = this.target;
                    return;
                case 2:
                    ((Application) this.payload).unregisterActivityLifecycleCallbacks((RecreationCallbacks) this.target);
                    return;
                // Kind 3 stops an activity by reflection. payload is the activity thread object
                // and target the activity token. The variant that takes a reason string is used
                // when it was found; otherwise the older stop method is used. Both get
                // Boolean.FALSE as the second argument.
                case 3: {
                    try {
                        Method stopWithReason = Recreator.stopWithReason;
                        Object token = this.target;
                        Object activityThread = this.payload;
                        if (stopWithReason != null) {
                            stopWithReason.invoke(activityThread, token, Boolean.FALSE, "AppCompat recreation");
                        } else {
                            Recreator.stop.invoke(activityThread, token, Boolean.FALSE);
                        }
                    } catch (RuntimeException e2) {
                        // Only a plain RuntimeException, not a subclass, whose message starts with
                        // "Unable to stop" is rethrown. Any other RuntimeException is swallowed
                        // without logging.
                        if (e2.getClass() == RuntimeException.class && e2.getMessage() != null && e2.getMessage().startsWith("Unable to stop")) {
                            throw e2;
                        }
                    } catch (Throwable th) {
                        // Any other throwable, such as a reflection failure, is logged and does
                        // not leave run().
                        Log.e("ActivityRecreator", "Exception while invoking performStopActivity", th);
                    }
                    return;
                }
                // Boot handling. It follows the same steps as kind 5, except that the scheduler
                // update runs under the scheduler's monitor, the monitoring service gets
                // DEVICE_BOOTED, and FCM only checks whether the OS changed.
                case 4: {
                    Context context = (Context) this.payload;
                    AlarmScheduler helper = AlarmScheduler.getInstance();
                    synchronized (helper) {
                        helper.update(context);
                    }
                    ThemeAttrs.apply(context);
                    AlarmMonitoringService.start(context, StartReason.DEVICE_BOOTED);
                    FcmManager.getInstance().checkOsChanged(context);
                    return;
                }
                case 5:
                    onPackageReplaced();
                    return;
                // Kind 6 delivers the loaded typeface from target to the callback of the
                // FontLoadTask in payload. Nothing happens when no callback is set.
                case 6: {
                    FontListener listener = (FontListener) ((FontLoadTask) this.payload).callback;
                    if (listener != null) {
                        listener.onLoaded((Typeface) this.target);
                    }
                    return;
                }
                case 7:
                    ((ValueCallback) this.payload).onValue(this.target);
                    return;
                case 8:
                    onServiceConnected();
                    return;
                case 9:
                    timeoutRequest();
                    return;
                // Kind 10 handles the result of connecting a client: payload is the
                // ConnectionStatus and target the ClientConnection. If the manager holds no
                // ApiConnection for the key, the result is dropped. Code 0 marks the connection
                // resolved. Clients that need sign-in then connect only if an account accessor is
                // already stored, which kind 11 does; other clients connect at once with their
                // default scopes.
                case 10: {
                    ClientConnection connection = (ClientConnection) this.target;
                    ApiConnection apiConnection = (ApiConnection) ((ApiManager) connection.manager).connections.get((ApiKey) connection.apiKey);
                    if (apiConnection != null) {
                        ConnectionStatus status = (ConnectionStatus) this.payload;
                        if (status.code == 0) {
                            connection.resolved = true;
                            ApiClient apiClient = (ApiClient) connection.client;
                            if (apiClient.requiresSignIn()) {
                                if (connection.resolved) {
                                    AccountAccessor accessor = (AccountAccessor) connection.accountAccessor;
                                    if (accessor != null) {
                                        apiClient.connectService(accessor, (Set) connection.scopes);
                                    }
                                }
                            } else {
                                try {
                                    apiClient.connectService(null, apiClient.defaultScopes());
                                } catch (SecurityException e3) {
                                    Log.e("GoogleApiManager", "Failed to get service from broker. ", e3);
                                    apiClient.disconnect("Failed to get service from broker.");
                                    apiConnection.onConnectionFailed(new ConnectionStatus(10), null);
                                }
                            }
                        } else {
                            // Any non-zero code goes to the ApiConnection unchanged. For example,
                            // code 4 reaches onConnectionFailed as it is.
                            apiConnection.onConnectionFailed(status, null);
                        }
                    }
                    return;
                }
                // Kind 11 handles a sign-in result. Both the outer status and the resolve-account
                // status must have code 0. The account binder becomes an AccountAccessor: the
                // local object when queryLocalInterface finds one in this process, otherwise a
                // proxy over the binder. Success also needs scopes on the handler. The accessor
                // and scopes are then stored on the connection, and the service connects now if
                // kind 10 already marked the connection resolved.
                case 11: {
                    SignInResponse response = (SignInResponse) this.payload;
                    ConnectionStatus status = response.status;
                    boolean succeeded = status.code == 0;
                    SignInHandler handler = (SignInHandler) this.target;
                    if (succeeded) {
                        ResolveAccountResponse resolved = response.resolveResponse;
                        Checks.checkNotNull(resolved);
                        status = resolved.status;
                        if (status.code == 0) {
                            ClientConnection connection = handler.connection;
                            IBinder iBinder = resolved.binder;
                            AccountAccessor accessor;
                            if (iBinder == null) {
                                accessor = null;
                            } else {
                                IInterface iInterfaceQueryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                                if (iInterfaceQueryLocalInterface instanceof AccountAccessor) {
                                    accessor = (AccountAccessor) iInterfaceQueryLocalInterface;
                                } else {
                                    accessor = new AccountAccessorProxy(iBinder, "com.google.android.gms.common.internal.IAccountAccessor", 1);
                                }
                            }
                            Set set;
                            if (accessor != null && (set = handler.scopes) != null) {
                                connection.accountAccessor = accessor;
                                connection.scopes = set;
                                if (connection.resolved) {
                                    ((ApiClient) connection.client).connectService(accessor, set);
                                }
                            } else {
                                Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                                // A missing accessor or missing scopes fails the connection with
                                // status code 4.
                                connection.fail(new ConnectionStatus(4));
                            }
                        } else {
                            String strValueOf = String.valueOf(status);
                            Exception exc = new Exception();
                            Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(strValueOf), exc);
                            // The resolve status, not the outer one, is what the connection fails
                            // with here.
                            handler.connection.fail(status);
                        }
                    } else {
                        handler.connection.fail(status);
                    }
                    // Reached after every handled outcome, success or failure, so the sign-in
                    // client is disconnected once the result has been passed on.
                    handler.signInClient.disconnect();
                    return;
                }
                case 12:
                    runGuarded();
                    return;
                // Kind 13 fires a delayed task on the right thread. If posting is needed, this
                // same runner is posted to the host's worker and enters this case again there. On
                // the right thread, scheduledTime is cleared before fire, and fire runs only if
                // the time was non-zero. A second run of the runner therefore finds zero and does
                // not fire again.
                case 13: {
                    ((SchedulerHost) this.payload).prepare();
                    if (Threads.needsPosting()) {
                        ((SchedulerHost) this.payload).getWorker().post(this);
                    } else {
                        boolean scheduled = ((DelayedTask) this.target).scheduledTime != 0L;
                        ((DelayedTask) this.target).scheduledTime = 0L;
                        if (scheduled) {
                            ((DelayedTask) this.target).fire();
                        }
                    }
                    return;
                }
                // Kind 14 queries the install referrer on the measurement worker. It sends a
                // bundle holding the package name as transaction 1 on the referrer service binder
                // and reads a Bundle back. A null reply and any exception are both logged as
                // errors.
                case 14: {
                    InstallReferrerConnection connection = (InstallReferrerConnection) this.target;
                    ServiceRef ref = connection.owner;
                    com.google.android.gms.internal.measurement.B_2 referrerService = (com.google.android.gms.internal.measurement.B_2) this.payload;
                    Measurement measurement = (Measurement) ref.app;
                    Worker worker = measurement.worker;
                    Measurement.checkComponent(worker);
                    worker.checkOnWorker();
                    Bundle bundle = new Bundle();
                    bundle.putString("package_name", connection.packageName);
                    try {
                        BinderProxy proxy = (com.google.android.gms.internal.measurement.z_2) referrerService;
                        Parcel parcelD = proxy.obtainData();
                        com.google.android.gms.internal.measurement.y_2.c(parcelD, bundle);
                        Parcel parcelV = proxy.transact(parcelD, 1);
                        Bundle bundle2 = (Bundle) com.google.android.gms.internal.measurement.y_2.a(parcelV, Bundle.CREATOR);
                        // The reply parcel is recycled once the Bundle has been read from it.
                        parcelV.recycle();
                        if (bundle2 == null) {
                            LogSink log = measurement.log;
                            Measurement.checkComponent(log);
                            log.error.log("Install Referrer Service returned a null response");
                        }
                    } catch (Exception e4) {
                        LogSink log = measurement.log;
                        Measurement.checkComponent(log);
                        String message = e4.getMessage();
                        log.error.logValue(message, "Exception occurred while retrieving the Install Referrer");
                    }
                    Worker worker2 = measurement.worker;
                    Measurement.checkComponent(worker2);
                    worker2.checkOnWorker();
                    throw new IllegalStateException("Unexpected call on client side");
                }
                // Kind 15 runs measurement startup on the worker thread. It builds and initializes
                // the environment, identity, local store and service client, then runs the
                // one-time init of utils, prefs and identity. After logging startup details it
                // settles default consent, records first open and, when collection is enabled,
                // reconciles stored app ids and starts collection. prefs.startupDone is set at
                // both normal exits.
                case 15: {
                    Measurement measurement = (Measurement) this.target;
                    Worker worker = measurement.worker;
                    Measurement.checkComponent(worker);
                    worker.checkOnWorker();
                    Config config = measurement.config;
                    EnvironmentInfo environment = new EnvironmentInfo(measurement);
                    environment.initialize();
                    measurement.environment = environment;
                    StartupOptions options = (StartupOptions) this.payload;
                    // The identity takes the setup id from the startup options. It is assigned to
                    // measurement.identity, so registeredIdentity below is this same object.
                    AppIdentity identity = new AppIdentity(measurement, options.setupId);
                    identity.initialize();
                    measurement.identity = identity;
                    LocalStore store = new LocalStore(measurement);
                    store.initialize();
                    measurement.store = store;
                    ServiceClient serviceClient = new ServiceClient(measurement);
                    serviceClient.initialize();
                    measurement.serviceClient = serviceClient;
                    Utils utils = measurement.utils;
                    // utils, prefs and identity each follow the same guard. A second
                    // initialization throws, then onInitialize runs, the owner is notified, and
                    // the initialized flag is set last, so an exception inside onInitialize leaves
                    // the flag clear.
                    if (utils.initialized) {
                        throw new IllegalStateException("Can't initialize twice");
                    }
                    utils.onInitialize();
                    Measurement utilsOwner = (Measurement) utils.owner;
                    utilsOwner.onComponentInitialized();
                    utils.initialized = true;
                    Prefs prefs = measurement.prefs;
                    if (prefs.initialized) {
                        throw new IllegalStateException("Can't initialize twice");
                    }
                    prefs.onInitialize();
                    ((Measurement) prefs.owner).onComponentInitialized();
                    prefs.initialized = true;
                    AppIdentity registeredIdentity = measurement.identity;
                    if (registeredIdentity.initialized) {
                        throw new IllegalStateException("Can't initialize twice");
                    }
                    registeredIdentity.onInitialize();
                    ((Measurement) registeredIdentity.owner).onComponentInitialized();
                    registeredIdentity.initialized = true;
                    LogSink log = measurement.log;
                    Measurement.checkComponent(log);
                    config.getAppVersion();
                    Long version = 73000L;
                    LogChannel info = log.info;
                    info.logValue(version, "App measurement initialized, version");
                    Measurement.checkComponent(log);
                    info.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                    String packageId = identity.getPackageId();
                    // The debug-mode hint is logged only when no custom app id is set. If the
                    // debug.firebase.analytics.app system property equals this package id, the
                    // disable command is shown; otherwise the enable command with the package id
                    // appended. An empty package id always takes the enable branch.
                    if (TextUtils.isEmpty(measurement.customAppId)) {
                        String message;
                        if (TextUtils.isEmpty(packageId) ? false : utilsOwner.config.getSystemProperty("debug.firebase.analytics.app").equals(packageId)) {
                            Measurement.checkComponent(log);
                            message = "Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.";
                        } else {
                            Measurement.checkComponent(log);
                            message = "To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app ".concat(String.valueOf(packageId));
                        }
                        info.log(message);
                    }
                    Measurement.checkComponent(log);
                    log.debug.log("Debug-level message logging enabled");
                    int componentCount = measurement.componentCount;
                    AtomicInteger initializedCount = measurement.initializedCount;
                    // A mismatch between the expected and the initialized component counts is only
                    // logged. Startup continues and initialized is still set to true.
                    if (componentCount != initializedCount.get()) {
                        Measurement.checkComponent(log);
                        Integer expected = measurement.componentCount;
                        Integer actual = initializedCount.get();
                        log.error.logValues("Not all components initialized", expected, actual);
                    }
                    measurement.initialized = true;
                    com.google.android.gms.internal.measurement.P_2 extras = options.extras;
                    Worker currentWorker = measurement.worker;
                    Measurement.checkComponent(currentWorker);
                    currentWorker.checkOnWorker();
                    Measurement.checkStore(prefs);
                    Consent consent = prefs.getConsent();
                    prefs.checkOnWorker();
                    // A consent_source that was never stored reads as 100.
                    int consentSource = prefs.getPreferences().getInt("consent_source", 100);
                    Boolean allowAdStorage = config.getBoolean("google_analytics_default_allow_ad_storage");
                    Boolean allowAnalyticsStorage = config.getBoolean("google_analytics_default_allow_analytics_storage");
                    // source stays -10 only when the manifest defaults are used, and that value is
                    // passed to setConsent below.
                    int source = -10;
                    long startTime = measurement.startTime;
                    EventRecorder recorder = measurement.events;
                    Consent defaultConsent;
                    // Manifest defaults win if at least one default flag is set and prefs accept
                    // an update from source -10. For example, only ad storage set to false gives
                    // new Consent(false, null), recorded at -10. Otherwise, with a GMP app id and
                    // a stored source of 0, 10, 30 or 40, consent is reset to Consent.defaults at
                    // -10. With no GMP app id, a consent from the extras bundle that differs from
                    // the defaults is used at source 30 if prefs accept 30. Any other case leaves
                    // consent as stored.
                    if (allowAdStorage == null && allowAnalyticsStorage == null || !prefs.canUpdateConsent(-10)) {
                        if (!TextUtils.isEmpty(measurement.getIdentity().getGmpAppId())
                                && (consentSource == 0 || consentSource == 30 || consentSource == 10 || consentSource == 30 || consentSource == 30 || consentSource == 40)) {
                            Measurement.checkLifecycle(recorder);
                            recorder.setConsent(Consent.defaults, -10, startTime);
                            defaultConsent = null;
                            source = 100;
                        } else if (TextUtils.isEmpty(measurement.getIdentity().getGmpAppId()) && extras != null) {
                            Bundle extrasBundle = extras.o;
                            if (extrasBundle != null && prefs.canUpdateConsent(30)) {
                                defaultConsent = Consent.fromBundle(extrasBundle);
                                if (!defaultConsent.equals(Consent.defaults)) {
                                    source = 30;
                                } else {
                                    defaultConsent = null;
                                    source = 100;
                                }
                            } else {
                                defaultConsent = null;
                                source = 100;
                            }
                        } else {
                            defaultConsent = null;
                            source = 100;
                        }
                    } else {
                        defaultConsent = new Consent(allowAdStorage, allowAnalyticsStorage);
                    }
                    // When a default was chosen it also replaces the stored consent that is
                    // applied next. Otherwise the consent read from prefs is applied unchanged.
                    if (defaultConsent != null) {
                        Measurement.checkLifecycle(recorder);
                        recorder.setConsent(defaultConsent, source, startTime);
                        consent = defaultConsent;
                    }
                    Measurement.checkLifecycle(recorder);
                    recorder.applyConsent(consent);
                    LongPref firstOpen = prefs.firstOpen;
                    // A firstOpen of 0 means no time is stored yet, so this start's time is saved.
                    // Later starts keep the first value unless the app-id reset below rewrites it.
                    if (firstOpen.get() == 0L) {
                        Measurement.checkComponent(log);
                        Long firstOpenTime = startTime;
                        log.verbose.logValue(firstOpenTime, "Persisting first open");
                        firstOpen.set(startTime);
                    }
                    Measurement.checkLifecycle(recorder);
                    RolloutTracker tracker = recorder.tracker;
                    // A pending value kept in prefs is cleared only when the tracker is both
                    // enabled and pending.
                    if (tracker.isEnabled() && tracker.isPending()) {
                        Prefs trackerPrefs = ((Measurement) tracker.owner).prefs;
                        Measurement.checkStore(trackerPrefs);
                        trackerPrefs.pendingValue.set(null);
                    }
                    // When isEnabled is false and measurement is enabled, only diagnostics run.
                    // Missing INTERNET or ACCESS_NETWORK_STATE permissions are logged. For apps
                    // that are not instant apps and do not skip the check, a disabled receiver or
                    // service is logged. Last comes the message that uploading is impossible.
                    if (!measurement.isEnabled()) {
                        if (measurement.isMeasurementEnabled()) {
                            Measurement.checkStore(utils);
                            if (!utils.hasPermission("android.permission.INTERNET")) {
                                Measurement.checkComponent(log);
                                log.error.log("App is missing INTERNET permission");
                            }
                            if (!utils.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                                Measurement.checkComponent(log);
                                log.error.log("App is missing ACCESS_NETWORK_STATE permission");
                            }
                            Context context = measurement.context;
                            if (!AppInfo.from(context).isInstantApp() && !config.skipsReceiverCheck()) {
                                if (!Utils.isReceiverEnabled(context)) {
                                    Measurement.checkComponent(log);
                                    log.error.log("AppMeasurementReceiver not registered/enabled");
                                }
                                if (!Utils.isServiceEnabled(context)) {
                                    Measurement.checkComponent(log);
                                    log.error.log("AppMeasurementService not registered/enabled");
                                }
                            }
                            Measurement.checkComponent(log);
                            log.error.log("Uploading is not possible. App measurement disabled");
                        }
                    } else {
                        boolean zIsEmpty = TextUtils.isEmpty(measurement.getIdentity().getGmpAppId());
                        StringPref appInstanceId = prefs.appInstanceId;
                        // Left by the break when there is neither a GMP app id nor an AdMob app
                        // id; the stored ids are then left untouched.
                        appIdCheck:
                        {
                            if (zIsEmpty) {
                                AppIdentity checkedIdentity = measurement.getIdentity();
                                checkedIdentity.checkInitialized();
                                if (TextUtils.isEmpty(checkedIdentity.admobAppId)) {
                                    break appIdCheck;
                                }
                            }
                            Measurement.checkStore(utils);
                            String gmpAppId = measurement.getIdentity().getGmpAppId();
                            prefs.checkOnWorker();
                            String storedGmpAppId = prefs.getPreferences().getString("gmp_app_id", null);
                            AppIdentity currentIdentity = measurement.getIdentity();
                            currentIdentity.checkInitialized();
                            String admobAppId = currentIdentity.admobAppId;
                            prefs.checkOnWorker();
                            // When appIdChanged reports a change, every preference is cleared
                            // except measurement_enabled. That value is read first and written
                            // back if it was set. Recorder state and local data are then reset,
                            // the service reconnected, firstOpen set to this start and the app
                            // instance id dropped.
                            if (Utils.appIdChanged(gmpAppId, storedGmpAppId, admobAppId, prefs.getPreferences().getString("admob_app_id", null))) {
                                Measurement.checkComponent(log);
                                log.info.log("Rechecking which service to use due to a GMP App Id change");
                                prefs.checkOnWorker();
                                prefs.checkOnWorker();
                                Boolean measurementEnabled;
                                // contains is checked first because getBoolean with a default of
                                // true cannot tell a stored true from an absent key.
                                if (prefs.getPreferences().contains("measurement_enabled")) {
                                    measurementEnabled = prefs.getPreferences().getBoolean("measurement_enabled", true);
                                } else {
                                    measurementEnabled = null;
                                }
                                SharedPreferences.Editor editorEdit = prefs.getPreferences().edit();
                                editorEdit.clear();
                                editorEdit.apply();
                                if (measurementEnabled != null) {
                                    prefs.checkOnWorker();
                                    SharedPreferences.Editor restoreEdit = prefs.getPreferences().edit();
                                    restoreEdit.putBoolean("measurement_enabled", measurementEnabled);
                                    restoreEdit.apply();
                                }
                                measurement.getRecorder().resetState();
                                measurement.serviceClient.clearLocalData();
                                measurement.serviceClient.reconnect();
                                firstOpen.set(startTime);
                                appInstanceId.set(null);
                            }
                            // The current ids are written on every pass through this block, so the
                            // next start compares against them.
                            String newGmpAppId = measurement.getIdentity().getGmpAppId();
                            prefs.checkOnWorker();
                            SharedPreferences.Editor editorEdit2 = prefs.getPreferences().edit();
                            editorEdit2.putString("gmp_app_id", newGmpAppId);
                            editorEdit2.apply();
                            AppIdentity latestIdentity = measurement.getIdentity();
                            latestIdentity.checkInitialized();
                            String newAdmobAppId = latestIdentity.admobAppId;
                            prefs.checkOnWorker();
                            SharedPreferences.Editor editorEdit3 = prefs.getPreferences().edit();
                            editorEdit3.putString("admob_app_id", newAdmobAppId);
                            editorEdit3.apply();
                        }
                        // Without analytics storage consent, the stored app instance id is removed
                        // before it is copied into the recorder's cache.
                        if (!prefs.getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                            appInstanceId.set(null);
                        }
                        Measurement.checkLifecycle(recorder);
                        String instanceId = appInstanceId.get();
                        recorder.cachedInstanceId.set(instanceId);
                        ((com.google.android.gms.internal.measurement.U2) com.google.android.gms.internal.measurement.T2_2.j.b.a())
                                .getClass();
                        // With this flag on, loading the class shows whether the remote config
                        // library is present. If it is absent and rollout ids are stored, a
                        // warning is logged and the ids are cleared.
                        if (config.hasFlag(null, Flags.remoteConfigCheck)) {
                            Measurement.checkStore(utils);
                            try {
                                ((Measurement) utils.owner).context.getClassLoader()
                                        .loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                            } catch (ClassNotFoundException unused) {
                                StringPref rolloutIds = prefs.rolloutIds;
                                if (!TextUtils.isEmpty(rolloutIds.get())) {
                                    Measurement.checkComponent(log);
                                    log.warning.log("Remote config removed with active feature rollouts");
                                    rolloutIds.set(null);
                                }
                            }
                        }
                        // Second no-id exit. With neither a GMP app id nor an AdMob app id,
                        // startup is marked done here and collection, sessions and the service
                        // call below do not start.
                        if (TextUtils.isEmpty(measurement.getIdentity().getGmpAppId())) {
                            AppIdentity finalIdentity = measurement.getIdentity();
                            finalIdentity.checkInitialized();
                            if (TextUtils.isEmpty(finalIdentity.admobAppId)) {
                                prefs.startupDone.set(true);
                                return;
                            }
                        }
                        boolean zG = measurement.isMeasurementEnabled();
                        SharedPreferences sharedPreferences = prefs.prefsFile;
                        // Deferred collection is set only when neither the preferences file nor
                        // the config holds it, and it is the opposite of the enabled state:
                        // enabled gives false, disabled gives true. A null preferences file counts
                        // as not holding it.
                        if ((sharedPreferences == null ? true : !sharedPreferences.contains("deferred_analytics_collection")) && !config.isDeferredCollectionSet()) {
                            prefs.setDeferredCollection(!zG);
                        }
                        if (zG) {
                            Measurement.checkLifecycle(recorder);
                            recorder.onCollectionEnabled();
                        }
                        SessionManager sessions = measurement.sessions;
                        Measurement.checkLifecycle(sessions);
                        sessions.timer.start();
                        measurement.getServiceClient().requestValue(new AtomicReference<>());
                        ServiceClient client = measurement.getServiceClient();
                        Bundle bundleX = prefs.defaultParams.toBundle();
                        client.checkOnWorker();
                        client.checkInitialized();
                        AppParams appParams = client.buildParams(false);
                        // Sends the default event parameters as a bundle through a ServiceCall of
                        // kind 12, built with app params from buildParams(false) and run once the
                        // client is connected.
                        client.runWhenConnected(new ServiceCall(client, appParams, bundleX, 12, false));
                    }
                    prefs.startupDone.set(true);
                    return;
                }
                // Kind 16 applies one user property through the uploader. A null value clears it
                // and any other value sets it. appId must be non-null, and a property whose app
                // the uploader cannot find is ignored.
                case 16: {
                    MeasurementBinder binderService = (MeasurementBinder) this.target;
                    binderService.uploader.ensureStarted();
                    UserProperty property = (UserProperty) this.payload;
                    Object value = property.value.get();
                    Uploader uploader = binderService.uploader;
                    if (value == null) {
                        String appId = property.appId;
                        Checks.checkNotNull(appId);
                        AppParams app = uploader.findApp(appId);
                        if (app != null) {
                            uploader.clearValue(property, app);
                        }
                    } else {
                        String appId = property.appId;
                        Checks.checkNotNull(appId);
                        AppParams app = uploader.findApp(appId);
                        if (app != null) {
                            uploader.setValue(property, app);
                        }
                    }
                    return;
                }
                // Kind 17 updates the profile id on the identity. Cached data is cleared only when
                // a previous id existed and differs. Going from null to "a" clears nothing, "a" to
                // "b" clears, and "a" to null also clears because equals(null) is false.
                case 17: {
                    OwnedComponent component = (EventRecorder) this.payload;
                    AppIdentity identity = ((Measurement) component.owner).getIdentity();
                    String current = identity.profileId;
                    String updated = (String) this.target;
                    boolean changed = current != null && !current.equals(updated);
                    identity.profileId = updated;
                    if (changed) {
                        ((Measurement) component.owner).getIdentity().clearCachedData();
                    }
                    return;
                }
                case 18:
                    ((EventRecorder) this.target).setMeasurementEnabled((Boolean) this.payload, true);
                    return;
                // Kind 19 sends the current screen. A null ScreenInfo is sent as id 0 with a null
                // name and class. A missing service or a RemoteException is logged. onScreenSent
                // is called only after a successful send.
                case 19: {
                    ServiceClient client = (ServiceClient) this.target;
                    MeasurementService service = client.service;
                    Measurement owner = (Measurement) client.owner;
                    if (service == null) {
                        LogSink log = owner.log;
                        Measurement.checkComponent(log);
                        log.error.log("Failed to send current screen to service");
                    } else {
                        try {
                            ScreenInfo screen = (ScreenInfo) this.payload;
                            if (screen == null) {
                                service.setCurrentScreen(0L, null, null, owner.context.getPackageName());
                            } else {
                                service.setCurrentScreen(screen.id, screen.name, screen.className, owner.context.getPackageName());
                            }
                            client.onScreenSent();
                        } catch (RemoteException e5) {
                            LogSink log = ((Measurement) client.owner).log;
                            Measurement.checkComponent(log);
                            log.error.logValue(e5, "Failed to send current screen to the service");
                        }
                    }
                    return;
                }
                case 20:
                    // Kind 20 forwards the disconnected component name to the service client held
                    // by the connection handler.
                    ServiceClient.onServiceDisconnected(((ServiceConnectionHandler) this.target).client, (ComponentName) this.payload);
                    return;
                // Kind 21 adds target to the uploader's pending list on the worker thread,
                // creating the list on first use, then asks the uploader to process pending tasks.
                case 21: {
                    Uploader uploader = (Uploader) this.payload;
                    uploader.ensureStarted();
                    uploader.getWorker().checkOnWorker();
                    if (uploader.pendingTasks == null) {
                        uploader.pendingTasks = new ArrayList<>();
                    }
                    uploader.pendingTasks.add((Runnable) this.target);
                    uploader.processPending();
                    return;
                }
                // Kind 22 sets the event interceptor on the recorder. Setting a filter when none
                // is set, or setting the current one again, passes. Replacing a different existing
                // filter, including with null, fails the check with "EventInterceptor already
                // set."
                case 22: {
                    EventRecorder recorder = ((AppMeasurementDynamiteService) this.target).d.events;
                    Measurement.checkLifecycle(recorder);
                    recorder.checkOnWorker();
                    recorder.checkInitialized();
                    EventFilter current = recorder.interceptor;
                    EventFilter filter = (EventFilter) this.payload;
                    if (filter != current) {
                        Checks.check("EventInterceptor already set.", current == null);
                    }
                    recorder.interceptor = filter;
                    return;
                }
                case 23:
                    // Kind 23 makes the continuation's return value the result. If the source task
                    // was canceled, the result is canceled and the continuation is never called.
                    if (((PendingTask) this.payload).canceled) {
                        ((ContinuationEntry) this.target).result.setCanceled();
                    } else {
                        Object outcome;
                        try {
                            outcome = ((ContinuationEntry) this.target).continuation.then((PendingTask) this.payload);
                        } catch (WrappedException e6) {
                            // A WrappedException is unwrapped to its cause when that cause is an
                            // Exception; otherwise the wrapper itself becomes the error. Other
                            // exceptions become the error directly.
                            if (e6.getCause() instanceof Exception) {
                                ((ContinuationEntry) this.target).result.setError((Exception) e6.getCause());
                            } else {
                                ((ContinuationEntry) this.target).result.setError(e6);
                            }
                            return;
                        } catch (Exception e7) {
                            ((ContinuationEntry) this.target).result.setError(e7);
                            return;
                        }
                        ((ContinuationEntry) this.target).result.setResult(outcome);
                    }
                    return;
                // Kind 24 handles a continuation that returns another task, and the result follows
                // that task. Unlike kind 23, there is no canceled check before the continuation is
                // called. A null task fails the entry with a NullPointerException. Otherwise the
                // entry is added to the returned task as its success, failure and cancel listener,
                // each with the immediate executor.
                case 24: {
                    ContinuationEntry entry = (ContinuationEntry) this.target;
                    PendingTask next;
                    try {
                        next = (PendingTask) entry.continuation.then((PendingTask) this.payload);
                    } catch (WrappedException e6) {
                        if (e6.getCause() instanceof Exception) {
                            entry.result.setError((Exception) e6.getCause());
                        } else {
                            entry.result.setError(e6);
                        }
                        return;
                    } catch (Exception e7) {
                        entry.result.setError(e7);
                        return;
                    }
                    if (next == null) {
                        entry.onFailure(new NullPointerException("Continuation returned null"));
                    } else {
                        InlineExecutor executor = TaskExecutors.immediate;
                        next.addSuccessListener(executor, entry);
                        ListenerEntry failureEntry = new ListenerEntry(executor, (FailureListener) entry);
                        ListenerQueue listeners = next.listeners;
                        listeners.add(failureEntry);
                        // flushIfComplete follows each listener addition, and the cancel listener
                        // is added only after the failure listener's flush.
                        next.flushIfComplete();
                        listeners.add(new ListenerEntry(executor, (CancelListener) entry));
                        next.flushIfComplete();
                    }
                    return;
                }
                case 25:
                    notifyComplete();
                    return;
                case 26:
                    notifyFailure();
                    return;
                case 27:
                    notifySuccess();
                    return;
                // Kind 28 calls a success continuation with the source task's result. A
                // CancellationException cancels the entry, other exceptions fail it (a
                // WrappedException is unwrapped as in kind 23), and a returned task is chained as
                // in kind 24.
                case 28: {
                    ListenerEntry entry = (ListenerEntry) this.target;
                    PendingTask next;
                    Exception error;
                    try {
                        next = ((SuccessContinuation) entry.handler).then(((PendingTask) this.payload).getResult());
                    } catch (WrappedException e6) {
                        error = e6;
                        if (error.getCause() instanceof Exception) {
                            error = (Exception) error.getCause();
                        }
                        entry.onFailure(error);
                        return;
                    } catch (CancellationException e7) {
                        entry.onCanceled();
                        return;
                    } catch (Exception e7) {
                        error = e7;
                        entry.onFailure(error);
                        return;
                    }
                    if (next != null) {
                        InlineExecutor executor = TaskExecutors.immediate;
                        next.addSuccessListener(executor, entry);
                        ListenerEntry failureEntry = new ListenerEntry(executor, (FailureListener) entry);
                        ListenerQueue listeners = next.listeners;
                        listeners.add(failureEntry);
                        next.flushIfComplete();
                        listeners.add(new ListenerEntry(executor, (CancelListener) entry));
                        next.flushIfComplete();
                        return;
                    }
                    // A continuation that returns null fails the entry rather than completing it
                    // with a null task.
                    error = new NullPointerException("Continuation returned null");
                    entry.onFailure(error);
                    return;
                }
                // Any other kind calls target as a Callable and stores its value or error in the
                // task in payload. A throwable that is not an Exception, such as an Error, is
                // wrapped in a RuntimeException, so the task still gets an error.
                default: {
                    PendingTask task = (PendingTask) this.payload;
                    try {
                        task.setResult(((Callable) this.target).call());
                    } catch (Exception e) {
                        task.setError(e);
                    } catch (Throwable th) {
                        task.setError(new RuntimeException(th));
                    }
                    return;
                }
            }
        } catch (Throwable undeclared) {
            // sneakyThrow always throws. Writing throw in front keeps this catch block from
            // falling through in Java's flow analysis.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public String toString() {
        // Kind 12 names the task being run, if any; otherwise it shows the executor state by
        // number: 1 IDLE, 2 QUEUING, 3 QUEUED, 4 RUNNING, and any other value the text null. For
        // example, a worker between tasks while holding the executor shows
        // SequentialExecutorWorker{state=RUNNING}.
        switch (this.kind) {
            case 12:
                Runnable runnable = (Runnable) this.payload;
                return runnable != null ? "SequentialExecutorWorker{running=" + runnable + "}" : "SequentialExecutorWorker{state=" + (((SerialExecutor) this.target).state != 1 ? ((SerialExecutor) this.target).state != 2 ? ((SerialExecutor) this.target).state != 3 ? ((SerialExecutor) this.target).state != 4 ? "null" : "RUNNING" : "QUEUED" : "QUEUING" : "IDLE") + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Takes target first and payload second, the reverse of the three-argument constructor.
     */
    public TaskRunner(Object obj, Object obj2, int i2, boolean z2) {
        this.kind = i2;
        this.target = obj;
        this.payload = obj2;
    }

    /**
     * Fixes kind 14 with the referrer connection as target and the referrer service as payload.
     */
    public TaskRunner(InstallReferrerConnection connection, com.google.android.gms.internal.measurement.B_2 b_2, ServiceConnection serviceConnection) {
        this.kind = 14;
        this.target = connection;
        this.payload = b_2;
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no ClassCastException occurs and the original throwable is
        // thrown as it is, checked or not.
        throw (T) thrown;
    }
}
