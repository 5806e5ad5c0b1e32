/*
 * Declares the insert-favorite screen's Moxy view, whose failure and success commands each pass
 * their arguments to CallbackDispatcher along with two alternative method names.
 */
package favouritesmanagement;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import callbacks.CallbackDispatcher;
import v2.BaseCallback;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * Moxy view of the insert favorite screen. The strategies are those of its view state, which replays
 * the calls made while no view is attached.
 */
public interface InsertFavoriteView extends BaseCallback {

    /**
     * Runs once through the view state under the tag onInsertFavoriteFailed, which is also the
     * name of one of the dispatch candidates below.
     */
    @StateStrategyType(value = OneExecutionStateStrategy.class, tag = "onInsertFavoriteFailed")
    default void insertFavoriteFailed(String message, ErrorObj errorObj) {
        // Passes the candidates onInsertFavoriteFailed and onInsertFailed with the parameter types
        // String and ErrorObj.
        CallbackDispatcher.dispatch(this, InsertFavoriteView.class,
                new String[]{"onInsertFavoriteFailed", "onInsertFailed"},
                new Class<?>[]{String.class, ErrorObj.class}, message, errorObj);
    }

    default void onInsertFavoriteFailed(String message, ErrorObj errorObj) {
        insertFavoriteFailed(message, errorObj);
    }

    default void onInsertFailed(String message, ErrorObj errorObj) {
        insertFavoriteFailed(message, errorObj);
    }

    @StateStrategyType(value = OneExecutionStateStrategy.class, tag = "onInsertFavoriteSuccess")
    default void insertFavoriteSuccess(ResponseGeneric response) {
        // The success candidates are listed as onInsertSuccess and then onInsertFavoriteSuccess,
        // the reverse of the naming order in the failure list.
        CallbackDispatcher.dispatch(this, InsertFavoriteView.class,
                new String[]{"onInsertSuccess", "onInsertFavoriteSuccess"},
                new Class<?>[]{ResponseGeneric.class}, response);
    }

    /**
     * Each of the two success defaults forwards to insertFavoriteSuccess, so either name reaches
     * the same command.
     */
    default void onInsertSuccess(ResponseGeneric response) {
        insertFavoriteSuccess(response);
    }

    default void onInsertFavoriteSuccess(ResponseGeneric response) {
        insertFavoriteSuccess(response);
    }

}
