// Stand-in for com.google.maps.android.clustering.algo.PreCachingAlgorithmDecorator: the inner
// algorithm, used under lock.
package clusteralgo;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class GuardedAlgorithm {
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public final ItemAlgorithm inner = new ItemAlgorithm();
}
