/*
 * Every favorite update or delete outcome, whichever alias name it arrives under, ends in one of
 * four annotated methods. Each of these passes the outcome to CallbackDispatcher together with the
 * alias names, the parameter types and the arguments. Only these four methods carry the
 * OneExecutionStateStrategy and a tag, and each tag equals one of their alias names. The alias
 * defaults have no annotation and only forward, so an implementer may override just the names it
 * uses.
 */
package management;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import callbacks.CallbackDispatcher;
import v2.BaseCallback;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * Moxy view of the favorites management screen. The strategies are those of its view state, which replays
 * the calls made while no view is attached.
 */
public interface FavoritesManagementView extends BaseCallback {

    @StateStrategyType(value = OneExecutionStateStrategy.class, tag = "onUpdateFavoriteSuccess")
    default void updateFavoriteSuccess(ResponseGeneric response) {
        // Passes this view, the interface class, the four success alias names and ResponseGeneric
        // as the only parameter type, which matches the single response argument.
        CallbackDispatcher.dispatch(this, FavoritesManagementView.class,
                new String[]{"onUpdateFavoriteSuccess", "onFavoriteUpdated", "onUpdateSuccess", "onFavouriteWidgetRefresh"},
                new Class<?>[]{ResponseGeneric.class}, response);
    }

    /**
     * Each of the four aliases below forwards the response unchanged to updateFavoriteSuccess.
     */
    default void onUpdateFavoriteSuccess(ResponseGeneric response) {
        updateFavoriteSuccess(response);
    }

    default void onFavoriteUpdated(ResponseGeneric response) {
        updateFavoriteSuccess(response);
    }

    default void onUpdateSuccess(ResponseGeneric response) {
        updateFavoriteSuccess(response);
    }

    default void onFavouriteWidgetRefresh(ResponseGeneric response) {
        updateFavoriteSuccess(response);
    }

    @StateStrategyType(value = OneExecutionStateStrategy.class, tag = "onUpdateFavoriteFailed")
    default void updateFavoriteFailed(String message, ErrorObj errorObj) {
        // The three failure names share one signature, given here as String and then ErrorObj, in
        // the same order as the arguments.
        CallbackDispatcher.dispatch(this, FavoritesManagementView.class,
                new String[]{"onUpdateFailed", "onOtherError", "onUpdateFavoriteFailed"},
                new Class<?>[]{String.class, ErrorObj.class}, message, errorObj);
    }

    default void onUpdateFailed(String message, ErrorObj errorObj) {
        updateFavoriteFailed(message, errorObj);
    }

    default void onOtherError(String message, ErrorObj errorObj) {
        updateFavoriteFailed(message, errorObj);
    }

    default void onUpdateFavoriteFailed(String message, ErrorObj errorObj) {
        updateFavoriteFailed(message, errorObj);
    }

    @StateStrategyType(value = OneExecutionStateStrategy.class, tag = "onDeleteFavoriteFailed")
    default void deleteFavoriteFailed(String message, ErrorObj errorObj) {
        // onCustomerImageError is in the delete-failure names, so it reaches the same dispatch as
        // onDeleteError.
        CallbackDispatcher.dispatch(this, FavoritesManagementView.class,
                new String[]{"onDeleteError", "onDeleteFavoriteFailed", "onCustomerImageError", "onDeleteFailed"},
                new Class<?>[]{String.class, ErrorObj.class}, message, errorObj);
    }

    default void onDeleteError(String message, ErrorObj errorObj) {
        deleteFavoriteFailed(message, errorObj);
    }

    default void onDeleteFavoriteFailed(String message, ErrorObj errorObj) {
        deleteFavoriteFailed(message, errorObj);
    }

    /**
     * Routed as a delete failure, not as an update failure.
     */
    default void onCustomerImageError(String message, ErrorObj errorObj) {
        deleteFavoriteFailed(message, errorObj);
    }

    default void onDeleteFailed(String message, ErrorObj errorObj) {
        deleteFavoriteFailed(message, errorObj);
    }

    @StateStrategyType(value = OneExecutionStateStrategy.class, tag = "onDeleteFavoriteSuccess")
    default void deleteFavoriteSuccess(ResponseGeneric response) {
        // onCustomerImageUpdated and onFavouriteDeleted are listed here with the delete success
        // names.
        CallbackDispatcher.dispatch(this, FavoritesManagementView.class,
                new String[]{"onDeleteSuccess", "onDeleteFavoriteSuccess", "onCustomerImageUpdated", "onFavouriteDeleted"},
                new Class<?>[]{ResponseGeneric.class}, response);
    }

    default void onDeleteSuccess(ResponseGeneric response) {
        deleteFavoriteSuccess(response);
    }

    default void onDeleteFavoriteSuccess(ResponseGeneric response) {
        deleteFavoriteSuccess(response);
    }

    /**
     * Routed as a delete success.
     */
    default void onCustomerImageUpdated(ResponseGeneric response) {
        deleteFavoriteSuccess(response);
    }

    default void onFavouriteDeleted(ResponseGeneric response) {
        deleteFavoriteSuccess(response);
    }

}
