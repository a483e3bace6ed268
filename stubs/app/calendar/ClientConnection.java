// Stand-in for com.google.android.gms.common.api.internal.GoogleApiManager's client connection (zabs).
package app.calendar;

import java.util.Set;

import account.AccountAccessor;
import common.ConnectionStatus;

public final class ClientConnection {
    public Object manager;
    public Object apiKey;
    public Object client;
    public boolean resolved;
    public AccountAccessor accountAccessor;
    public Set scopes;
    public ConnectionStatus failure;

    public void fail(ConnectionStatus status) {
        this.failure = status;
    }
}
