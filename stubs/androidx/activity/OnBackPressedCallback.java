// Stand-in for androidx.activity.OnBackPressedCallback: handles Back while enabled; registered
// through ComponentActivity.k(callback, owner).
package androidx.activity;

public abstract class OnBackPressedCallback {
    /**
     * Setting this field tells no dispatcher here, unlike androidx, where setEnabled updates the
     * dispatcher's enabled state.
     */
    public boolean enabled;

    public OnBackPressedCallback(boolean enabled) {
        this.enabled = enabled;
    }

    public abstract void handleOnBackPressed();
}
