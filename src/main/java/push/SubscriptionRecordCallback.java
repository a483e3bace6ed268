/*
 * Completion listener for a topic subscription task: it records the result in preferences and
 * reports it through ResultListener.onFinished.
 */
package push;

import app.calendar.Prefs;

import android.content.Context;
import android.util.Log;

import java.util.Date;

import tasks.CompleteListener;
import tasks.PendingTask;

public final class SubscriptionRecordCallback implements CompleteListener {
    public final FcmManager fcmManager;
    public final String tag;
    public final Context applicationContext;
    public final ResultListener resultListener;
    public final String topic;

  public SubscriptionRecordCallback(FcmManager fcmManager, String str, String str2, Context context, ResultListener responseCallback) {
    this.fcmManager = fcmManager;
    this.topic = str;
    this.tag = str2;
    this.applicationContext = context;
    this.resultListener = responseCallback;
  }

  @Override
  public final void onComplete(PendingTask task) {
    String str = this.topic;
    String str2 = this.tag;
    Context context = this.applicationContext;
    ResultListener responseCallback = this.resultListener;
    try {
      if (task.isSuccessful()) {
        // On success, the tag is stored under the topic key, and the current time is stored as the
        // subscribe time.
        Prefs.putString(context, str, str2);
        Prefs.setTopicSubscribeTime(new Date(), str, context);
      }
      if (responseCallback != null) {
        responseCallback.onFinished(task.isSuccessful());
      }
    } catch (Exception e) {
      // Any exception here, including one thrown by the listener itself, results in
      // onFinished(false), so the listener may be called twice.
      Log.e(FcmManager.class.getName(), "subscribeToTopic failed", e);
      if (responseCallback != null) {
        responseCallback.onFinished(false);
      }
    }
  }
}
