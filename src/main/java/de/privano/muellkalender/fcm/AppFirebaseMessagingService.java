/*
 * Handles incoming Firebase messages and token changes. c records the message's sent time and
 * builds the string data map from the raw bundle if the message has none yet. It then dispatches
 * on the first key present: a pickup reminder runs a ScheduledTask under a wake lock, while either
 * news key shows a notification through FcmManager. d passes a new token on to FcmManager.
 */
package de.privano.muellkalender.fcm;

import app.calendar.AlarmDiagnostics;
import app.calendar.AppUtils;
import app.calendar.TextInputResultListener;

import push.AgendaItem;
import push.FcmManager;
import push.ScheduledTask;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.Date;

import r.b_2;

import u2.r_2;

public class AppFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public final void c(r_2 message) {
        Context applicationContext = getApplicationContext();
        FcmManager.getInstance();
        long sentTime = message.b();
        AlarmDiagnostics.recordTime(new Date(sentTime), "remoteNotificationTimesWithSentTimes", applicationContext);
        b_2 data = message.j;
        Bundle bundle = message.b;
        // The derived map is cached in message.j for later reads. For example, a bundle holding
        // from, collapse_key=x and abfuhrerinnerung=1 yields a map with only abfuhrerinnerung.
        if (data == null) {
            // Collect the string payload, leaving out the transport keys
            b_2 payload = new b_2(0);
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String) {
                    String stringValue = (String) value;
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                            && !key.equals("message_type") && !key.equals("collapse_key")) {
                        payload.put(key, stringValue);
                    }
                }
            }
            message.j = payload;
        }
        b_2 messageData = message.j;
        // Only the first of the three keys found is examined. If its flag is not set, the later
        // keys are not tried and the message ends at the failure log.
        if (!messageData.isEmpty()) {
            if (messageData.containsKey("abfuhrerinnerung")) {
                String flag = (String) messageData.getOrDefault("abfuhrerinnerung", null);
                // The flag counts as set for "true" in any letter case or for exactly "1"; values
                // such as "yes" or "0" fall through.
                if (flag != null && (flag.compareToIgnoreCase("true") == 0 || flag.compareTo("1") == 0)) {
                    long reminderSentTime = message.b();
                    Log.d("Abfuhrerinnerung", "Handle alarm start");
                    AppUtils.runWithWakeLock(applicationContext, new ScheduledTask(0, reminderSentTime, applicationContext), "abfuhrerinnerung");
                    Log.d("Abfuhrerinnerung", "Handle Alarm end");
                    return;
                }
            } else if (messageData.containsKey("neuigkeiten")) {
                String flag = (String) messageData.getOrDefault("neuigkeiten", null);
                if (flag != null && (flag.compareToIgnoreCase("true") == 0 || flag.compareTo("1") == 0)) {
                    // A notification object is built from the bundle only when the message lacks
                    // one and the bundle is recognised as a notification.
                    if (message.k == null && TextInputResultListener.isNotification(bundle)) {
                        message.k = new AgendaItem(new TextInputResultListener(bundle));
                    }
                    FcmManager.showNewsNotification(applicationContext, messageData, message.k);
                    return;
                }
            } else if (messageData.containsKey("neuigkeiten_2")) {
                // Without a subscription, this news channel is dropped silently, skipping the
                // failure log.
                if (!FcmManager.isSubscribed(applicationContext)) {
                    return;
                }
                String flag = (String) messageData.getOrDefault("neuigkeiten_2", null);
                if (flag != null && (flag.compareToIgnoreCase("true") == 0 || flag.compareTo("1") == 0)) {
                    FcmManager.showNewsNotification(applicationContext, messageData, null);
                    return;
                }
            }
        }
        // Reached for an empty payload, for a payload without any of the three keys, or for a flag
        // that is not set.
        Log.d(getClass().getName(), "handleRemoteMessage failed: " + message.toString());
    }

    @Override
    public final void d(String token) {
        FcmManager.getInstance().onTokenChanged(getApplicationContext(), token, null, true);
    }

}
