// Stand-in for com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate.
package ipc;

import android.os.IInterface;

public interface IconFactoryApi extends IInterface {
}
