/*
 * Sends the device's push token and its calendar alarm settings to a web service, and adds or
 * removes the device from a per-language news topic in Firebase Messaging. A token change is
 * stored in Prefs and passed to updateAlarme, which builds a JSON request and hands it to
 * WebService.registerReminder. Changes to the OS, time zone or calendar go through
 * recordDiagnostic, which clears the "FCMAlarmRegisterd" flag and schedules registration again.
 * The class also builds the news notification and its channel, and, depending on kind, acts as a
 * search filter, an executor supplier and a diagnostics logger.
 */
package push;

import C.s_2;
import C.u_2;

import E0.m_2;

import app.calendar.Appointment;
import app.calendar.AppUtils;
import app.calendar.AreaInfo;
import app.calendar.AuswahlData;
import app.calendar.AppointmentRepository;
import app.calendar.CalendarManager;
import app.calendar.DatabaseAccess;
import app.calendar.AlarmDiagnostics;
import app.calendar.NotificationHelper;
import app.calendar.FilterMatcher;
import app.calendar.ScheduleCallbacks;
import app.calendar.Prefs;
import app.calendar.WebService;

import callback.ResultCallback;

import H1.C_2;

import scheduler.AlarmRegistrationScheduler;

import topics.UnsubscribeRemainingListener;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Path;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;

import de.privano.muellkalender.MainActivity;
import de.privano.muellkalender.OrtAuswahlActivity;
import de.privano.muellkalender.R;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

import p1.n_2;

/**
 * One class serves several roles chosen by kind: 2 filters AreaInfo items, 4 filters towns, other
 * values filter Appointment items, 1 makes get() return m_2.l, and any other value makes it return a new
 * single-thread executor.
 */
public final class FcmManager implements N2.a_2, FilterMatcher, X0.d_2, j0.f {

    /**
     * Creates the shared instance on first use with kind 0, so matches treats items as Appointment
     * and get returns a new executor wrapper; the static lock keeps two racing first calls from
     * creating two instances.
     */
    public static synchronized FcmManager getInstance() {
        if (instance == null) {
            instance = new FcmManager(0);
        }
        return instance;
    }

    /**
     * kind is fixed here and chooses the behaviour of matches and get for the object's whole life.
     */
    public FcmManager(int kind) {
        this.kind = kind;
    }


    /**
     * Subscribes again only when the device is subscribed and the stored subscribe time is missing
     * or too old; in every other case onComplete reports true at once, and any exception reports
     * false.
     */
    public synchronized void refreshOutdatedSubscriptions(final Context context, final ScheduleCallbacks onComplete) {
        try {
            if (isSubscribed(context) && context != null) {
                String gruppe = context.getString(R.string.push_topic);
                Date jetzt = new Date();
                Date subscibeTime = Prefs.getTopicSubscribeTime(context, gruppe);
                // 1000*3600*24*21 is 21 days in milliseconds (1,814,400,000), still inside int
                // range, so the product does not overflow; a subscription made 22 days ago takes
                // this branch.
                if (subscibeTime == null || jetzt.getTime() - subscibeTime.getTime() > 1000*3600*24*21) {
                    // Returns here so that onComplete is reported only by subscribeToNews and not
                    // a second time below.
                    subscribeToNews(true, context, onComplete);
                    return;
                }
            }
            if (onComplete != null)
                onComplete.onResult(true);
        } catch (Exception exception) {
            if (onComplete != null)
                onComplete.onResult(false);
            Log.e(FcmManager.class.getName(), "refreshOutdatedSubscriptions failed", exception);
        }
    }

    /**
     * Unlike refreshOutdatedSubscriptions there is no age check, so a subscribed device always
     * subscribes again; a device that is not subscribed counts as success.
     */
    public void renewSubscription(Context context, ResultListener onCompleted) {
        if (isSubscribed(context))
            subscribeToNews(true, context, onCompleted);
        else if (onCompleted != null)
            onCompleted.onResult(true);
    }

