// Stand-in for the IAccountAccessor binder proxy.
package account;

import android.os.IBinder;

import binder.BinderProxy;

public final class AccountAccessorProxy extends BinderProxy implements AccountAccessor {
    public AccountAccessorProxy(IBinder remote, String descriptor, int unused) {
        super(remote, descriptor, unused);
    }
}
