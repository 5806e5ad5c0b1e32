package maps;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import markers.MapMarker;

/**
 * The map shown by MapFragment: the map provider's map, which also creates the app's markers.
 */
public class MapController extends GoogleMap implements MarkerFactory {

    public MapController() {
        super();
    }

    /** Adds a marker and returns the app's handle to it. */
    @Override
    public MapMarker addMapMarker(MarkerOptions options) {
        Marker marker = addMarker(options);
        return marker == null ? null : new MapMarker(marker);
    }
}
