// Stand-in for androidx.core.util.Consumer (onValue = accept).
package consumer;

public interface ValueCallback {
    void onValue(Object value);
}
