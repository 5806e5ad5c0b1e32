/*
 * Stand-in for Google Maps' com.google.android.gms.maps.model.Marker, which is not served here.
 * A marker placed on a GoogleMap stand-in: it keeps what its MarkerOptions said and can be moved,
 * hidden or removed. It also answers the two questions of the marker-clustering extension the app
 * was built with (android-maps-extensions): isCluster and getMarkers. A plain marker is no
 * cluster and holds only itself; a map that groups markers returns a subclass for each group.
 */
package com.google.android.gms.maps.model;

import java.util.Collections;
import java.util.List;

public class Marker {

    private final Runnable onRemove;
    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    private boolean visible;
    private float alpha;
    private float zIndex;
    private Object tag;
    private boolean removed;

    public Marker(MarkerOptions options, Runnable onRemove) {
        this.onRemove = onRemove;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.icon = options.getIcon();
        this.visible = options.isVisible();
        this.alpha = options.getAlpha();
        this.zIndex = options.getZIndex();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng latLng) {
        if (latLng == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        this.position = latLng;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public boolean isVisible() {
        return visible && !removed;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public float getAlpha() {
        return alpha;
    }

    public float getZIndex() {
        return zIndex;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /** True when this marker stands for a group of markers. */
    public boolean isCluster() {
        return false;
    }

    /** The markers this one stands for: itself for a plain marker. */
    public List<Marker> getMarkers() {
        return Collections.singletonList(this);
    }

    /** Takes the marker off its map; a removed marker is never visible again. */
    public void remove() {
        if (!removed) {
            removed = true;
            if (onRemove != null) {
                onRemove.run();
            }
        }
    }
}
