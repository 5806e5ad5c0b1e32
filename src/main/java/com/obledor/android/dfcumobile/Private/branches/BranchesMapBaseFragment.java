/*
 * Base class for branch screens that show a map. Once the view exists it places a MapFragment in
 * map_container as a child fragment. On resume it asks that fragment for the map controller, and
 * it hands control to subclasses through onMapReady when the controller arrives. The controller is
 * kept in the protected map field for subclasses to use.
 */
package com.obledor.android.dfcumobile.Private.branches;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.BaseFragment;

import maps.MapController;
import maps.MapFragment;
import maps.MapLoadedCallback;

public abstract class BranchesMapBaseFragment extends BaseFragment {

    private MapFragment mapFragment;
    protected MapController map;

    private void setupMapFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();

        // A map fragment that the child manager restored after recreation is reused, so a second
        // map is not added on top of it.
        mapFragment = (MapFragment) fragmentManager.findFragmentById(R.id.map_container);
        if(mapFragment == null) {
            mapFragment = createMapFragment();

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.map_container, mapFragment);
            fragmentTransaction.commit();
        }
    }

    private void requestMap() {
        // A request is made only while no controller is held, so resuming after the map has loaded
        // neither reloads it nor calls onMapReady again. This relies on onViewCreated, which runs
        // before onResume, having set mapFragment.
        if (map == null) {
            mapFragment.loadMapAsync(new MapLoadedCallback() {
                @Override
                public void onMapLoaded(MapController googleMap) {
                    // A null controller is ignored, which leaves map null so that the next
                    // onResume asks again.
                    if (googleMap != null) {
                        map = googleMap;
                        onMapReady();
                    }
                }
            });
        }
    }

    /**
     * Hook that lets subclasses supply their own map fragment; it is only called when no map
     * fragment was restored.
     */
    protected MapFragment createMapFragment() {
        return MapFragment.newInstance();
    }

    @Override
    public void onResume() {
        super.onResume();
        requestMap();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupMapFragment();
    }

    protected abstract void onMapReady();
}
