// Stand-in for com.google.android.gms.measurement.internal.zzmf (the upload scheduler): uploads never run
// here, so its state only records what the upload callback sets. l = the hub, c_2 = the database,
// b = network state, i = upload times, x/y = rows in flight, o = disabled-since time, z = upload id.
package k1;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

public class f1_2 {
    public h0_2 l = new h0_2();
    public l_2 c_2 = new l_2(l);
    public O_2 b = new O_2();
    public final Times i = new Times();
    public ArrayList x;
    public ArrayList y;
    public long o;
    public long z;
    public boolean t;

    /** zzhh: last success (g), last failure (h) and last backoff (f) times. */
    public static final class Times {
        public final S_2 g = new S_2();
        public final S_2 h = new S_2();
        public final S_2 f = new S_2();
    }

    /**
     * Only a null check, through h0_2.i; the real check also throws for an uninitialized
     * component.
     */
    public static void H(Object component) {
        h0_2.i(component);
    }

    public g0_2 c() {
        return l.j;
    }

    public void g() {
    }

    public Object a() {
        return l.n;
    }

    public K_2 f() {
        return l.i;
    }

    public void C() {
    }

    public boolean E() {
        return false;
    }

    public void t() {
    }

    public void A() {
    }

    /** The upload callback: answers arrive only from an upload, which never starts here. */
    public void l(String url, int responseCode, IOException error, byte[] response, Map headers) {
    }
}
