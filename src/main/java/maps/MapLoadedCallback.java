package maps;

import maps.MapController;

/**
 * Told when an asynchronously loaded map is ready.
 */
public interface MapLoadedCallback {

    void onMapLoaded(MapController googleMap);

}
