package app.callbacks.component;

import app.callbacks.base.BaseCallback;

/**
 * Adds nothing to BaseCallback and serves only as a separate type.
 */
public interface ComponentCallback extends BaseCallback {
}
