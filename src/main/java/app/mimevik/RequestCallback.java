/*
 * Marker callback that adds no methods to BaseCallback.
 */
package app.mimevik;

import v2.BaseCallback;

public interface RequestCallback extends BaseCallback {
}
