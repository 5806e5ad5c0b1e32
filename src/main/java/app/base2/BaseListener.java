package app.base2;

import callbacks.BaseCallback;

/**
 * Marker type: declares nothing beyond what BaseCallback provides.
 */
public interface BaseListener extends BaseCallback {
}
