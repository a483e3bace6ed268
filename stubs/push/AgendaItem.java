// Stand-in for com.google.firebase.messaging.RemoteMessage.Notification: the title, body and channel
// of a message's notification part, read from its NotificationParams.
package push;

import app.calendar.TextInputResultListener;

public final class AgendaItem {
    public final Object title;
    public final Object body;
    public final Object channelId;

    public AgendaItem(TextInputResultListener params) {
        this.title = params.getString("gcm.n.title");
        this.body = params.getString("gcm.n.body");
        this.channelId = params.getString("gcm.n.android_channel_id");
    }
}