    // subscribe == true meldet die Neuigkeiten-Gruppe an, sonst wird sie abgemeldet
    public void subscribeToNews(final boolean subscribe, final Context context, final ResultListener onCompleted) {
        String gruppe = context.getString(R.string.push_topic);
        // An empty topic resource means news pushes are not configured, so the listener gets false
        // and Firebase is never called.
        if (gruppe.isEmpty()) {
            if (onCompleted != null)
                onCompleted.onResult(false);
            return;
        }

        if (subscribe) {
            AlarmDiagnostics.saveDates(context, "subscribedToNewsTimes");
        }
        synchronized (this) {
            if (gruppe.isEmpty()) {
                if (onCompleted != null)
                    onCompleted.onResult(false);
                return;
            }
            // The topic name gets a suffix from the UI language, so a topic t becomes t.de on a
            // German UI and t.en otherwise.
            final String suffix = AppUtils.isGermanUi() ? ".de": ".en";
            final String subscribeGruppe = gruppe.concat(suffix);
            // The value stored under the plain topic name is compared with the suffix below; null
            // means no subscription is recorded, the same test isSubscribed uses.
            String aktuelleGruppe = Prefs.getString(context, gruppe, null);

            // Die An-/Abmeldung läuft über die Task-Kette von FirebaseMessaging (1 = abmelden, 0 = anmelden)
            if (subscribe) {
                // The stored language differs from the UI language, for example ".de" stored while
                // the UI is now ".en", so t.de is left first and TopicSubscribeCallback gets the
                // new topic and suffix for the follow-up step.
                if (aktuelleGruppe != null && aktuelleGruppe.compareTo(suffix) != 0) {
                    // Zuerst die Gruppe der bisherigen Sprache abmelden
                    FirebaseMessaging messaging = FirebaseMessaging.c();
                    fcm.TopicOperation continuation = new fcm.TopicOperation(gruppe.concat(aktuelleGruppe), 1);
                    tasks.PendingTask topicsTask = messaging.h;
                    tasks.MainExecutor executor = tasks.ExecutorHolder.main;
                    tasks.PendingTask resultTask = new tasks.PendingTask();
                    tasks.ListenerEntry listener = new tasks.ListenerEntry(executor, continuation, resultTask);
                    // Queuing the entry on the topics task and flushing works like a continuation:
                    // the topic operation runs on the main executor once that task has completed,
                    // and its outcome goes to resultTask, which carries the completion callback.
                    topicsTask.listenerQueue.add(listener);
                    topicsTask.flushIfComplete();
                    resultTask.addCompleteListener(new TopicSubscribeCallback(this, gruppe, context, subscribeGruppe, suffix, onCompleted));
                } else {
                    FirebaseMessaging messaging = FirebaseMessaging.c();
                    // Either no language is stored or it already matches, so the device subscribes
                    // directly to the suffixed topic.
                    fcm.TopicOperation continuation = new fcm.TopicOperation(subscribeGruppe, 0);
                    tasks.PendingTask topicsTask = messaging.h;
                    tasks.MainExecutor executor = tasks.ExecutorHolder.main;
                    tasks.PendingTask resultTask = new tasks.PendingTask();
                    tasks.ListenerEntry listener = new tasks.ListenerEntry(executor, continuation, resultTask);
                    topicsTask.listenerQueue.add(listener);
                    topicsTask.flushIfComplete();
                    resultTask.addCompleteListener(new SubscriptionRecordCallback(this, gruppe, suffix, context, onCompleted));
                }
            } else {
                tasks.PendingTask resultTask;
                tasks.CompleteListener onDone;
                // When leaving, the topic of the stored language is removed if it differs;
                // UnsubscribeRemainingListener is also given the current-language topic.
                if (aktuelleGruppe != null && aktuelleGruppe.compareTo(suffix) != 0) {
                    FirebaseMessaging messaging = FirebaseMessaging.c();
                    fcm.TopicOperation continuation = new fcm.TopicOperation(gruppe.concat(aktuelleGruppe), 1);
                    tasks.PendingTask topicsTask = messaging.h;
                    tasks.MainExecutor executor = tasks.ExecutorHolder.main;
                    resultTask = new tasks.PendingTask();
                    tasks.ListenerEntry listener = new tasks.ListenerEntry(executor, continuation, resultTask);
                    topicsTask.listenerQueue.add(listener);
                    topicsTask.flushIfComplete();
                    onDone = new UnsubscribeRemainingListener(subscribeGruppe, gruppe, context, onCompleted);
                } else {
                    FirebaseMessaging messaging = FirebaseMessaging.c();
                    // Otherwise only the current-language topic is removed.
                    fcm.TopicOperation continuation = new fcm.TopicOperation(subscribeGruppe, 1);
                    tasks.PendingTask topicsTask = messaging.h;
                    tasks.MainExecutor executor = tasks.ExecutorHolder.main;
                    resultTask = new tasks.PendingTask();
                    tasks.ListenerEntry listener = new tasks.ListenerEntry(executor, continuation, resultTask);
                    topicsTask.listenerQueue.add(listener);
                    topicsTask.flushIfComplete();
                    onDone = new TopicUpdateCallback(this, gruppe, context, onCompleted);
                }
                // Both leave branches share this single attachment of their listener.
                resultTask.addCompleteListener(onDone);
            }
        }
    }


