/*
 * Runs when the first unsubscribe task completes. On success it queues a second topic operation
 * and chains TopicUpdateCallback to its result. On failure or any exception it reports false to
 * the optional resultListener. The stored suffix is cleared before the second operation starts, so
 * it stays cleared even if that operation fails.
 */
package topics;

import android.content.Context;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;

import app.calendar.Prefs;
import fcm.TopicOperation;
import push.FcmManager;
import push.ResultListener;
import push.TopicUpdateCallback;
import tasks.CompleteListener;
import tasks.ContinuationEntry;
import tasks.ExecutorHolder;
import tasks.PendingTask;

/**
 * Second step of an unsubscribe after a language change: once the old-language topic is dropped,
 * the stored suffix is cleared and the current-language topic is dropped too.
 */
public final class UnsubscribeRemainingListener implements CompleteListener {
    public final String remainingTopic;
    public final String topic;
    public final Context context;
    public final ResultListener resultListener;

    public UnsubscribeRemainingListener(String remainingTopic, String topic, Context context, ResultListener resultListener) {
        this.remainingTopic = remainingTopic;
        this.topic = topic;
        this.context = context;
        this.resultListener = resultListener;
    }

    @Override
    public void onComplete(PendingTask task) {
        try {
            if (task.isSuccessful()) {
                // Reached only on success of the first step, so a failed first unsubscribe keeps
                // the suffix.
                Prefs.putString(context, topic, null);
                PendingTask subscriberTask = FirebaseMessaging.getInstance().h;
                PendingTask updateTopicTask = new PendingTask();
                // Adds an entry to subscriberTask's listener queue that pairs the main executor,
                // TopicOperation(remainingTopic, 1) and updateTopicTask.
                subscriberTask.listenerQueue.add(new ContinuationEntry(ExecutorHolder.main, new TopicOperation(remainingTopic, 1), updateTopicTask));
                subscriberTask.flushIfComplete();
                // Attached after the operation is queued. TopicUpdateCallback receives topic, not
                // remainingTopic.
                updateTopicTask.addCompleteListener(new TopicUpdateCallback(FcmManager.getInstance(), topic, context, resultListener));
            } else if (resultListener != null) {
                resultListener.onResult(false);
            }
        } catch (Exception e) {
            // Any exception in the steps above is logged under FcmManager's tag and reported as
            // false when a listener is present.
            Log.e(FcmManager.class.getName(), "unsubscribeFromTopic failed", e);
            if (resultListener != null) {
                resultListener.onResult(false);
            }
        }
    }
}
