// Stand-in for com.google.android.datatransport.Event: a = payload.
package u0;

public final class a_2 {
    public final Object a;

    public a_2(Object payload) {
        this.a = payload;
    }
}
