/*
 * Shows a feedback form and turns what the user typed into an HTML body, a JSON object or an XML
 * string. onCreateView looks up the form views and stores them in public fields. Whether the
 * feedback_empfaenger resource is empty decides if the email input is shown and which caption the
 * send button gets. The three build methods read those fields, so they must run after
 * onCreateView; messageField is read without a null check. When the diagnostics box is ticked, the
 * JSON and XML builders gather nearly the same diagnostic data from AlarmDiagnostics, Prefs,
 * FcmManager, AlarmScheduler and AppUtils, and a failure there drops only that part.
 */
package app.calendar;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import de.privano.muellkalender.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import playservices.AvailabilityCheck;
import push.FcmManager;
import util.Pair;

public class FeedbackFragment extends Fragment {
   /**
    * These four fields are set in onCreateView and read by the build methods. Each is null before
    * the view is inflated, and also when the layout has no view with the matching id, because
    * findViewById then returns null.
    */
   public EditText messageField;
   public EditText emailField;
   public CheckBox diagnosticsCheckBox;
   public Button sendButton;

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The view is inflated with attachToRoot false because the fragment manager adds the
      // returned view to the container itself.
      View view = inflater.inflate(R.layout.fragment_feedback, container, false);
      if(view != null) {
         Button button = (Button)view.findViewById(R.id.feedback_send);
         this.sendButton = button;
         if(button != null) {
            // The click is routed through ClickDispatcher with kind 2 and this fragment, so the
            // action taken on send is decided there.
            button.setOnClickListener(new ClickDispatcher(2, this));
         }

         this.messageField = (EditText)view.findViewById(R.id.feedback_text);
         this.emailField = (EditText)view.findViewById(R.id.email);
         this.diagnosticsCheckBox = (CheckBox)view.findViewById(R.id.feedback_diagnostics);
         // The context is null while the fragment is detached. In that case resources stays null
         // and configuredAddress becomes null, which the check below treats the same as an empty
         // address.
         Context context = this.getContext();
         Resources resources = null;
         if(context != null) {
            resources = context.getResources();
         }

         String configuredAddress;
         if(resources != null) {
            configuredAddress = resources.getString(R.string.feedback_empfaenger);
         } else {
            configuredAddress = null;
         }

         // With no configured recipient, the email input and its label are made VISIBLE (0) and
         // the button reads feedback_senden. With a recipient, both are made GONE (8), so they
         // take no layout space, and the button reads feedback_per_email.
         if(AppUtils.isNullOrEmpty(configuredAddress)) {
            EditText email = this.emailField;
            if(email != null) {
               email.setVisibility(0);
            }

            TextView emailLabel = (TextView)view.findViewById(R.id.feedback_email_label);
            if(emailLabel != null) {
               emailLabel.setVisibility(0);
            }

            Button send = this.sendButton;
            if(send != null) {
               send.setText(R.string.feedback_senden);
            }
         } else {
            EditText email = this.emailField;
            if(email != null) {
               email.setVisibility(8);
            }

            TextView emailLabel = (TextView)view.findViewById(R.id.feedback_email_label);
            if(emailLabel != null) {
               emailLabel.setVisibility(8);
            }

            Button send = this.sendButton;
            if(send != null) {
               send.setText(R.string.feedback_per_email);
            }
         }
      }

