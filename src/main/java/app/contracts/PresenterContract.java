package app.contracts;

import base.BaseCallback;

/**
 * Declares nothing of its own; implementers owe only the BaseCallback methods.
 */
public interface PresenterContract extends BaseCallback {
}
