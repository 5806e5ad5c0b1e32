/*
 * Augmented reality view that adds no methods of its own to BaseCallback.
 */
package app.callbacks3;

import v2.BaseCallback;

public interface AugmentedRealityView extends BaseCallback {
}
