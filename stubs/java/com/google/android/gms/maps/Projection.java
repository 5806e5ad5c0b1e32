/*
 * Stand-in for Google Maps' com.google.android.gms.maps.Projection, which is not served here.
 * Converts between map coordinates and view pixels with the Web Mercator projection the real map
 * uses (a 256 px world at zoom 0, doubled at each zoom level), for a camera and a view size.
 */
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class Projection {

    private static final double TILE_SIZE = 256.0d;

    private final CameraPosition camera;
    private final int viewWidth;
    private final int viewHeight;

    public Projection(CameraPosition camera, int viewWidth, int viewHeight) {
        this.camera = camera;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
    }

    public Point toScreenLocation(LatLng location) {
        double scale = worldSize(camera.zoom);
        double x = worldX(location.longitude) - worldX(camera.target.longitude);
        double y = worldY(location.latitude) - worldY(camera.target.latitude);
        return new Point((int) Math.round(viewWidth / 2.0d + x * scale),
                (int) Math.round(viewHeight / 2.0d + y * scale));
    }

    public LatLng fromScreenLocation(Point point) {
        double scale = worldSize(camera.zoom);
        double x = worldX(camera.target.longitude) + (point.x - viewWidth / 2.0d) / scale;
        double y = worldY(camera.target.latitude) + (point.y - viewHeight / 2.0d) / scale;
        double longitude = x * 360.0d - 180.0d;
        double n = Math.PI - 2.0d * Math.PI * y;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(latitude, longitude);
    }

    static double worldSize(float zoom) {
        return TILE_SIZE * Math.pow(2.0d, zoom);
    }

    /** Longitude as a fraction of the world width, 0 at -180 and 1 at 180. */
    static double worldX(double longitude) {
        return (longitude + 180.0d) / 360.0d;
    }

    /** Latitude as a fraction of the world height, 0 at the top and 1 at the bottom. */
    static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878d, Math.min(85.05112878d, latitude))));
        return 0.5d - Math.log((1.0d + sin) / (1.0d - sin)) / (4.0d * Math.PI);
    }
}
