// Stand-in for androidx.collection.ArrayMap (as the measurement config store keeps its configs).
package collection;

import java.util.HashMap;

public class IndexedMap extends HashMap {
}
