package app.service;

import app.base.BaseCallback;

/**
 * Declares no methods of its own; everything comes from BaseCallback.
 */
public interface ServiceCallback extends BaseCallback {

}
