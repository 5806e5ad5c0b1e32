package maps;

import com.google.android.gms.maps.GoogleMap;

/**
 * The map shown by MapFragment: the map provider's map, with a factory for the app's markers.
 */
public class MapController extends GoogleMap {

    private final MarkerFactory markerFactory = MarkerFactory.forMap(this);

    public MapController() {
        super();
    }

    public MarkerFactory getMarkerFactory() {
        return markerFactory;
    }
}
