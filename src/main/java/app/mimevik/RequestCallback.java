package app.mimevik;

import app.base.BaseCallback;

/**
 * Declares no methods of its own, only what BaseCallback defines.
 */
public interface RequestCallback extends BaseCallback {
}
