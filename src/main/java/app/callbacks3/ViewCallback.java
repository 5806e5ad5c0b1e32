package app.callbacks3;

import base.BaseCallback;

/**
 * Marker interface that adds no methods beyond those of BaseCallback.
 */
public interface ViewCallback extends BaseCallback {
}
