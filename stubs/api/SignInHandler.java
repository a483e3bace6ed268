// Stand-in for com.google.android.gms.common.api.internal.zact (SignInCoordinator).
package api;

import java.util.Set;

import app.calendar.ClientConnection;
import client.ApiClient;

public final class SignInHandler {
    public ClientConnection connection;
    public Set scopes;
    public ApiClient signInClient;
}
