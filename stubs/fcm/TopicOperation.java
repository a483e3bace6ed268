// Stand-in for the topic step of com.google.firebase.messaging.FirebaseMessaging.subscribeToTopic /
// unsubscribeFromTopic (kind 0 subscribes, 1 unsubscribes), run on the topics subscriber task.
package fcm;

import com.google.firebase.messaging.FirebaseMessaging;

import tasks.Continuation;
import tasks.PendingTask;
import tasks.SuccessContinuation;

public final class TopicOperation implements SuccessContinuation, Continuation {
    public final String topic;
    public final int kind;

    public TopicOperation(String topic, int kind) {
        this.topic = topic;
        this.kind = kind;
    }

    @Override
    public PendingTask then(Object subscriber) {
        FirebaseMessaging messaging = (FirebaseMessaging) subscriber;
        return kind == 0 ? messaging.subscribe(topic) : messaging.unsubscribe(topic);
    }

    @Override
    public Object then(PendingTask subscriberTask) {
        return then(subscriberTask.getResult());
    }
}
