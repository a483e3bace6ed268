/*
 * Completion listener with two modes chosen by the constructor. The FcmManager one (kind 0)
 * finishes an unsubscribe by clearing the topic's preference and calling onResult. The tag one
 * (kind 1) finishes a subscribe by storing the tag and subscribe time and calling onFinished.
 */
package push;

import app.calendar.Prefs;

import android.content.Context;
import android.util.Log;

import java.util.Date;

import tasks.CompleteListener;
import tasks.PendingTask;

public final class TopicUpdateCallback implements CompleteListener {
    public final int kind;
    public final Object target;
    public final String topic;
    public final Context context;
    public final ResultListener resultListener;

  public TopicUpdateCallback(FcmManager fcmManager, String str, Context context, ResultListener responseCallback) {
      this.kind = 0;
      this.target = fcmManager;
      this.topic = str;
      this.context = context;
      this.resultListener = responseCallback;
  }
  public TopicUpdateCallback(String str, String str2, Context ctx, ResultListener cb) {
      this.kind = 1;;
      this.topic = str;
      // In kind 1 the target field holds the tag string that is stored on success.
      this.target = str2;
      this.context = ctx;
      this.resultListener = cb;
  }

  @Override
  public final void onComplete(PendingTask task) {
    switch (this.kind) {
        case 0:
        String str = this.topic;
        Context context = this.context;
        ResultListener responseCallback = this.resultListener;
        try {
          if (task.isSuccessful()) {
            Prefs.putString(context, str, null);
          }
          if (responseCallback != null) {
            responseCallback.onResult(task.isSuccessful());
          }
        } catch (Exception e) {
          Log.e(FcmManager.class.getName(), "unsubscribeFromTopic failed", e);
          if (responseCallback != null) {
            responseCallback.onResult(false);
          }
        }
        break;
      default:
        // This branch catches nothing, so an exception from the preferences or the listener
        // propagates out of onComplete.
        if (task.isSuccessful()) {
          String topicTag = (String)this.target;
          String str2 = this.topic;
          Context context2 = this.context;
          Prefs.putString(context2, str2, topicTag);
          Prefs.setTopicSubscribeTime(new Date(), str2, context2);
        }
        ResultListener cb = this.resultListener;
        if (cb != null) {
          cb.onFinished(task.isSuccessful());
        }
    }
  }
}
