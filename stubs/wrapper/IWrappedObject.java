// Stand-in for com.google.android.gms.dynamic.IObjectWrapper.
package wrapper;

import android.os.IInterface;

public interface IWrappedObject extends IInterface {
}
