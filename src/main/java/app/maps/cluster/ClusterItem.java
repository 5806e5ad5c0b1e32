package app.maps.cluster;

import com.google.android.gms.maps.model.LatLng;

/**
 * A point that can be grouped with nearby points into a cluster.
 */
public interface ClusterItem {

    LatLng getPosition();
}
