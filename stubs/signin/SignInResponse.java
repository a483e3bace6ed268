// Stand-in for com.google.android.gms.signin.internal.zak (SignInResponse).
package signin;

import account.ResolveAccountResponse;
import common.ConnectionStatus;

public final class SignInResponse {
    public ConnectionStatus status;
    public ResolveAccountResponse resolveResponse;
}
