// Stand-in for com.google.android.gms.cloudmessaging's MessengerIpcClient: sends requests to Play services. There is
// no Play services process here, so every request fails at once.
package messaging;

import android.content.Context;

import tasks.PositiveClickAction;

public final class RowClickListenerX {
    private static RowClickListenerX instance;
    public int counter;

    public static synchronized RowClickListenerX getInstance(Context context) {
        if (instance == null) {
            instance = new RowClickListenerX();
        }
        return instance;
    }

    public PositiveClickAction send(Request request) {
        request.fail(new RequestException("MISSING_INSTANCEID_SERVICE", null));
        return request.task;
    }
}
