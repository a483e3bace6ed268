// Stand-in for androidx.collection.ArrayMap (the data map of a RemoteMessage).
package r;

import java.util.HashMap;

public class b_2 extends HashMap {
    public b_2(int capacity) {
        super(capacity);
    }
}
