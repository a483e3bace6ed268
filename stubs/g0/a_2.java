// Stand-in for androidx.lifecycle.viewmodel.CreationExtras.Empty (minified g0.a_2): b = the instance.
package g0;

public final class a_2 extends b_2 {
    public static final a_2 b = new a_2();
}