    /**
     * A null or empty token reports (false, false) and leaves Prefs untouched. The refresh time is
     * saved on every other call, even when the token is the same, so it records the last check
     * rather than the last change.
     */
    public void updateToken(final Context context, final String tokenAktuell, final ResultCallback resultCallback, final boolean force) {
        if (tokenAktuell == null || tokenAktuell.isEmpty()) {
            resultCallback.onResult(false, false);
            return;
        }
        final String fcmToken = Prefs.getFcmToken(context);
        boolean tokenGewechselt = !tokenAktuell.equals(fcmToken);
        Prefs.setLastFcmTokenRefreshTime(new Date(), context);
        if (tokenGewechselt) {
            FcmManager.this.onTokenChanged(context, tokenAktuell, resultCallback, force);
        } else {
            resultCallback.onResult(true, false);
        }
    }

    /**
     * Sends again when the registration flag is unset or a wrong remote notification was flagged;
     * the null old token makes updateAlarme fall back to "FCMTokenAlt".
     */
    public synchronized void registerAlarmsIfNeeded(Context context, boolean force) {
        if (!Prefs.getBoolean(context, "FCMAlarmRegisterd", false) || Prefs.getBoolean(context, "WrongRemoteNotification", false))
            updateAlarme(force, context, null, Prefs.getFcmToken(context), null);
    }

    /**
     * The new OS string is not stored here but only by updateAlarme, so every call records a
     * diagnostic again until a registration has run.
     */
    public synchronized void checkOsChanged(Context context) {
        String os = Prefs.getString(context, "Betriebssystem", "");
        String osAktuell = "Android " + Build.VERSION.RELEASE;
        if (os == null || osAktuell.compareTo(os) != 0)
            recordDiagnostic(context, "OS changed");
        // Wall-clock time minus time since boot gives the boot moment in epoch milliseconds, for
        // example 1,700,000,000,000 - 3,600,000 = 1,699,996,400,000.
        long currentTime = System.currentTimeMillis();
        long elapsedRealtime = android.os.SystemClock.elapsedRealtime();
        Prefs.setTimeDifference(currentTime - elapsedRealtime, context);
    }

    /**
     * Like checkOsChanged, the comparison baseline "Zeitzone" is written only by updateAlarme.
     */
    public synchronized void onTimeZoneChanged(Context context) {
        String timeZoneID = Prefs.getString(context, "Zeitzone", "");
        String timeZoneIDAktuell = TimeZone.getDefault().getID();
        if (timeZoneID == null || timeZoneIDAktuell == null || timeZoneIDAktuell.compareTo(timeZoneID) != 0)
            recordDiagnostic(context, "TimeZone changed");
    }

    public synchronized void onTokenChanged(final Context context, final String tokenAktuell, final ResultCallback resultCallback, final boolean force) {
        Log.d(FcmManager.class.getName(), "FCM Token: " + tokenAktuell);
        String token = Prefs.getFcmToken(context);
        // The previous token is saved as "FCMTokenAlt" before it is overwritten, so updateAlarme
        // can send it as token_alt.
        Prefs.putString(context, "FCMTokenAlt", token);
        Prefs.putString(context, "FCMToken", tokenAktuell);
        Prefs.setLastFcmTokenRefreshTime(new Date(), context);
        recordDiagnostic(context, "Token changed");
        updateAlarme(force, context, token, tokenAktuell, new PushCallback(this, context, resultCallback, 0));
    }

    //OnCalendarChanged
    public synchronized void onCalendarChanged(Context context, AlarmUpdateCallback onDone) {
        // Recording first clears the registration flag and schedules a registration job, then a
        // forced send follows at once.
        recordDiagnostic(context, "Kalender changed");
        updateAlarme(true, context, null, Prefs.getFcmToken(context), onDone);
    }


    /**
     * Any stored value counts, whatever its language suffix; a null context gives false.
     */
    public static boolean isSubscribed(Context context) {
        if(context == null)
            return false;
        String subscribedInfo = Prefs.getString(context, context.getString(R.string.push_topic), null);
        return subscribedInfo != null;
    }

