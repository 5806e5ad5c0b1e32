package maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that holds the branches map. Screens ask for the map with
 * {@link #loadMapAsync(MapLoadedCallback)}; the callback runs once the map controller is
 * available, immediately when it already is.
 *
 * The map is made with the view of this fragment, the container it is drawn into
 * ({@link #getMapContainer()}), and handed over through {@link #setMapController(MapController)};
 * until then the requests wait.
 */
public class MapFragment extends Fragment {

    private final List<MapLoadedCallback> pendingCallbacks = new ArrayList<>();
    private MapController mapController;
    private FrameLayout mapContainer;

    public static MapFragment newInstance() {
        return new MapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mapContainer = new FrameLayout(inflater.getContext());
        mapContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (mapController == null) {
            setMapController(new MapController());
        }
        return mapContainer;
    }

    public FrameLayout getMapContainer() {
        return mapContainer;
    }

    public void loadMapAsync(MapLoadedCallback callback) {
        if (callback == null) {
            return;
        }
        if (mapController != null) {
            callback.onMapLoaded(mapController);
        } else {
            pendingCallbacks.add(callback);
        }
    }

    /**
     * Called by the map provider when the map is ready; delivers it to every waiting request.
     */
    public void setMapController(MapController controller) {
        this.mapController = controller;
        if (controller == null) {
            return;
        }
        List<MapLoadedCallback> callbacks = new ArrayList<>(pendingCallbacks);
        pendingCallbacks.clear();
        for (MapLoadedCallback callback : callbacks) {
            callback.onMapLoaded(controller);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mapContainer = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        pendingCallbacks.clear();
    }
}
