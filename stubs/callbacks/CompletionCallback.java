// Stand-in for a completion callback of an androidx library (onComplete).
package callbacks;

public interface CompletionCallback {
    void onComplete();
}
