/*
 * Stand-in for Mobile Vision's com.google.android.gms.vision.CameraSource, which is not served
 * here. It keeps its settings and the preview surface it is started on, but drives no camera, so
 * its detector receives no frames: with no camera nothing is reported.
 */
package com.google.android.gms.vision;

import android.content.Context;
import android.view.SurfaceHolder;

import java.io.IOException;

public class CameraSource {

    private final Context context;
    private final Detector<?> detector;
    private int previewWidth = 1024;
    private int previewHeight = 768;
    private boolean autoFocusEnabled;
    private SurfaceHolder surfaceHolder;

    private CameraSource(Context context, Detector<?> detector) {
        this.context = context;
        this.detector = detector;
    }

    /**
     * Starts the preview on the surface.
     *
     * @throws IOException when the surface cannot be used
     */
    public CameraSource start(SurfaceHolder surfaceHolder) throws IOException {
        if (surfaceHolder == null) {
            throw new IOException("No preview surface");
        }
        this.surfaceHolder = surfaceHolder;
        return this;
    }

    public void stop() {
        surfaceHolder = null;
    }

    public void release() {
        stop();
        detector.release();
    }

    public boolean isRunning() {
        return surfaceHolder != null;
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    public boolean isAutoFocusEnabled() {
        return autoFocusEnabled;
    }

    public static class Builder {
        private final CameraSource source;

        public Builder(Context context, Detector<?> detector) {
            if (context == null) {
                throw new IllegalArgumentException("No context supplied.");
            }
            if (detector == null) {
                throw new IllegalArgumentException("No detector supplied.");
            }
            source = new CameraSource(context, detector);
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            if (width <= 0 || width > 1000000 || height <= 0 || height > 1000000) {
                throw new IllegalArgumentException("Invalid preview size: " + width + "x" + height);
            }
            source.previewWidth = width;
            source.previewHeight = height;
            return this;
        }

        public Builder setAutoFocusEnabled(boolean autoFocusEnabled) {
            source.autoFocusEnabled = autoFocusEnabled;
            return this;
        }

        public CameraSource build() {
            return source;
        }
    }
}
