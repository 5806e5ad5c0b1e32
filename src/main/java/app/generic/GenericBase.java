package app.generic;

import callbacks.BaseCallback;

/**
 * Declares nothing of its own; all members come from BaseCallback.
 */
public interface GenericBase extends BaseCallback {

}
