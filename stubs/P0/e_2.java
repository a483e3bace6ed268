// Stand-in for com.google.android.gms.common.internal.BaseGmsClient (minified: f = getRemoteService,
// s = getScopes, u = the connection-failed listener). Nothing is bound here.
package P0;

import java.util.Collections;
import java.util.Set;

public class e_2 {
    public c u;

    public Set s() {
        return Collections.emptySet();
    }

    public void f(Object accountAccessor, Set scopes) {
    }
}
