// Stand-in for com.google.android.gms.cloudmessaging.zzq (i): the continuation that unwraps a reply task.
package L0;

import p1.a_2;
import p1.o;

public final class d_2 implements a_2 {
    public static final d_2 i = new d_2();

    @Override
    public Object g(o task) {
        return task;
    }
}
