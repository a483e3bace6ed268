// Stand-in for the binder proxy base of Play services' maps client (com.google.android.gms.internal.maps.zza):
// obtain* gives a parcel headed with the interface token, call sends it one way, callForReply /
// transact return the reply (already checked for an exception).
package remote;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public RemoteProxy(IBinder remote, String descriptor, int unused) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public Parcel obtain() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    public Parcel obtainData() {
        return obtain();
    }

    public Parcel obtainParcel() {
        return obtain();
    }

    public Parcel callForReply(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    public Parcel transact(Parcel data, int code) throws RemoteException {
        return callForReply(data, code);
    }

    public Parcel transactForResult(Parcel data, int code) throws RemoteException {
        return callForReply(data, code);
    }

    public void call(Parcel data, int code) throws RemoteException {
        callForReply(data, code).recycle();
    }
}
