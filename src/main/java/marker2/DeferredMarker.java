package marker2;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import maps.MarkerFactory;

import markers.MapMarker;

/**
 * Wraps a map marker that may be created at once or held back as pending options until
 * setVisible(true) asks for it.
 */
public class DeferredMarker {


    public interface Callback2 {

        void onMarkerCreated(DeferredMarker marker2);
    }


    /**
     * Shared by every instance: after one NoSuchMethodError the matching copy step is skipped in
     * all later copies.
     */
    private static boolean copyFirstSupported = true;
    private static boolean copyLastSupported = true;


    private MarkerFactory markerFactory;
    private MarkerOptions pendingOptions;

    private Callback2 callback;

    private MapMarker marker;


    /**
     * When isVisible() is true the marker is added right away and the callback receives this instance
     * before the constructor returns. Otherwise a copy is kept, so later changes never touch the
     * caller's options.
     */
    public DeferredMarker(MarkerFactory markerFactory, MarkerOptions markerOptions, Callback2 callback2) {
        if (markerOptions.isVisible()) {
            createMarker(markerFactory, markerOptions, callback2);
        } else {
            this.markerFactory = markerFactory;
            this.pendingOptions = copyOptions(markerOptions);
            this.callback = callback2;
        }
    }


    /**
     * Builds a new MarkerOptions from the given one, field by field.
     */
    private static MarkerOptions copyOptions(MarkerOptions from) {
        MarkerOptions to = new MarkerOptions();
        if (copyFirstSupported) {
            // the method may be missing at runtime; once it fails it is not tried again
            try {
                to.alpha(from.getAlpha());
            } catch (NoSuchMethodError ignored) {
                copyFirstSupported = false;
            }
        }
        to.anchor(from.getAnchorU(), from.getAnchorV());
        to.draggable(from.isDraggable());
        to.flat(from.isFlat());
        to.icon(from.getIcon());
        to.infoWindowAnchor(from.getInfoWindowAnchorU(), from.getInfoWindowAnchorV());
        to.position(from.getPosition());
        to.rotation(from.getRotation());
        to.snippet(from.getSnippet());
        to.title(from.getTitle());
        to.visible(from.isVisible());
        if (copyLastSupported) {
            // the method may be missing at runtime; once it fails it is not tried again
            try {
                to.zIndex(from.getZIndex());
            } catch (NoSuchMethodError ignored) {
                copyLastSupported = false;
            }
        }
        return to;
    }


    /**
     * Runs at most once. The references are dropped afterwards because every accessor then uses
     * the marker.
     */
    private void createMarkerIfNeeded() {
        if (marker == null) {
            createMarker(markerFactory, pendingOptions, callback);
            markerFactory = null;
            pendingOptions = null;
            callback = null;
        }
    }


    /**
     * The marker is assigned before the callback, so getMarker() inside it already returns what
     * addMarker gave.
     */
    private void createMarker(MarkerFactory markerFactory, MarkerOptions markerOptions, Callback2 callback2) {
        marker = markerFactory.addMarker(markerOptions);
        if (callback2 != null) callback2.onMarkerCreated(this);
    }


    public MapMarker getMarker() {
        return marker;
    }


    public LatLng getPosition() {
        return marker != null ? marker.getPosition() : pendingOptions.getPosition();
    }


    /**
     * A marker that is still pending always reports not visible.
     */
    public boolean isVisible() {
        return marker != null && marker.isVisible();
    }


    public void setPosition(LatLng position) {
        if (marker != null) marker.setPosition(position);
        else pendingOptions.position(position);
    }


    /**
     * While pending, false does nothing and true sets visible on the options and creates the marker.
     */
    public void setVisible(boolean visible) {
        if (marker != null) marker.setVisible(visible);
        else if (visible) {
            pendingOptions.visible(true);
            createMarkerIfNeeded();
        }
    }

}
