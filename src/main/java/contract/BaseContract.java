/*
 * Marker contract that adds nothing to BaseCallback.
 */
package contract;

import v2.BaseCallback;

public interface BaseContract extends BaseCallback {
}
