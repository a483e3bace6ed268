// Stand-in for androidx.collection.SimpleArrayMap (named collection.SimpleMap), kept in a HashMap.
package collection;

import java.util.HashMap;

public class SimpleMap extends HashMap<Object, Object> {
}
