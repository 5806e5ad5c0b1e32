package maps;

import maps.MapController;

public interface MapLoadedCallback {

    void onMapLoaded(MapController googleMap);

}
