// Stand-in for com.google.android.gms.common.api.Api.Client: no service is bound here.
package client;

import java.util.Collections;
import java.util.Set;

import account.AccountAccessor;

public class ApiClient {
    public boolean requiresSignIn() {
        return false;
    }

    public Set defaultScopes() {
        return Collections.emptySet();
    }

    public void connectService(AccountAccessor accountAccessor, Set scopes) {
    }

    public void disconnect(String reason) {
    }

    public void disconnect() {
    }
}
