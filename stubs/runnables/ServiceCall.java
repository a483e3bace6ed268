// Stand-in for com.google.android.gms.measurement.internal.zzlm (a call to the measurement service, by
// kind); no service exists here, so it does nothing.
package runnables;

import android.os.Bundle;

import analytics.AppParams;
import analytics.ServiceClient;

public final class ServiceCall implements Runnable {
    public final ServiceClient client;
    public final AppParams params;
    public final Bundle bundle;
    public final int kind;

    public ServiceCall(ServiceClient client, AppParams params, Bundle bundle, int kind, boolean unused) {
        this.client = client;
        this.params = params;
        this.bundle = bundle;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
