// Stand-in for com.google.firebase.messaging.RemoteMessage: b = the message bundle, j = its data map
// (filled by the receiver when null), k = its notification.
package u2;

import android.os.Bundle;

import push.AgendaItem;
import r.b_2;

public final class r_2 {
    public final Bundle b;
    public b_2 j;
    public AgendaItem k;

    public r_2(Bundle bundle) {
        this.b = bundle;
    }

    /** getSentTime */
    public long b() {
        Object sent = b.get("google.sent_time");
        if (sent instanceof Long) {
            return (Long) sent;
        }
        if (sent instanceof String) {
            try {
                return Long.parseLong((String) sent);
            } catch (NumberFormatException e) {
                return 0L;
            }
        }
        return 0L;
    }

    @Override
    public String toString() {
        return "RemoteMessage" + b;
    }
}
