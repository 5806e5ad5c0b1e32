/*
 * Empty callback view marked deprecated; it adds nothing beyond BaseCallback.
 */
package legacy;

import v2.BaseCallback;

@Deprecated
public interface OwnPendingOperationsView extends BaseCallback {
}
