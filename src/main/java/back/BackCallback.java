/*
 * Adapts the platform OnBackInvokedCallback to one of four target kinds, chosen by the int given
 * at construction.
 */
package back;

import android.window.OnBackInvokedCallback;

import e.C_2;
import functions.Action;

/**
 * Forwards back invocations to a target whose type is selected by {@code kind}.
 */
public final class BackCallback implements OnBackInvokedCallback {
    @Override
    public final void onBackInvoked() {
        // The target must have the type its kind expects: kinds 0, 1 and 2 cast to BackHandler,
        // Action and C_2, and any other value casts to Runnable, so a mismatch throws
        // ClassCastException on back.
        switch (this.kind) {
            case 0:
                ((BackHandler) this.target).handleBackInvoked();
                return;
            case 1:
                Action action = (Action) this.target;
                action.invoke();
                return;
            case 2:
                ((C_2) this.target).handleBackPressed();
                return;
            default:
                ((Runnable) this.target).run();
        }
    }

    public final int kind;
    public final Object target;

  public BackCallback(final int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
