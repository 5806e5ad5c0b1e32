package app.callbacks.base;

import v2.BaseCallback;

/**
 * Interface to manage request's callbacks.
 */
public interface SameBankTransferView  extends BaseCallback {

}
