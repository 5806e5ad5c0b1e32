/*
 * Stand-in for Google Maps' com.google.android.gms.maps.model.BitmapDescriptor, which is not
 * served here. Holds either a drawable resource id or a bitmap, whichever made it.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    private final int resourceId;
    private final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }

    /** The drawable resource id, or 0 when the descriptor was made from a bitmap. */
    public int getResourceId() {
        return resourceId;
    }

    /** The bitmap, or null when the descriptor was made from a resource id. */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
