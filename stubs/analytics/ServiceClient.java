// Stand-in for com.google.android.gms.measurement.internal.zzls (client of the measurement service). No
// service exists here: service stays null, calls waiting for it are dropped.
package analytics;

import android.content.ComponentName;

import java.util.concurrent.atomic.AtomicReference;

import compat.OwnedComponent;

public class ServiceClient extends OwnedComponent {
    public MeasurementService service;

    public ServiceClient(Measurement owner) {
        super(owner);
    }

    public AppParams buildParams(boolean withTimestamp) {
        return new AppParams(((Measurement) owner).context.getPackageName());
    }

    public String getAppInstanceId(AppParams app) throws android.os.RemoteException {
        return null;
    }

    public void sendDefaultParams(android.os.Bundle params, AppParams app) throws android.os.RemoteException {
    }

    public void onScreenSent() {
    }

    public static void onServiceDisconnected(ServiceClient client, ComponentName name) {
        client.service = null;
    }

    public void clearLocalData() {
    }

    public void reconnect() {
    }

    public void requestValue(AtomicReference<?> result) {
    }

    public void runWhenConnected(Runnable job) {
    }
}
