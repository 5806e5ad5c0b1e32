/*
 * Declares the results of an other bank transfer and of loading its transfer categories. Each
 * result has one annotated main method, which passes its arguments to CallbackDispatcher with a
 * list of alias names. It also has unannotated aliases that forward to that main method.
 */
package views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericParameter;

import callbacks.CallbackDispatcher;
import results.TransferResult;
import v2.BaseCallback;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * Moxy view of the other bank transfer screen. The strategies are those of its view state, which replays
 * the calls made while no view is attached.
 */
public interface OtherBankTransferView extends BaseCallback {

    /**
     * The tag onOtherBankTransferFailed names this command in the view state after one of its
     * aliases, not after the method itself.
     */
    @StateStrategyType(value = OneExecutionStateStrategy.class, tag = "onOtherBankTransferFailed")
    default void onOtherBankTransferError(String message, ErrorObj error) {
        // Both alias names share one parameter-type array, so both aliases must keep the String,
        // ErrorObj signature.
        CallbackDispatcher.dispatch(this, OtherBankTransferView.class,
                new String[]{"onOtherBankTransferFailed", "onTransferError"},
                new Class<?>[]{String.class, ErrorObj.class}, message, error);
    }

    default void onOtherBankTransferFailed(String message, ErrorObj error) {
        onOtherBankTransferError(message, error);
    }

    default void onTransferError(String message, ErrorObj error) {
        onOtherBankTransferError(message, error);
    }

    @StateStrategyType(OneExecutionStateStrategy.class)
    default void onOtherBankTransferSuccess(TransferResult transferResult) {
        CallbackDispatcher.dispatch(this, OtherBankTransferView.class,
                new String[]{"onTransferResult"},
                new Class<?>[]{TransferResult.class}, transferResult);
    }

    default void onTransferResult(TransferResult transferResult) {
        onOtherBankTransferSuccess(transferResult);
    }

    /**
     * The tag onGetTransferCategoriesFailed differs from the method name. This method is also
     * reached as onParametersError and onResultFailed.
     */
    @StateStrategyType(value = OneExecutionStateStrategy.class, tag = "onGetTransferCategoriesFailed")
    default void onCategoriesError(String message, ErrorObj error) {
        CallbackDispatcher.dispatch(this, OtherBankTransferView.class,
                new String[]{"onParametersError", "onResultFailed"},
                new Class<?>[]{String.class, ErrorObj.class}, message, error);
    }

    default void onParametersError(String message, ErrorObj error) {
        onCategoriesError(message, error);
    }

    default void onResultFailed(String message, ErrorObj error) {
        onCategoriesError(message, error);
    }

    @StateStrategyType(value = OneExecutionStateStrategy.class, tag = "onGetTransferCategoriesSuccess")
    default void onCategoriesLoaded(ResponseGenericParameter response) {
        // Success of the category load, under the tag onGetTransferCategoriesSuccess, with two
        // aliases that take a ResponseGenericParameter.
        CallbackDispatcher.dispatch(this, OtherBankTransferView.class,
                new String[]{"onParametersResult", "onResultSuccess"},
                new Class<?>[]{ResponseGenericParameter.class}, response);
    }

    default void onParametersResult(ResponseGenericParameter response) {
        onCategoriesLoaded(response);
    }

    default void onResultSuccess(ResponseGenericParameter response) {
        // Every alias here forwards to its main method, so changing a main signature means
        // changing its aliases and the dispatcher arrays too.
        onCategoriesLoaded(response);
    }

}
