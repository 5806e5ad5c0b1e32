/*
 * Stand-in for Google Maps' com.google.android.gms.maps.UiSettings, which is not served here.
 * Keeps the settings the app changes.
 */
package com.google.android.gms.maps;

public final class UiSettings {

    private boolean zoomControlsEnabled;

    public void setZoomControlsEnabled(boolean enabled) {
        this.zoomControlsEnabled = enabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }
}
