package app.maps.cluster;

import com.google.android.gms.maps.model.BitmapDescriptor;

/**
 * Look of a cluster marker: its icon and the icon's anchor point (fractions of its width and
 * height). icon and anchor return a new style; the original is unchanged.
 */
public final class ClusterStyle {

    private final BitmapDescriptor icon;
    private final float anchorU;
    private final float anchorV;

    public ClusterStyle() {
        this(null, 0.5f, 1f);
    }

    private ClusterStyle(BitmapDescriptor icon, float anchorU, float anchorV) {
        this.icon = icon;
        this.anchorU = anchorU;
        this.anchorV = anchorV;
    }

    public ClusterStyle icon(BitmapDescriptor icon) {
        return new ClusterStyle(icon, anchorU, anchorV);
    }

    public ClusterStyle anchor(float u, float v) {
        return new ClusterStyle(icon, u, v);
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }
}
