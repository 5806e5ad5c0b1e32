/*
 * Wraps one Maps SDK marker in the app's own type: each getter and setter hands straight through
 * to the wrapped marker, and remove takes it off the map.
 */
package markers;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

/**
 * The app's handle to a marker on the map.
 */
public class MapMarker {

    private final Marker marker;

    /**
     * Null is refused here, so every later call can use the wrapped marker without checking it.
     */
    public MapMarker(Marker marker) {
        if (marker == null) {
            throw new IllegalArgumentException("marker is null");
        }
        this.marker = marker;
    }

    public Marker getMarker() {
        return marker;
    }

    public LatLng getPosition() {
        return marker.getPosition();
    }

    public void setPosition(LatLng position) {
        marker.setPosition(position);
    }

    public boolean isVisible() {
        return marker.isVisible();
    }

    public void setVisible(boolean visible) {
        marker.setVisible(visible);
    }

    public void remove() {
        marker.remove();
    }
}
