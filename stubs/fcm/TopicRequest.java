// Stand-in for the captured arguments of a firebase-messaging topic request: topic, context, listener.
package fcm;

public final class TopicRequest {
    public final Object topic;
    public final Object context;
    public final Object listener;

    public TopicRequest(Object topic, Object context, Object listener) {
        this.topic = topic;
        this.context = context;
        this.listener = listener;
    }
}
