// Stand-in for com.google.android.material.motion.MaterialBackHandler (named back.BackHandler).
package back;

public interface BackHandler {
    void handleBackInvoked();
}
