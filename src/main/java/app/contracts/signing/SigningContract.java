package app.contracts.signing;

import app.callbacks.BaseCallback;

/**
 * Marker contract that adds nothing beyond BaseCallback.
 */
public interface SigningContract extends BaseCallback {
}
