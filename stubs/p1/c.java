// Stand-in for com.google.android.gms.tasks.OnCanceledListener (minified: j = onCanceled).
package p1;

public interface c {
    void j();
}