    public synchronized void updateAlarme(boolean force, Context context, String tokenAlt, String tokenAktuell, final AlarmUpdateCallback onComplete) {

        // With no token the device is marked unregistered. A diagnostic is recorded only when a
        // callback exists and the availability check returns 0, and the callback's onComplete, not
        // onFailure, ends the call.
        if (tokenAktuell == null || tokenAktuell.isEmpty()) {
            Log.e("FCMManager", "sendAlarmUpdate - invalid parameter");
            Prefs.putBoolean(context, "FCMAlarmRegisterd", false);
            if(onComplete != null) {
                playservices.AvailabilityCheck availability = playservices.AvailabilityCheck.instance;
                if (context != null && availability.checkAvailability(context, playservices.AvailabilityCheck.REQUIRED_VERSION) == 0) {
                    recordDiagnostic(context, "tokenAktuell null oder leer");
                }
                onComplete.onComplete();
            }
            return;
        }
        // With no old token passed in, the stored one is used, so a token replaced earlier is
        // still reported.
        if(tokenAlt == null || tokenAlt.isEmpty())
            tokenAlt = Prefs.getString(context, "FCMTokenAlt", "");

        try {
            Date now = new Date();
            // The "+00:00" in the pattern is literal text; together with the UTC zone set below it
            // yields an ISO-8601 offset, for example "…T14:05:09+00:00".
            DateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss+00:00", Locale.US);
            String zeitzone = TimeZone.getDefault().getID();
            String lokalesDatum;
            utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            lokalesDatum = utcFormat.format(now);
            String betriebssystem = "Android " + Build.VERSION.RELEASE;

            // These stored values are the baselines that checkOsChanged and onTimeZoneChanged
            // compare against later.
            Prefs.putString(context, "Betriebssystem", betriebssystem);
            Prefs.putString(context, "Zeitzone", zeitzone);
            long currentTime = System.currentTimeMillis();
            long elapsedRealtime = android.os.SystemClock.elapsedRealtime();
            Prefs.setTimeDifference(currentTime - elapsedRealtime, context);

            JSONObject json = new JSONObject();
            json.put("kreis", context.getResources().getString(R.string.kreis));
            json.put("token", tokenAktuell);
            json.put("lokales_datum", lokalesDatum);
            json.put("zeitzone", zeitzone);
            json.put("sprache", Locale.getDefault().toString());
            json.put("betriebssystem", betriebssystem);
            // token_alt is sent only when an old token exists and differs; if the old and new
            // tokens are equal the key is left out.
            if (tokenAlt != null && !tokenAlt.isEmpty() && tokenAlt.compareTo(tokenAktuell) != 0)
                json.put("token_alt", tokenAlt);

            boolean notificationFalsch = Prefs.getBoolean(context, "WrongRemoteNotification", false);
            if (notificationFalsch) {
                json.put("fehlerhafte_benachrichtigung", true);
                json.put("fehlerhafte_benachrichtigung_info", Prefs.getString(context, "WrongRemoteNotificationInfo", ""));
            }

            boolean news = FcmManager.getInstance().isSubscribed(context);
            json.put("subscribed_to_news", news);

            // Each alarm array is added only when its source returns non-null, so a missing array
            // leaves its key absent rather than empty.
            JSONArray alarme = CalendarManager.getInstance().getEntriesAsJson(context);
            if (alarme != null)
                json.put("kalender_alarme", alarme);
            JSONArray terminkalenderAlarme = AppointmentRepository.getInstance().getSettingsJson(context);
            if (terminkalenderAlarme != null)
                json.put("terminkalender_alarme", terminkalenderAlarme);
            WebService.registerReminder(force, json, context, new DatabaseAccess(context, onComplete, 5, false));
        } catch (Exception exception) {
            // Any failure while building the request is reported through onFailure with the wait
            // message followed by " FCM: 2".
            Log.e("FCMManager", "sendAlarmUpdate failed", exception);
            onComplete.onFailure(context.getResources().getString(R.string.wait_seconds) +" FCM: 2");
        }
    }


