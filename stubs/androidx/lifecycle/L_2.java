// Stand-in for androidx.lifecycle.ViewModelProvider.NewInstanceFactory (minified L_2): b = the
// VIEW_MODEL_KEY creation-extras key.
package androidx.lifecycle;

public final class L_2 {
    public static final Object b = new Object();
}
