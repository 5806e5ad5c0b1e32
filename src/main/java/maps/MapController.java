package maps;

import com.google.android.gms.maps.GoogleMap;

import app.maps.cluster.ClusteringSettings;

/**
 * The map shown by MapFragment: the map provider's map, with a factory for the app's markers.
 */
public class MapController extends GoogleMap {

    private final MarkerFactory markerFactory = MarkerFactory.forMap(this);
    private ClusteringSettings clusteringSettings = new ClusteringSettings();

    public MapController() {
        super();
    }

    public MarkerFactory getMarkerFactory() {
        return markerFactory;
    }

    /**
     * Keeps how this map groups its markers; null restores the default (no grouping).
     */
    public void setClustering(ClusteringSettings clusteringSettings) {
        this.clusteringSettings = clusteringSettings != null ? clusteringSettings : new ClusteringSettings();
    }
}
