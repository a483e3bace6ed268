// Stand-in for com.google.android.gms.dynamic.DeferredLifecycleHelper's pending step (zah): run once
// the delegate exists; getState orders the steps.
package wrapper;

public interface PendingStep {
    int getState();

    void run();
}
