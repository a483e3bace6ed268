// Stand-in for com.google.android.gms.tasks.OnSuccessListener (minified: e = onSuccess).
package p1;

public interface f {
    void e(Object result);
}