    /**
     * Stores the new "millis:text" entry first, then earlier entries from AlarmDiagnostics until
     * the list reaches 10; with 12 earlier entries only 9 are kept. Saving as a HashSet loses that
     * order and merges identical entries.
     */
    public static void recordDiagnostic(Context context, String text) {
        Date now = new Date();
        ArrayList<String> times = new ArrayList<>();
        times.add(now.getTime() + ":" + text);
        List<util.Pair> dates = AlarmDiagnostics.loadInvalidatedAlarms(context);
        if (dates != null) {
            for (util.Pair date : dates) {
                times.add(((Date) date.key).getTime() + ":" + date.value);
                if (times.size() >= 10)
                    break;
            }
        }

        SharedPreferences sharedPreferences = context.getSharedPreferences("de.privano.muelltippsapp.lkkl.DiagnosticInfo", Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (editor != null) {
                editor.putStringSet("invalidatedAlarmRegistrationTimes", new HashSet<String>(times));
                editor.apply();
            }

        }
        // Clearing the flag and scheduling makes sure a later registration sends the changed state
        // to the server.
        Prefs.putBoolean(context, "FCMAlarmRegisterd", false);
        AlarmRegistrationScheduler.schedule(context);
    }

    /**
     * Nothing is shown when data is null. When a message is given, its channel, title and body
     * take precedence; otherwise data "title" and "body" are used, replaced by "title_en" and
     * "body_en" on a non-German UI. Empty values never replace a default.
     */
    public static void showNewsNotification(Context context, r.b_2 data, AgendaItem message) {
        if (data == null)
            return;
        String title = context.getString(R.string.news_default_title);
        String text = context.getString(R.string.news_channel_name);
        String channelId = "de.privano.push_neuigkeiten";
        if (message != null) {
            String messageChannel = (String) message.channelId;
            if (messageChannel != null && !messageChannel.isEmpty())
                channelId = messageChannel;
            String messageTitle = (String) message.title;
            if (messageTitle != null && !messageTitle.isEmpty())
                title = messageTitle;
            String messageBody = (String) message.body;
            if (messageBody != null && !messageBody.isEmpty())
                text = messageBody;
        } else {
            if (data.containsKey("title")) {
                String value = (String) data.getOrDefault("title", null);
                if (value != null && !value.isEmpty())
                    title = value;
            }
            if (data.containsKey("body")) {
                String value = (String) data.getOrDefault("body", null);
                if (value != null && !value.isEmpty())
                    text = value;
            }
            if (!AppUtils.isGermanUi()) {
                if (data.containsKey("title_en")) {
                    String value = (String) data.getOrDefault("title_en", null);
                    if (value != null && !value.isEmpty())
                        title = value;
                }
                if (data.containsKey("body_en")) {
                    String value = (String) data.getOrDefault("body_en", null);
                    if (value != null && !value.isEmpty())
                        text = value;
                }
            }
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without a NotificationManager no notification is built at all.
        if (notificationManager == null)
            return;

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        u_2 builder = new u_2(context, channelId);
        builder.e(-1);
        builder.t.icon = R.drawable.ic_notification;
        builder.e = u_2.b(title);
        builder.f_2 = u_2.b(text);
        s_2 style = new s_2();
        style.b = u_2.b(text);
        builder.h(style);
        builder.c(true);
        builder.g(soundUri);
        builder.p = compat.ColorResources.getColor(context, R.color.notification_accent);
        builder.n = "recommendation";
        // If the large icon fails to decode, the error is only logged and the notification is
        // still shown.
        try {
            builder.f(BitmapFactory.decodeResource(context.getResources(), R.drawable.notification_large_icon));
        } catch (Exception exception) {
            Log.e(FcmManager.class.getName(), "setLargeIcon failed", exception);
        }
        // Alle Nutzdaten der Nachricht an die MainActivity weitergeben
        Intent intent = new Intent(context, MainActivity.class);
        // Each data entry becomes a String extra, so MainActivity receives the whole payload;
        // every key and value must be a String or the cast fails.
        for (Map.Entry entry : (Set<Map.Entry>) data.entrySet())
            intent.putExtra((String) entry.getKey(), (String) entry.getValue());
        // The back stack is built from the parent stack of OrtAuswahlActivity, so Back from
        // MainActivity follows that activity's declared parents.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(OrtAuswahlActivity.class);
        stackBuilder.addNextIntent(intent);
        builder.g = stackBuilder.getPendingIntent(0, Build.VERSION.SDK_INT >= 23 ? 201326592 : 134217728);
        // The fixed tag "news" and id 0 make each new news notification replace the one before it.
        notificationManager.notify("news", 0, builder.a());
    }

    /**
     * Runs only on Android O or later and with a context; any exception while the channel is built
     * is logged and ignored.
     */
    public static synchronized void createNotificationChannels(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || context == null)
            return;
        try {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null)
            return;

        NotificationHelper.ensureChannels();
        NotificationChannel channel = NotificationHelper.createPushChannel(context.getString(R.string.news_channel_name));
        channel.setDescription(context.getString(R.string.notifications_label));

        NotificationHelper.enableLights(channel);

        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), audioAttributes);
        channel.setLightColor(compat.ColorResources.getColor(context, R.color.teal_200));
        NotificationHelper.enableVibrationOn(channel);
        NotificationHelper.setLockscreenPublic(channel);
        notificationManager.createNotificationChannel(channel);
        } catch (Exception exception) {
            Log.e("AM", "createNotificationChannels failed", exception);
        }
    }

    /**
     * Returns a path with one straight segment from (x1, y1) to (x2, y2).
     */
    public static Path makeLine(float x1, float y1, float x2, float y2) {
        Path path = new Path();
        path.moveTo(x1, y1);
        path.lineTo(x2, y2);
        return path;
    }

    /**
     * b is queried first and sets c to 1 when non-zero; a is queried and stored only when b
     * returned 0, setting c to -1 when non-zero; when both return 0, c keeps its default.
     */
    @Override
    public C_2 a(Context context, String name, X0.c versions) {
        C_2 result = new C_2();

        if ((result.b = versions.b(context, name, true)) != 0) {
            result.c = 1;
        } else if ((result.a = versions.a(context, name)) != 0) {
            result.c = -1;
        }

        return result;
    }

    /**
     * Case-insensitive substring match on the trimmed search text. Kind 2 searches area and info,
     * kind 4 the town name, and all other kinds search the appointment title; a null item or
     * search never matches.
     */
    @Override
    public boolean matches(Object object, CharSequence search) {
        if(kind == 4) {
            AuswahlData item = (AuswahlData) object;
            return item != null && item.name != null && search != null && item.name.toLowerCase().contains(search.toString().toLowerCase().trim());
        }
        if(kind == 2) {
            AreaInfo item = (AreaInfo) object;
            if(item == null || search == null)
                return false;
            // An empty or blank search trims to "", and contains("") is true, so every non-null
            // item then matches; the same holds for the other kinds.
            String text = search.toString().toLowerCase().trim();
            return (item.area.toString().toLowerCase().contains(text) || item.info.toString().toLowerCase().contains(text));
        }

        Appointment item = (Appointment)object;
        if(item == null || item.title == null || search == null)
            return false;
        String title = item.title.toLowerCase();
        String text = search.toString().toLowerCase().trim();
        return title.contains(text);
    }

    @Override
    public Object get() {
        // Kind 1 returns the shared m_2.l; every other kind creates a new single-thread executor
        // on each call.
        if(kind == 1)
            return m_2.l;
        return new n_2(Executors.newSingleThreadExecutor());
    }

    @Override
    public void c(int diagnosticCode, Serializable data) {
        String diagnosticName;

        if (diagnosticCode == 1) {
            diagnosticName = "RESULT_INSTALL_SUCCESS";
        } else if (diagnosticCode == 2) {
            diagnosticName = "RESULT_ALREADY_INSTALLED";
        } else if (diagnosticCode == 3) {
            diagnosticName = "RESULT_UNSUPPORTED_ART_VERSION";
        } else if (diagnosticCode == 4) {
            diagnosticName = "RESULT_NOT_WRITABLE";
        } else if (diagnosticCode == 5) {
            diagnosticName = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
        } else if (diagnosticCode == 6) {
            diagnosticName = "RESULT_BASELINE_PROFILE_NOT_FOUND";
        } else if (diagnosticCode == 7) {
            diagnosticName = "RESULT_IO_EXCEPTION";
        } else if (diagnosticCode == 8) {
            diagnosticName = "RESULT_PARSE_EXCEPTION";
        } else if (diagnosticCode == 10) {
            diagnosticName = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
        } else if (diagnosticCode == 11) {
            diagnosticName = "RESULT_DELETE_SKIP_FILE_SUCCESS";
        } else {
            diagnosticName = "";
        }
        // Codes 6, 7 and 8 are logged as errors with data cast to Throwable, so for these codes
        // data must be a Throwable or null.
        if (diagnosticCode == 6 || diagnosticCode == 7 || diagnosticCode == 8) {
            Log.e("ProfileInstaller", diagnosticName, (Throwable)data);
        } else {
            Log.d("ProfileInstaller", diagnosticName);
        }
    }

    @Override
    public void g() {
        // Logs the compressed-profile diagnostic at debug level under the same tag.
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    //region Fields
    public final int kind;

    /**
     * Created lazily by getInstance.
     */
    public static FcmManager instance;
    //endregion
}
