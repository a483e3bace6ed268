// Stand-in for com.google.android.gms.measurement.internal.zzgb (the remote measurement service interface).
package analytics;

import android.os.RemoteException;

public interface MeasurementService {
    void setCurrentScreen(long id, String name, String className, String packageName) throws RemoteException;
}
