// Stand-in for androidx.collection.LongSparseArray (named collection.LongSparseMap).
package collection;

import android.util.LongSparseArray;

public class LongSparseMap extends LongSparseArray<Object> {
}
