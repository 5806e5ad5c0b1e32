package pendingoperations;

import v2.BaseCallback;

/**
 * Moxy view of the pending operations screen. The strategies are those of its view state, which replays
 * the calls made while no view is attached.
 */
public interface PendingOperationsMvpView extends BaseCallback {

}
