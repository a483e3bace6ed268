// Stand-in for com.google.maps.android.clustering.ClusterManager as the cluster renderer sees it: the
// algorithm that holds the items.
package y2;

import clusteralgo.GuardedAlgorithm;

public final class ClusterController {
    public final GuardedAlgorithm clusterAlgorithm = new GuardedAlgorithm();
}
