// Stand-in for datatransport's generated factories that combine other providers (SQLiteEventStore_Factory,
// DefaultScheduler_Factory, TransportRuntime_Factory). No backend exists here, so get() gives the
// provided parts.
package compose;

import java.util.Arrays;
import java.util.List;

public final class CompositeFactory implements N2.a_2 {
    public final Object[] parts;

    public CompositeFactory(Object... parts) {
        this.parts = parts;
    }

    @Override
    public Object get() {
        List<Object> values = Arrays.asList(parts.clone());
        for (int i = 0; i < parts.length; i++) {
            if (parts[i] instanceof N2.a_2) {
                values.set(i, ((N2.a_2) parts[i]).get());
            }
        }
        return values;
    }
}
