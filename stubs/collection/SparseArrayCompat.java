// Stand-in for androidx.collection.SparseArrayCompat: b = keys, j = values, k = size.
package collection;

public class SparseArrayCompat {
    public int[] b = new int[0];
    public Object[] j = new Object[0];
    public int k;
}
