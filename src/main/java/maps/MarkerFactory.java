package maps;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import markers.MapMarker;

/**
 * Creates markers on a map.
 */
public interface MarkerFactory {

    MapMarker addMarker(MarkerOptions options);

    /** A factory adding markers to the given map. */
    static MarkerFactory forMap(final GoogleMap map) {
        return new MarkerFactory() {
            @Override
            public MapMarker addMarker(MarkerOptions options) {
                Marker marker = map.addMarker(options);
                return marker == null ? null : new MapMarker(marker);
            }
        };
    }
}
