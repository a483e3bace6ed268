// Stand-in for com.google.android.gms.cloudmessaging.zzf under the name the bind-timeout job uses
// (see messaging.MessengerConnection).
package L0;

import messaging.MessengerConnection;

public final class BindingConnection extends MessengerConnection {
    public BindingConnection(Client client) {
        super(client);
    }
}
