/*
 * Marker interface that adds nothing to BaseCallback.
 */
package app.contracts;

import v2.BaseCallback;

public interface PresenterContract extends BaseCallback {
}
