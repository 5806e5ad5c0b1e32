package app.maps.cluster;

import java.util.List;

/**
 * Draws clusters: gives the marker style of a cluster of items.
 */
public interface ClusterRenderer {

    ClusterStyle getClusterIcon(List<ClusterItem> items);
}
