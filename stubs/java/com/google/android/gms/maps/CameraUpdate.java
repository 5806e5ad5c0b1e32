/*
 * Stand-in for Google Maps' com.google.android.gms.maps.CameraUpdate, which is not served here.
 * Made by CameraUpdateFactory; the map hands it its current camera and view size and gets the new
 * camera back from applyTo.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Unlike the library's opaque CameraUpdate, this one exposes applyTo and computes the new camera
 * itself, clamping zoom to fixed bounds of 2 to 21 rather than to the map's own limits. A bounds
 * fit on an unsized view falls back to 1 pixel where the library throws.
 */
public final class CameraUpdate {

    private static final float MIN_ZOOM = 2.0f;
    private static final float MAX_ZOOM = 21.0f;

    enum Kind { NEW_LAT_LNG, NEW_LAT_LNG_ZOOM, NEW_LAT_LNG_BOUNDS, ZOOM_IN, ZOOM_TO }

    private final Kind kind;
    private final LatLng target;
    private final LatLngBounds bounds;
    private final float zoom;
    private final int padding;

    CameraUpdate(Kind kind, LatLng target, LatLngBounds bounds, float zoom, int padding) {
        this.kind = kind;
        this.target = target;
        this.bounds = bounds;
        this.zoom = zoom;
        this.padding = padding;
    }

    /**
     * The camera after this update, starting from current, for a map view of the given size.
     */
    public CameraPosition applyTo(CameraPosition current, int viewWidth, int viewHeight) {
        switch (kind) {
            case NEW_LAT_LNG:
                return new CameraPosition(target, current.zoom);
            case NEW_LAT_LNG_ZOOM:
                return new CameraPosition(target, clampZoom(zoom));
            case ZOOM_IN:
                return new CameraPosition(current.target, clampZoom(current.zoom + 1.0f));
            case ZOOM_TO:
                return new CameraPosition(current.target, clampZoom(zoom));
            case NEW_LAT_LNG_BOUNDS:
            default:
                return fitBounds(viewWidth, viewHeight);
        }
    }

    private CameraPosition fitBounds(int viewWidth, int viewHeight) {
        double width = Math.max(1, viewWidth - 2 * padding);
        double height = Math.max(1, viewHeight - 2 * padding);
        double spanX = Projection.worldX(bounds.northeast.longitude) - Projection.worldX(bounds.southwest.longitude);
        double spanY = Projection.worldY(bounds.southwest.latitude) - Projection.worldY(bounds.northeast.latitude);
        double zoomX = spanX <= 0 ? MAX_ZOOM : Math.log(width / (256.0d * spanX)) / Math.log(2.0d);
        double zoomY = spanY <= 0 ? MAX_ZOOM : Math.log(height / (256.0d * spanY)) / Math.log(2.0d);
        return new CameraPosition(bounds.getCenter(), clampZoom((float) Math.min(zoomX, zoomY)));
    }

    private static float clampZoom(float value) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, value));
    }
}