      return view;
   }

   /**
    * Builds the HTML body: a localized italic heading, then the user's text escaped before newline
    * substitution, so the inserted <br/> tags are not escaped themselves. Example: "a<b\nc"
    * becomes "a&lt;b<br/>c" if escapeHtml encodes '<' as usual.
    */
   public final String buildMessageHtml() {
      // getResources throws IllegalStateException if the fragment is not attached, and
      // messageField must already have been set by onCreateView.
      return "<i>" + this.getResources().getString(R.string.feedback_ueberschrift) + "</i><br/>"
            + AppUtils.escapeHtml(this.messageField.getText().toString()).replace("\n", "<br/>");
   }

   /**
    * Builds the feedback as JSON. Every result holds the type, app title, version, version code,
    * OS release and message keys. "email" is added only when the field exists and is non-empty.
    * "diagnose_daten" is added only when the box is ticked and the gathering succeeded. A
    * JSONException thrown by the base puts is not caught here and reaches the caller through
    * rethrow.
    */
   public final JSONObject buildJsonInfo() {
      try {
         JSONObject info = new JSONObject();
         info.put("nachricht_typ", "feedback");
         info.put("app", this.getResources().getString(R.string.app_title));
         info.put("appVersion", "1.66");
         info.put("appVersionCode", 70);
         info.put("betriebssystem", "Android " + Build.VERSION.RELEASE);
         info.put("mitteilung", this.messageField.getText());
         EditText email = this.emailField;
         // A missing email view and an empty field give the same result: the key is left out
         // rather than sent as an empty string.
         if(email != null && email.getText().length() > 0) {
            info.put("email", this.emailField.getText());
         }

         CheckBox diagnostics = this.diagnosticsCheckBox;
         // Diagnostics are collected only when the checkbox exists and is ticked. Otherwise the
         // JSON holds just the base keys.
         if(diagnostics != null && diagnostics.isChecked()) {
            // context may be null here. Some calls below check for that and yield false or null;
            // others receive the null context as it is.
            Context context = this.getContext();
            JSONObject diagnosticData = new JSONObject();
            // Every diagnostic step runs inside this inner try. Any Exception sets diagnosticData
            // to null, so the user's message is still returned, only without diagnose_daten, and
            // never with a half-filled diagnostic object.
            try {
               ArrayList<Pair> deviceInfo = AlarmDiagnostics.buildDeviceInfo();
               JSONObject deviceInfoJson = new JSONObject();
               // Each device-info pair becomes one key of DeviceInfo. The (String) cast throws
               // ClassCastException for a non-string key, and the inner catch then drops all
               // diagnostics. A repeated key keeps only its last value.
               for(Pair entry : deviceInfo) {
                  deviceInfoJson.put((String)entry.key, entry.value);
               }
               diagnosticData.put("DeviceInfo", deviceInfoJson);

               AvailabilityCheck availability = AvailabilityCheck.instance;
               // True only when checkAvailability returns 0 for REQUIRED_VERSION. A null context
               // gives false without making the call.
               diagnosticData.put("GooglePlayServices",
                     context != null && availability.checkAvailability(context, AvailabilityCheck.REQUIRED_VERSION) == 0);
               diagnosticData.put("FCMToken", Prefs.getFcmToken(context));
               FcmManager.getInstance();
               diagnosticData.put("SubscribedToNews", FcmManager.isSubscribed(context));
               FcmManager.getInstance();
               // When context is null, put receives null, and org.json's put removes the key, so
               // LastTimeSubscribedToNews is then left out of the object.
               diagnosticData.put("LastTimeSubscribedToNews",
                     context == null ? null : Prefs.getTopicSubscribeTime(context, context.getString(R.string.push_topic)));

               // Each stored date list becomes an array of single-key objects. For example, two
               // dates d1 and d2 give [{"Time":d1},{"Time":d2}]. A null list gives an empty array,
               // so the SubscribedToNewsTimes key is always present.
               List<Date> subscribedTimes = AlarmDiagnostics.loadDates(context, "subscribedToNewsTimes");
               JSONArray subscribedArray = new JSONArray();
               if(subscribedTimes != null) {
                  for(Date date : subscribedTimes) {
                     JSONObject item = new JSONObject();
                     item.put("Time", date);
                     subscribedArray.put(item);
                  }
               }
               diagnosticData.put("SubscribedToNewsTimes", subscribedArray);

               FcmManager.getInstance();
               // As with LastTimeSubscribedToNews, a null context puts null and so leaves the key
               // out.
               diagnosticData.put("LastTimeFCMTokenRefreshed", context == null ? null : Prefs.getLastFcmTokenRefreshTime(context));
               List<Date> tokenRefreshTimes = AlarmDiagnostics.loadDates(context, "fcmTokenRefreshedTimes");
               JSONArray tokenRefreshArray = new JSONArray();
               if(tokenRefreshTimes != null) {
                  for(Date date : tokenRefreshTimes) {
                     JSONObject item = new JSONObject();
                     item.put("Time", date);
                     tokenRefreshArray.put(item);
                  }
               }
               diagnosticData.put("FCMTokenRefreshedTimes", tokenRefreshArray);

               // This is the device's default time zone ID, not an offset, so it records the zone
               // the stored times refer to.
               diagnosticData.put("Zeitzone", TimeZone.getDefault().getID());
               diagnosticData.put("Kalender", AlarmDiagnostics.buildDiagnosticJson(context));

               // Pair lists become arrays of two-key objects: key under "Time", value under
               // "Alarm". For example, one stored pair (t, a) gives [{"Time":t,"Alarm":a}]. A null
               // list gives [].
               List<Pair> scheduledAlarms = AlarmDiagnostics.loadDatePairs(context, "scheduledAlarms");
               JSONArray scheduledAlarmArray = new JSONArray();
               if(scheduledAlarms != null) {
                  for(Pair entry : scheduledAlarms) {
                     JSONObject item = new JSONObject();
                     item.put("Time", entry.key);
                     item.put("Alarm", entry.value);
                     scheduledAlarmArray.put(item);
                  }
               }
               diagnosticData.put("ScheduledAlarms", scheduledAlarmArray);

               List<Date> bootTimes = AlarmDiagnostics.loadDates(context, "bootTimes");
               JSONArray bootArray = new JSONArray();
               if(bootTimes != null) {
                  for(Date date : bootTimes) {
                     JSONObject item = new JSONObject();
                     item.put("Time", date);
                     bootArray.put(item);
                  }
               }
               diagnosticData.put("BootTimes", bootArray);

               List<Date> packageReplacedTimes = AlarmDiagnostics.loadDates(context, "packageReplacedTimes");
               JSONArray packageReplacedArray = new JSONArray();
               if(packageReplacedTimes != null) {
                  for(Date date : packageReplacedTimes) {
                     JSONObject item = new JSONObject();
                     item.put("Time", date);
                     packageReplacedArray.put(item);
                  }
               }
               diagnosticData.put("PackageReplacedTimes", packageReplacedArray);

               List<Date> notificationTimes = AlarmDiagnostics.loadDates(context, "notificationTimes");
               JSONArray notificationArray = new JSONArray();
               if(notificationTimes != null) {
                  for(Date date : notificationTimes) {
                     JSONObject item = new JSONObject();
                     item.put("Time", date);
                     notificationArray.put(item);
                  }
               }
               diagnosticData.put("NotificationTimes", notificationArray);

               Object lastNotificationTime = Prefs.getLastNotificationTime(context);
               // A null time is replaced by JSONObject.NULL because put(name, null) removes the
               // key. This way the key always appears, with the value null.
               diagnosticData.put("LastNotificationTime", lastNotificationTime == null ? JSONObject.NULL : lastNotificationTime);

               // Same shape as ScheduledAlarms, with the pair value stored under "Refresh".
               List<Pair> scheduledRefreshes = AlarmDiagnostics.loadDatePairs(context, "scheduledRefreshTimes");
               JSONArray scheduledRefreshArray = new JSONArray();
               if(scheduledRefreshes != null) {
                  for(Pair entry : scheduledRefreshes) {
                     JSONObject item = new JSONObject();
                     item.put("Time", entry.key);
                     item.put("Refresh", entry.value);
                     scheduledRefreshArray.put(item);
                  }
               }
               diagnosticData.put("ScheduledRefreshTimes", scheduledRefreshArray);

               Object scheduledRefreshTime = Prefs.getScheduledRefreshTime(context);
               // Same as LastNotificationTime: JSONObject.NULL keeps the key present when no
               // refresh time is stored.
               diagnosticData.put("ScheduledRefreshTime", scheduledRefreshTime == null ? JSONObject.NULL : scheduledRefreshTime);

               List<Date> refreshTimes = AlarmDiagnostics.loadDates(context, "refreshTimes");
               JSONArray refreshArray = new JSONArray();
               if(refreshTimes != null) {
                  for(Date date : refreshTimes) {
                     JSONObject item = new JSONObject();
                     item.put("Time", date);
                     refreshArray.put(item);
                  }
               }
               diagnosticData.put("RefreshTimes", refreshArray);

               // Here the pair value is written under "Sent", next to the key's time under "Time".
               List<Pair> remoteNotifications = AlarmDiagnostics.loadDatePairs(context, "remoteNotificationTimesWithSentTimes");
               JSONArray remoteNotificationArray = new JSONArray();
               if(remoteNotifications != null) {
                  for(Pair entry : remoteNotifications) {
                     JSONObject item = new JSONObject();
                     item.put("Time", entry.key);
                     item.put("Sent", entry.value);
                     remoteNotificationArray.put(item);
                  }
               }
               diagnosticData.put("RemoteNotificationTimes", remoteNotificationArray);

               List<Date> wrongRemoteTimes = AlarmDiagnostics.loadDates(context, "wrongRemoteNotificationTimes");
               JSONArray wrongRemoteArray = new JSONArray();
               if(wrongRemoteTimes != null) {
                  for(Date date : wrongRemoteTimes) {
                     JSONObject item = new JSONObject();
                     item.put("Time", date);
                     wrongRemoteArray.put(item);
                  }
               }
               diagnosticData.put("WrongRemoteNotificationTimes", wrongRemoteArray);

               // The invalidated-alarm pairs come from their own loader. The value is written
               // under "Cause".
               List<Pair> invalidatedAlarms = AlarmDiagnostics.loadInvalidatedAlarms(context);
               JSONArray invalidatedArray = new JSONArray();
               if(invalidatedAlarms != null) {
                  for(Pair entry : invalidatedAlarms) {
                     JSONObject item = new JSONObject();
                     item.put("Time", entry.key);
                     item.put("Cause", entry.value);
                     invalidatedArray.put(item);
                  }
               }
               diagnosticData.put("InvalidatedAlarmRegistrationTimes", invalidatedArray);

               // These three flags end the diagnostics. Each is called with the possibly null
               // context.
               diagnosticData.put("CanShowNotifications", AlarmScheduler.canShowNotifications(context));
               diagnosticData.put("ExactAlarms", AlarmScheduler.canScheduleExactAlarms(context));
               diagnosticData.put("AutoRevokeWhiteListed", AppUtils.isUnusedAppRestrictionInactive(context));
            } catch (Exception e) {
               // Only the log records the failure. The caller gets no sign of it apart from
               // diagnose_daten being absent.
               Log.e("DiagnosticInfo", "getInfoAsJSON failed", e);
               diagnosticData = null;
            }

            if(diagnosticData != null) {
               info.put("diagnose_daten", diagnosticData);
            }
         }

         return info;
      } catch (Throwable e) {
         // This catches every Throwable, including the checked JSONException from put, and throws
         // it on unchanged through rethrow, so the method needs no throws clause.
         throw rethrow(e);
      }
   }

   /**
    * Builds the same feedback as XML under an "info" root, without the OS element that the JSON
    * has. Diagnostics are built in a separate Document. On success, the children of that
    * document's root are copied to the end of the main root, so a failure drops the diagnostics as
    * a whole. The tree is turned into text by XmlWriter.serialize.
    */
   public final String buildXmlInfo() {
      try {
         Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
         Node root = document.createElement("info");
         document.appendChild(root);
         root.appendChild(document.createElement("App")).setTextContent(this.getResources().getString(R.string.app_title));
         root.appendChild(document.createElement("AppVersion")).setTextContent("1.66");
         root.appendChild(document.createElement("AppVersionCode")).setTextContent(String.valueOf(70));
         // String.valueOf on the Editable gives its current text, so the element holds plain
         // characters and not the object.
         root.appendChild(document.createElement("Message")).setTextContent(String.valueOf(this.messageField.getText()));
         EditText email = this.emailField;
         if(email != null && email.getText().length() > 0) {
            root.appendChild(document.createElement("EMail")).setTextContent(String.valueOf(this.emailField.getText()));
         }

         CheckBox diagnostics = this.diagnosticsCheckBox;
         if(diagnostics != null && diagnostics.isChecked()) {
            Context context = this.getContext();
            Document diagnosticDocument;
            try {
               diagnosticDocument = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
               Node diagnosticRoot = diagnosticDocument.createElement("info");
               diagnosticDocument.appendChild(diagnosticRoot);

               ArrayList<Pair> deviceInfo = AlarmDiagnostics.buildDeviceInfo();
               Node deviceInfoNode = diagnosticDocument.createElement("DeviceInfo");
               diagnosticRoot.appendChild(deviceInfoNode);
               for(Pair entry : deviceInfo) {
                  // The element name is the pair's key. createElement throws DOMException for a
                  // key that is not a valid XML name, for example one containing a space, and the
                  // inner catch then drops all diagnostics.
                  deviceInfoNode.appendChild(diagnosticDocument.createElement((String)entry.key)).setTextContent((String)entry.value);
               }

               Node playServicesNode = diagnosticRoot.appendChild(diagnosticDocument.createElement("GooglePlayServices"));
               AvailabilityCheck availability = AvailabilityCheck.instance;
               // Same test as in the JSON version: only a result of 0 counts as available, and a
               // null context gives false.
               boolean playServicesAvailable = context != null
                     && availability.checkAvailability(context, AvailabilityCheck.REQUIRED_VERSION) == 0;
               playServicesNode.setTextContent(playServicesAvailable ? "true" : "false");
               diagnosticRoot.appendChild(diagnosticDocument.createElement("FCMToken")).setTextContent(Prefs.getFcmToken(context));

               Node subscribedNode = diagnosticRoot.appendChild(diagnosticDocument.createElement("SubscribedToNews"));
               FcmManager.getInstance();
               subscribedNode.setTextContent(FcmManager.isSubscribed(context) ? "true" : "false");

               Node lastSubscribedNode = diagnosticRoot.appendChild(diagnosticDocument.createElement("LastTimeSubscribedToNews"));
               FcmManager.getInstance();
               // String.valueOf writes a null time as the text "null". Unlike the JSON, the
               // element is always present.
               lastSubscribedNode.setTextContent(String.valueOf(context == null ? null
                     : Prefs.getTopicSubscribeTime(context, context.getString(R.string.push_topic))));

               // Each date list becomes a wrapper element with one Time child per date, holding
               // Date.toString text. A null list still adds the empty wrapper element.
               List<Date> subscribedTimes = AlarmDiagnostics.loadDates(context, "subscribedToNewsTimes");
               Node subscribedTimesNode = diagnosticDocument.createElement("SubscribedToNewsTimes");
               diagnosticRoot.appendChild(subscribedTimesNode);
               if(subscribedTimes != null) {
                  for(Date date : subscribedTimes) {
                     subscribedTimesNode.appendChild(diagnosticDocument.createElement("Time")).setTextContent(String.valueOf(date));
                  }
               }

               Node lastTokenRefreshNode = diagnosticRoot.appendChild(diagnosticDocument.createElement("LastTimeFCMTokenRefreshed"));
               FcmManager.getInstance();
               lastTokenRefreshNode.setTextContent(String.valueOf(context == null ? null : Prefs.getLastFcmTokenRefreshTime(context)));

               List<Date> tokenRefreshTimes = AlarmDiagnostics.loadDates(context, "fcmTokenRefreshedTimes");
               Node tokenRefreshNode = diagnosticDocument.createElement("FCMTokenRefreshedTimes");
               diagnosticRoot.appendChild(tokenRefreshNode);
               if(tokenRefreshTimes != null) {
                  for(Date date : tokenRefreshTimes) {
                     tokenRefreshNode.appendChild(diagnosticDocument.createElement("Time")).setTextContent(String.valueOf(date));
                  }
               }

               diagnosticRoot.appendChild(diagnosticDocument.createElement("Zeitzone")).setTextContent(TimeZone.getDefault().getID());

               Node subscribedAgainNode = diagnosticRoot.appendChild(diagnosticDocument.createElement("SubscribedToNews"));
               FcmManager.getInstance();
               subscribedAgainNode.setTextContent(FcmManager.isSubscribed(context) ? "true" : "false");

               // The calendar data is embedded as the JSON array's text inside a Kalender element.
               // If the array is null, the element is left out entirely.
               JSONArray calendars = AlarmDiagnostics.buildDiagnosticJson(context);
               if(calendars != null) {
                  diagnosticRoot.appendChild(diagnosticDocument.createElement("Kalender")).setTextContent(calendars.toString());
               }

               // Each pair gets its own Alarm element holding a Time child and an Alarm child,
               // because an element cannot carry two named values as plain text.
               List<Pair> scheduledAlarms = AlarmDiagnostics.loadDatePairs(context, "scheduledAlarms");
               Node scheduledAlarmsNode = diagnosticDocument.createElement("ScheduledAlarms");
               diagnosticRoot.appendChild(scheduledAlarmsNode);
               if(scheduledAlarms != null) {
                  for(Pair entry : scheduledAlarms) {
                     Node alarmNode = diagnosticDocument.createElement("Alarm");
                     scheduledAlarmsNode.appendChild(alarmNode);
                     alarmNode.appendChild(diagnosticDocument.createElement("Time")).setTextContent(String.valueOf(entry.key));
                     alarmNode.appendChild(diagnosticDocument.createElement("Alarm")).setTextContent(String.valueOf(entry.value));
                  }
               }

               List<Date> bootTimes = AlarmDiagnostics.loadDates(context, "bootTimes");
               Node bootTimesNode = diagnosticDocument.createElement("BootTimes");
               diagnosticRoot.appendChild(bootTimesNode);
               if(bootTimes != null) {
                  for(Date date : bootTimes) {
                     bootTimesNode.appendChild(diagnosticDocument.createElement("Time")).setTextContent(String.valueOf(date));
                  }
               }

               List<Date> packageReplacedTimes = AlarmDiagnostics.loadDates(context, "packageReplacedTimes");
               Node packageReplacedNode = diagnosticDocument.createElement("PackageReplacedTimes");
               diagnosticRoot.appendChild(packageReplacedNode);
               if(packageReplacedTimes != null) {
                  for(Date date : packageReplacedTimes) {
                     packageReplacedNode.appendChild(diagnosticDocument.createElement("Time")).setTextContent(String.valueOf(date));
                  }
               }

               List<Date> notificationTimes = AlarmDiagnostics.loadDates(context, "notificationTimes");
               Node notificationTimesNode = diagnosticDocument.createElement("NotificationTimes");
               diagnosticRoot.appendChild(notificationTimesNode);
               if(notificationTimes != null) {
                  for(Date date : notificationTimes) {
                     notificationTimesNode.appendChild(diagnosticDocument.createElement("Time")).setTextContent(String.valueOf(date));
                  }
               }

               // A null notification time is written as the text "null" and not left out.
               diagnosticRoot.appendChild(diagnosticDocument.createElement("LastNotificationTime"))
                     .setTextContent(String.valueOf(Prefs.getLastNotificationTime(context)));

               List<Pair> scheduledRefreshes = AlarmDiagnostics.loadDatePairs(context, "scheduledRefreshTimes");
               Node scheduledRefreshesNode = diagnosticDocument.createElement("ScheduledRefreshTimes");
               diagnosticRoot.appendChild(scheduledRefreshesNode);
               if(scheduledRefreshes != null) {
                  for(Pair entry : scheduledRefreshes) {
                     // Same wrapper shape as the alarms: one Refresh element per pair, with Time
                     // and Refresh children.
                     Node refreshNode = diagnosticDocument.createElement("Refresh");
                     scheduledRefreshesNode.appendChild(refreshNode);
                     refreshNode.appendChild(diagnosticDocument.createElement("Time")).setTextContent(String.valueOf(entry.key));
                     refreshNode.appendChild(diagnosticDocument.createElement("Refresh")).setTextContent(String.valueOf(entry.value));
                  }
               }

               diagnosticRoot.appendChild(diagnosticDocument.createElement("ScheduledRefreshTime"))
                     .setTextContent(String.valueOf(Prefs.getScheduledRefreshTime(context)));

               List<Date> refreshTimes = AlarmDiagnostics.loadDates(context, "refreshTimes");
               Node refreshTimesNode = diagnosticDocument.createElement("RefreshTimes");
               diagnosticRoot.appendChild(refreshTimesNode);
               if(refreshTimes != null) {
                  for(Date date : refreshTimes) {
                     refreshTimesNode.appendChild(diagnosticDocument.createElement("Time")).setTextContent(String.valueOf(date));
                  }
               }

               List<Pair> remoteNotifications = AlarmDiagnostics.loadDatePairs(context, "remoteNotificationTimesWithSentTimes");
               Node remoteNotificationsNode = diagnosticDocument.createElement("RemoteNotificationTimes");
               diagnosticRoot.appendChild(remoteNotificationsNode);
               if(remoteNotifications != null) {
                  for(Pair entry : remoteNotifications) {
                     // One RemoteNotification element per pair, with the key's time under Time and
                     // the value under Sent.
                     Node remoteNode = diagnosticDocument.createElement("RemoteNotification");
                     remoteNotificationsNode.appendChild(remoteNode);
                     remoteNode.appendChild(diagnosticDocument.createElement("Time")).setTextContent(String.valueOf(entry.key));
                     remoteNode.appendChild(diagnosticDocument.createElement("Sent")).setTextContent(String.valueOf(entry.value));
                  }
               }

               List<Date> wrongRemoteTimes = AlarmDiagnostics.loadDates(context, "wrongRemoteNotificationTimes");
               Node wrongRemoteNode = diagnosticDocument.createElement("WrongRemoteNotificationTimes");
               diagnosticRoot.appendChild(wrongRemoteNode);
               if(wrongRemoteTimes != null) {
                  for(Date date : wrongRemoteTimes) {
                     wrongRemoteNode.appendChild(diagnosticDocument.createElement("Time")).setTextContent(String.valueOf(date));
                  }
               }

               List<Pair> invalidatedAlarms = AlarmDiagnostics.loadInvalidatedAlarms(context);
               Node invalidatedNode = diagnosticDocument.createElement("InvalidatedAlarmRegistrationTimes");
               diagnosticRoot.appendChild(invalidatedNode);
               if(invalidatedAlarms != null) {
                  for(Pair entry : invalidatedAlarms) {
                     Node entryNode = diagnosticDocument.createElement("Invalidated");
                     invalidatedNode.appendChild(entryNode);
                     entryNode.appendChild(diagnosticDocument.createElement("Time")).setTextContent(String.valueOf(entry.key));
                     // The (String) cast throws for a non-string cause, and the inner catch then
                     // discards the whole diagnostic document.
                     entryNode.appendChild(diagnosticDocument.createElement("Cause")).setTextContent((String)entry.value);
                  }
               }

               diagnosticRoot.appendChild(diagnosticDocument.createElement("CanShowNotifications"))
                     .setTextContent(AlarmScheduler.canShowNotifications(context) ? "true" : "false");
               diagnosticRoot.appendChild(diagnosticDocument.createElement("ExactAlarms"))
                     .setTextContent(AlarmScheduler.canScheduleExactAlarms(context) ? "true" : "false");
               diagnosticRoot.appendChild(diagnosticDocument.createElement("AutoRevokeWhiteListed"))
                     .setTextContent(AppUtils.isUnusedAppRestrictionInactive(context) ? "true" : "false");
            } catch (Exception e) {
               Log.e("DiagnosticInfo", "getInfoAsXML failed", e);
               // Setting the document to null is what makes the copy step below skip the
               // diagnostics entirely.
               diagnosticDocument = null;
            }

            if(diagnosticDocument != null) {
               // The first child is the diagnostic "info" root, since that root was the only node
               // appended to the document.
               Node diagnosticRoot = diagnosticDocument.getFirstChild();
               if(diagnosticRoot != null) {
                  NodeList children = diagnosticRoot.getChildNodes();
                  // Nodes from another Document cannot be appended directly, so each child is
                  // deep-copied with importNode. importNode leaves the source list unchanged,
                  // which keeps the cached length and the indexes valid during the loop.
                  int length = children.getLength();

                  for(int i = 0; i < length; ++i) {
                     Node imported = document.importNode(children.item(i), true);
                     if(imported != null) {
                        root.appendChild(imported);
                     }
                  }
               }
            }
         }

         // The document is serialized only after the copy, so the diagnostics appear after the
         // base elements in the output.
         return XmlWriter.serialize(document);
      } catch (Throwable e) {
         throw rethrow(e);
      }
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast is erased at run time, so the original throwable propagates unchanged. The
      // compiler infers T as RuntimeException at the call site. The RuntimeException return type
      // only lets callers write throw rethrow(e), so their code needs no return after the call.
      throw (T)thrown;
   }
}
