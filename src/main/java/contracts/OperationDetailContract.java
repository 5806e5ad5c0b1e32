/*
 * Gives the operation detail view a failure command and a success command, each with three alias
 * names whose defaults forward back to it; the command passes the alias names, their shared
 * parameter types and the arguments to CallbackDispatcher.dispatch.
 */
package contracts;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;

import callbacks.CallbackDispatcher;
import v2.BaseCallback;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * Moxy view of the operation detail screen. The strategies are those of its view state, which replays
 * the calls made while no view is attached.
 */
public interface OperationDetailContract extends BaseCallback {

    /**
     * Runs once per call under OneExecutionStateStrategy; the tag names the command in the view
     * state and differs from the method name.
     */
    @StateStrategyType(value = OneExecutionStateStrategy.class, tag = "onGetOperationDetailsFailed")
    default void showGetDetailsFailed(String message, ErrorObj error) {
        // All three listed names take (String, ErrorObj), matching the single type array.
        CallbackDispatcher.dispatch(this, OperationDetailContract.class,
                new String[]{"onDetailError", "onOperationDetailFailed", "showGenericError"},
                new Class<?>[]{String.class, ErrorObj.class}, message, error);
    }

    default void onDetailError(String message, ErrorObj error) {
        showGetDetailsFailed(message, error);
    }

    default void onOperationDetailFailed(String message, ErrorObj error) {
        showGetDetailsFailed(message, error);
    }

    default void showGenericError(String message, ErrorObj error) {
        showGetDetailsFailed(message, error);
    }

    @StateStrategyType(value = OneExecutionStateStrategy.class, tag = "onGetOperationDetailsSuccess")
    default void showGetDetailsSuccess(ResponseOperationDetail detail) {
        // Lists the three success aliases below, each taking only a ResponseOperationDetail.
        CallbackDispatcher.dispatch(this, OperationDetailContract.class,
                new String[]{"onOperationDetailReceived", "onOperationDetailLoaded", "onOperationDetailSuccess"},
                new Class<?>[]{ResponseOperationDetail.class}, detail);
    }

    /**
     * Each alias default only forwards, so overriding one alias leaves the other two unchanged.
     */
    default void onOperationDetailReceived(ResponseOperationDetail detail) {
        showGetDetailsSuccess(detail);
    }

    default void onOperationDetailLoaded(ResponseOperationDetail detail) {
        showGetDetailsSuccess(detail);
    }

    default void onOperationDetailSuccess(ResponseOperationDetail detail) {
        showGetDetailsSuccess(detail);
    }

}
