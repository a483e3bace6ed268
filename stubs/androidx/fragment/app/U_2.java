// Stand-in for androidx.fragment.app.SpecialEffectsController.Operation (minified U_2): c = the
// fragment, a = the state its view ends in.
package androidx.fragment.app;

public final class U_2 {
    public final int a;
    public final Fragment c;

    public U_2(int finalState, Fragment fragment) {
        this.a = finalState;
        this.c = fragment;
    }

    /** Operation.complete(): nothing waits on it here. */
    public void a() {
    }
}
