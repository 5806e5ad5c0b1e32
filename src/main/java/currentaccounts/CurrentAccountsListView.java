/*
 * Defines the Moxy view contract for the current accounts list, with one error entry point and one
 * success entry point, each carrying a OneExecutionStateStrategy tag. Each entry point passes this
 * view, this interface, a list of alternative method names, the parameter types and its arguments
 * to CallbackDispatcher.dispatch. Every alternative name is also declared here as a default method
 * that only forwards its arguments back to the matching entry point.
 */
package currentaccounts;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseGenericAccounts;

import callbacks.CallbackDispatcher;
import v2.BaseCallback;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * Moxy view of the current accounts list screen. The strategies are those of its view state, which replays
 * the calls made while no view is attached.
 */
public interface CurrentAccountsListView extends BaseCallback {

    @StateStrategyType(value = OneExecutionStateStrategy.class, tag = "onGetCurrentAccountsFailed")
    default void showCurrentAccountsError(String errorMessage, ErrorObj errorObj) {
        // The three names and the Class array must stay in step with the alias defaults below,
        // each of which takes exactly (String, ErrorObj).
        CallbackDispatcher.dispatch(this, CurrentAccountsListView.class,
                new String[]{"onAccountsFailed", "showError", "onAccountsError"},
                new Class<?>[]{String.class, ErrorObj.class}, errorMessage, errorObj);
    }

    /**
     * Alias that forwards its arguments unchanged to showCurrentAccountsError, like showError and
     * onAccountsError below.
     */
    default void onAccountsFailed(String errorMessage, ErrorObj errorObj) {
        showCurrentAccountsError(errorMessage, errorObj);
    }

    default void showError(String errorMessage, ErrorObj errorObj) {
        showCurrentAccountsError(errorMessage, errorObj);
    }

    default void onAccountsError(String errorMessage, ErrorObj errorObj) {
        showCurrentAccountsError(errorMessage, errorObj);
    }

    @StateStrategyType(value = OneExecutionStateStrategy.class, tag = "onGetCurrentAccountsSuccess")
    default void showCurrentAccounts(ResponseGenericAccounts responseGenericAccounts) {
        // Same pattern for success: each of the three names is declared below as a default taking
        // one ResponseGenericAccounts.
        CallbackDispatcher.dispatch(this, CurrentAccountsListView.class,
                new String[]{"onAccountsSuccess", "onAccountsLoaded", "showAccounts"},
                new Class<?>[]{ResponseGenericAccounts.class}, responseGenericAccounts);
    }

    /**
     * Alias that forwards unchanged to showCurrentAccounts, like onAccountsLoaded and showAccounts
     * below.
     */
    default void onAccountsSuccess(ResponseGenericAccounts responseGenericAccounts) {
        showCurrentAccounts(responseGenericAccounts);
    }

    default void onAccountsLoaded(ResponseGenericAccounts responseGenericAccounts) {
        showCurrentAccounts(responseGenericAccounts);
    }

    default void showAccounts(ResponseGenericAccounts responseGenericAccounts) {
        showCurrentAccounts(responseGenericAccounts);
    }

}
