// Stand-in for com.google.android.gms.cloudmessaging.zzt (a failed Rpc request).
package messaging;

public final class RequestException extends Exception {
    public RequestException(String message, Throwable cause) {
        super(message, cause);
    }
}
