// Stand-in for com.google.android.gms.internal.maps.zzad (IMarkerDelegate).
package ipc;

import android.os.IInterface;

public interface MarkerApi extends IInterface {
}
