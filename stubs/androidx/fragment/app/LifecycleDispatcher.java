// Stand-in for androidx.fragment.app.FragmentLifecycleCallbacksDispatcher: tells registered lifecycle callbacks about
// a child fragment manager's fragments. No callbacks can be registered with the stand-in FragmentManager, so there is
// no one to tell.
package androidx.fragment.app;

public final class LifecycleDispatcher {
    public void dispatchActivityCreated(boolean onlyRecursive) {
    }

    public void dispatchAttached(boolean onlyRecursive) {
    }

    public void dispatchCreated(boolean onlyRecursive) {
    }

    public void dispatchDestroyed(boolean onlyRecursive) {
    }

    public void dispatchDetached(boolean onlyRecursive) {
    }

    public void dispatchPaused(boolean onlyRecursive) {
    }

    public void dispatchPreAttached(boolean onlyRecursive) {
    }

    public void dispatchPreCreated(boolean onlyRecursive) {
    }

    public void dispatchResumed(boolean onlyRecursive) {
    }

    public void dispatchSaveInstanceState(boolean onlyRecursive) {
    }

    public void dispatchStarted(boolean onlyRecursive) {
    }

    public void dispatchStopped(boolean onlyRecursive) {
    }

    public void dispatchViewCreated(boolean onlyRecursive) {
    }

    public void dispatchViewDestroyed(boolean onlyRecursive) {
    }
}
