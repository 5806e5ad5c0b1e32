package app.base;

import callbacks.BaseCallback;

/**
 * Adds no methods of its own beyond BaseCallback.
 */
public interface ViewContract extends BaseCallback {
}
