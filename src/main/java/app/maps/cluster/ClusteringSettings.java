package app.maps.cluster;

/**
 * How a map groups its markers: whether grouping is on, which renderer draws the group icons, and
 * whether markers are only placed once they come into view. Grouping is off by default.
 */
public class ClusteringSettings {

    private boolean enabled = false;
    private ClusterRenderer clusterRenderer;
    private boolean addMarkersDynamically = false;

    public ClusteringSettings enabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public ClusteringSettings clusterRenderer(ClusterRenderer clusterRenderer) {
        this.clusterRenderer = clusterRenderer;
        return this;
    }

    public ClusteringSettings addMarkersDynamically(boolean addMarkersDynamically) {
        this.addMarkersDynamically = addMarkersDynamically;
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public ClusterRenderer getClusterRenderer() {
        return clusterRenderer;
    }

    public boolean isAddMarkersDynamically() {
        return addMarkersDynamically;
    }
}
