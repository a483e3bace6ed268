// Stand-in for com.google.android.gms.common.api.internal.GoogleApiManager's per-API connection (zabq):
// keeps the last status it was given.
package api;

import common.ConnectionStatus;

public class ApiConnection {
    public ConnectionStatus status;

    public void handleStatus(ConnectionStatus status) {
        this.status = status;
    }

    public void onConnectionFailed(ConnectionStatus status, Exception exception) {
        this.status = status;
    }
}
