/*
 * Marker interface that adds no methods to BaseCallback.
 */
package app.callbacks.component;

import v2.BaseCallback;

public interface ComponentCallback extends BaseCallback {
}
