// Stand-in for the maps parcel helpers under the name AlarmRegistry uses (see ipc.ParcelCodec).
package mapsbinder;

import android.os.IInterface;
import android.os.Parcel;

import ipc.ParcelCodec;

public final class ParcelUtils extends ParcelCodec {
    public static void writeInterface(Parcel parcel, IInterface value) {
        writeBinder(parcel, value);
    }
}
