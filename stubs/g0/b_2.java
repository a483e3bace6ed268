// Stand-in for androidx.lifecycle.viewmodel.CreationExtras (minified g0.b_2): a = the extras by key.
package g0;

import java.util.LinkedHashMap;

public abstract class b_2 {
    public final LinkedHashMap<Object, Object> a = new LinkedHashMap<>();
}
