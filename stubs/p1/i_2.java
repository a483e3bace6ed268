// Stand-in for com.google.android.gms.tasks.TaskCompletionSource under its minified name (b = setException).
package p1;

public class i_2 {
    public final o a = new o();

    public void b(Exception e) {
        a.setError(e);
    }
}
