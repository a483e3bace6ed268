/*
 * Completion listener for the first step of a topic subscription. On success it clears the topic's
 * stored preference and chains a TopicOperation onto a task taken from FirebaseMessaging, whose
 * result a kind-1 TopicUpdateCallback records and reports. On failure it reports onFinished(false)
 * at once.
 */
package push;

import app.calendar.Prefs;

import android.content.Context;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;

import fcm.TopicOperation;

import tasks.CompleteListener;
import tasks.ContinuationEntry;
import tasks.ExecutorHolder;
import tasks.MainExecutor;
import tasks.PendingTask;

public final class TopicSubscribeCallback implements CompleteListener {
    public final FcmManager fcmManager;
    public final String topic;
    public final Context context;
    public final String tag;
    public final ResultListener resultListener;
    public final String senderId;

  public TopicSubscribeCallback(FcmManager fcmManager, String str, Context context, String str2, String str3, ResultListener responseCallback) {
    this.fcmManager = fcmManager;
    this.topic = str;
    this.context = context;
    this.senderId = str2;
    this.tag = str3;
    this.resultListener = responseCallback;
  }

  @Override
  public final void onComplete(PendingTask task) {
    String str = this.topic;
    Context context = this.context;
    String str2 = this.senderId;
    String str3 = this.tag;
    ResultListener responseCallback = this.resultListener;
    try {
      if (task.isSuccessful()) {
        Prefs.putString(context, str, null);

        FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
        TopicOperation topicTask = new TopicOperation(str2, 0);

        PendingTask subscriberTask = firebaseMessaging.h;
        MainExecutor executor = ExecutorHolder.main;
        PendingTask updateTopicTask = new PendingTask();
        // The entry, holding the main executor, topicTask and updateTopicTask, is queued on the
        // task from FirebaseMessaging's h before flushIfComplete is called, so it is already in
        // the queue when the flush runs.
        ContinuationEntry entry = new ContinuationEntry(executor, topicTask, updateTopicTask);
        subscriberTask.listenerQueue.add(entry);
        subscriberTask.flushIfComplete();
        // On success, onFinished is left to the TopicUpdateCallback, which stores the tag and the
        // subscribe time.
        updateTopicTask.addCompleteListener(new TopicUpdateCallback(str, str3, context, responseCallback));

      } else if (responseCallback != null) {
        responseCallback.onFinished(false);
      }
    } catch (Exception e) {
      Log.e(FcmManager.class.getName(), "subscribeToTopic failed", e);
      if (responseCallback != null) {
        responseCallback.onFinished(false);
      }
    }
  }
}
