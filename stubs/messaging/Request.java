// Stand-in for com.google.android.gms.cloudmessaging.zzs (one Rpc request; id, what, data; its result is a
// task).
package messaging;

import android.os.Bundle;

import tasks.PositiveClickAction;

public final class Request {
    public final int id;
    public final int what;
    public final Bundle data;
    public final int oneWay;
    public final PositiveClickAction task = new PositiveClickAction();

    public Request(int id, int what, Bundle data, int oneWay) {
        this.id = id;
        this.what = what;
        this.data = data;
        this.oneWay = oneWay;
    }

    public void fail(RequestException e) {
        task.setError(e);
    }
}
