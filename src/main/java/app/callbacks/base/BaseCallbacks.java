package app.callbacks.base;

import app.callbacks.BaseCallback;

/**
 * Interface to manage request's callbacks.
 */
public interface BaseCallbacks  extends BaseCallback {

}
