// Stand-in for com.google.android.gms.dynamic.DeferredLifecycleHelper's pending step (zah; b = run).
package W0;

public interface g_2 {
    void b();
}
