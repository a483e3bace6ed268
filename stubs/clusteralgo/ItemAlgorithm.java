// Stand-in for com.google.maps.android.clustering.algo.NonHierarchicalDistanceBasedAlgorithm: keeps the
// cluster items (max distance 100 dp, the library default).
package clusteralgo;

import java.util.ArrayList;
import java.util.List;

public final class ItemAlgorithm {
    public final List<Object> items = new ArrayList<>();

    public boolean addItem(Object item) {
        return items.add(item);
    }

    /**
     * The value is fixed here; the library returns a distance that can be set.
     */
    public int getMaxDistance() {
        return 100;
    }
}
