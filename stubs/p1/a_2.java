// Stand-in for com.google.android.gms.tasks.Continuation under its minified name (g = then).
package p1;

public interface a_2 {
    Object g(o task) throws Exception;
}
