// Stand-in for androidx.fragment.app.DefaultSpecialEffectsController (minified i_2): no transitions here.
package androidx.fragment.app;

public final class i_2 {
}
