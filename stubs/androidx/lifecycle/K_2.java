// Stand-in for androidx.lifecycle.ViewModel (minified K_2): a = clear, called when the store drops it.
package androidx.lifecycle;

public abstract class K_2 {
    public void a() {
    }
}
