// Stand-in for com.google.maps.android.clustering.Cluster.
package y2;

/**
 * Only getSize here, while Cluster also has getPosition and getItems.
 */
public interface MarkerCluster {
    int getSize();
}
