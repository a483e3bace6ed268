// Stand-in for com.google.android.gms.tasks.OnFailureListener (minified: k = onFailure).
package p1;

public interface e_2 {
    void k(Exception e);
}
