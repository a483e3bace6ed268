// Stand-in for androidx.lifecycle.LifecycleOwner (minified r_2).
package androidx.lifecycle;

public interface r_2 {
}
