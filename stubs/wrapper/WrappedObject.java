// Stand-in for com.google.android.gms.dynamic.ObjectWrapper (with IObjectWrapper.Stub.asInterface): carries
// an object across the in-process binder.
package wrapper;

import android.os.Binder;
import android.os.IBinder;

public final class WrappedObject extends Binder implements IWrappedObject {
    private static final String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    public final Object wrapped;

    public WrappedObject(Object wrapped) {
        this.wrapped = wrapped;
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public static IWrappedObject asInterface(IBinder binder) {
        // Gives null for a binder with no local interface, while the library's asInterface returns
        // a proxy instead.
        return binder == null ? null : (IWrappedObject) binder.queryLocalInterface(DESCRIPTOR);
    }

    public static Object unwrap(IWrappedObject object) {
        return object == null ? null : ((WrappedObject) object.asBinder()).wrapped;
    }
}
