/*
 * Utility top-up view that adds no methods of its own beyond BaseCallback.
 */
package app.callbacks.marker;

import v2.BaseCallback;

public interface UtilityTopupView extends BaseCallback {
}
