// Stand-in for androidx.lifecycle.ViewModelStore (minified M_2): a = the view models by key.
package androidx.lifecycle;

import java.util.LinkedHashMap;

public final class M_2 {
    public final LinkedHashMap<String, K_2> a = new LinkedHashMap<>();
}
