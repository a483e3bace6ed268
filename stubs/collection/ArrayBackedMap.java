// Stand-in for androidx.collection.ArrayMap (named collection.ArrayBackedMap): a SimpleMap.
package collection;

public class ArrayBackedMap extends SimpleMap {
    /**
     * The capacity is ignored; androidx presizes its arrays with it.
     */
    public ArrayBackedMap(int capacity) {
    }
}
