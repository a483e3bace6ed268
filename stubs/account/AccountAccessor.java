// Stand-in for com.google.android.gms.common.internal.IAccountAccessor.
package account;

import android.os.IInterface;

public interface AccountAccessor extends IInterface {
}
