// Stand-in for com.google.android.gms.common.ConnectionResult: code 0 = SUCCESS.
package common;

public class ConnectionStatus {
    public final int code;

    public ConnectionStatus(int code) {
        this.code = code;
    }

    @Override
    public String toString() {
        // ConnectionResult also prints resolution and message.
        return "ConnectionResult{statusCode=" + code + "}";
    }
}
