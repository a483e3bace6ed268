// Stand-in for com.google.android.gms.common.internal.zav (ResolveAccountResponse).
package account;

import android.os.IBinder;

import common.ConnectionStatus;

public final class ResolveAccountResponse {
    public ConnectionStatus status;
    public IBinder binder;
}
