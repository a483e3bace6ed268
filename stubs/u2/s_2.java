// Stand-in for com.google.android.gms.internal.measurement.zzam (a script-engine object: y = copy,
// D = set member, i = member flags).
package u2;

import java.util.HashMap;

import com.google.android.gms.internal.measurement.o;

public class s_2 implements o {
    public final HashMap<String, o> members = new HashMap<>();
    public HashMap i = new HashMap();

    public s_2 y() {
        s_2 copy = new s_2();
        copy.members.putAll(members);
        copy.i = new HashMap(i);
        return copy;
    }

    public void D(String key, o value) {
        members.put(key, value);
    }
}
