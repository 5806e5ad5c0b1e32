/*
 * Moxy view for the operation historic screen, reporting the status, detail and operations-list
 * outcomes. Each outcome has one show method annotated with a one-execution strategy and two
 * default aliases under other names. Each alias calls its show method, so callers using either
 * name go through the annotated entry point. The show method passes this view, this interface
 * type, the two alias names, their parameter types and the arguments to
 * CallbackDispatcher.dispatch.
 */
package history;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;
import com.obledor.android.core.model.network.response.operations.ResponseOperationStatusIn;
import com.obledor.android.core.model.network.response.operations.ResponseOperationsList;

import callbacks.CallbackDispatcher;
import v2.BaseCallback;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * Moxy view of the operation historic screen. The strategies are those of its view state, which replays
 * the calls made while no view is attached.
 */
public interface OperationHistoricContract extends BaseCallback {

    /**
     * With OneExecutionStateStrategy the view state runs this command once: at once if a view is
     * attached, otherwise on the next attach. It is then dropped, so it is not replayed again
     * after a reattach.
     */
    @StateStrategyType(value = OneExecutionStateStrategy.class, tag = "onGetOperationStatusInFailed")
    default void showStatusInFailed(String message, ErrorObj error) {
        // In every show method, the names follow the declaration order of its two aliases, and the
        // type array matches their signature, here (String, ErrorObj).
        CallbackDispatcher.dispatch(this, OperationHistoricContract.class,
                new String[]{"onStatusError", "onOperationStatusFailed"},
                new Class<?>[]{String.class, ErrorObj.class}, message, error);
    }

    /**
     * Both aliases end in showStatusInFailed with the same message and error.
     */
    default void onStatusError(String message, ErrorObj error) {
        showStatusInFailed(message, error);
    }

    default void onOperationStatusFailed(String message, ErrorObj error) {
        showStatusInFailed(message, error);
    }

    /**
     * The tag is the string that identifies this command to its strategy. Like the other tags
     * here, it differs from the method name.
     */
    @StateStrategyType(value = OneExecutionStateStrategy.class, tag = "onGetOperationDetailsFailed")
    default void showGetDetailsFailed(String message, ErrorObj error) {
        CallbackDispatcher.dispatch(this, OperationHistoricContract.class,
                new String[]{"onOperationDetailFailed", "onDetailError"},
                new Class<?>[]{String.class, ErrorObj.class}, message, error);
    }

    /**
     * Callers may report a detail failure under either name and get the same handling.
     */
    default void onOperationDetailFailed(String message, ErrorObj error) {
        showGetDetailsFailed(message, error);
    }

    default void onDetailError(String message, ErrorObj error) {
        showGetDetailsFailed(message, error);
    }

    /**
     * A loaded status is also one-execution, so it reaches the view once and is not shown again on
     * a later attach.
     */
    @StateStrategyType(value = OneExecutionStateStrategy.class, tag = "onGetOperationStatusInSuccess")
    default void showStatusInSuccess(ResponseOperationStatusIn statusIn) {
        // A single parameter type here, ResponseOperationStatusIn, which matches the one-argument
        // aliases.
        CallbackDispatcher.dispatch(this, OperationHistoricContract.class,
                new String[]{"onOperationStatusSuccess", "onOperationStatusLoaded"},
                new Class<?>[]{ResponseOperationStatusIn.class}, statusIn);
    }

    default void onOperationStatusSuccess(ResponseOperationStatusIn statusIn) {
        showStatusInSuccess(statusIn);
    }

    default void onOperationStatusLoaded(ResponseOperationStatusIn statusIn) {
        showStatusInSuccess(statusIn);
    }

    @StateStrategyType(value = OneExecutionStateStrategy.class, tag = "onGetOperationDetailsSuccess")
    default void showGetDetailsSuccess(ResponseOperationDetail detail) {
        // Dispatches to onDetailLoaded and onOperationDetailSuccess with ResponseOperationDetail
        // as the only parameter type.
        CallbackDispatcher.dispatch(this, OperationHistoricContract.class,
                new String[]{"onDetailLoaded", "onOperationDetailSuccess"},
                new Class<?>[]{ResponseOperationDetail.class}, detail);
    }

    default void onDetailLoaded(ResponseOperationDetail detail) {
        showGetDetailsSuccess(detail);
    }

    default void onOperationDetailSuccess(ResponseOperationDetail detail) {
        showGetDetailsSuccess(detail);
    }

    /**
     * A failed operations list reaches this method from both onHistoricError and
     * onHistoricOperationsFailed.
     */
    @StateStrategyType(value = OneExecutionStateStrategy.class, tag = "onGetOperationsFilterFailed")
    default void showOperationsFilterFailed(String message, ErrorObj error) {
        CallbackDispatcher.dispatch(this, OperationHistoricContract.class,
                new String[]{"onHistoricError", "onHistoricOperationsFailed"},
                new Class<?>[]{String.class, ErrorObj.class}, message, error);
    }

    default void onHistoricError(String message, ErrorObj error) {
        showOperationsFilterFailed(message, error);
    }

    default void onHistoricOperationsFailed(String message, ErrorObj error) {
        showOperationsFilterFailed(message, error);
    }

    @StateStrategyType(value = OneExecutionStateStrategy.class, tag = "onGetOperationsFilterSuccess")
    default void showOperationsFilterSuccess(ResponseOperationsList operations) {
        // The list result goes out with ResponseOperationsList as its single parameter type.
        CallbackDispatcher.dispatch(this, OperationHistoricContract.class,
                new String[]{"onOperationsLoaded", "onHistoricOperationsSuccess"},
                new Class<?>[]{ResponseOperationsList.class}, operations);
    }

    default void onOperationsLoaded(ResponseOperationsList operations) {
        showOperationsFilterSuccess(operations);
    }

    /**
     * This alias and onOperationsLoaded both end in showOperationsFilterSuccess.
     */
    default void onHistoricOperationsSuccess(ResponseOperationsList operations) {
        showOperationsFilterSuccess(operations);
    }

}
