package views;

import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.widgets.PreLoginWidgets;

import callbacks.CallbackDispatcher;
import v2.BaseCallback;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import java.util.ArrayList;
import java.util.List;

/**
 * Moxy view of the pre login widgets screen. The strategies are those of its view state, which replays
 * the calls made while no view is attached.
 */
public interface PreLoginWidgetsView extends BaseCallback {

    @StateStrategyType(OneExecutionStateStrategy.class)
    default void onGetFavouritesIdWidgetsSuccess(ArrayList<String> ids) {
        CallbackDispatcher.dispatch(this, PreLoginWidgetsView.class,
                new String[]{"showFavouriteIds", "onFavouriteIdsSaved", "onStringListLoaded", "onWidgetIdsLoaded", "onWidgetIdsReady"},
                new Class<?>[]{ArrayList.class}, ids);
    }

    default void showFavouriteIds(ArrayList<String> ids) {
        onGetFavouritesIdWidgetsSuccess(ids);
    }

    default void onFavouriteIdsSaved(ArrayList<String> ids) {
        onGetFavouritesIdWidgetsSuccess(ids);
    }

    default void onStringListLoaded(ArrayList<String> ids) {
        onGetFavouritesIdWidgetsSuccess(ids);
    }

    default void onWidgetIdsLoaded(ArrayList<String> ids) {
        onGetFavouritesIdWidgetsSuccess(ids);
    }

    default void onWidgetIdsReady(ArrayList<String> ids) {
        onGetFavouritesIdWidgetsSuccess(ids);
    }

    @StateStrategyType(OneExecutionStateStrategy.class)
    default void onStoredFavouritesIdWidgetsInDatabaseResult(Boolean stored) {
        CallbackDispatcher.dispatch(this, PreLoginWidgetsView.class,
                new String[]{"onFavouritesWidgetsUpdated", "onFavouritesUpdated", "onBooleanResult", "onFavouriteAdded", "showFavouritesSaveResult"},
                new Class<?>[]{Boolean.class}, stored);
    }

    default void onFavouritesWidgetsUpdated(Boolean stored) {
        onStoredFavouritesIdWidgetsInDatabaseResult(stored);
    }

    default void onFavouritesUpdated(Boolean stored) {
        onStoredFavouritesIdWidgetsInDatabaseResult(stored);
    }

    default void onBooleanResult(Boolean stored) {
        onStoredFavouritesIdWidgetsInDatabaseResult(stored);
    }

    default void onFavouriteAdded(Boolean stored) {
        onStoredFavouritesIdWidgetsInDatabaseResult(stored);
    }

    default void showFavouritesSaveResult(Boolean stored) {
        onStoredFavouritesIdWidgetsInDatabaseResult(stored);
    }

    @StateStrategyType(OneExecutionStateStrategy.class)
    default void onGetPreLoginFavouritesWidgetsFailed(String message, ErrorObj error) {
        CallbackDispatcher.dispatch(this, PreLoginWidgetsView.class,
                new String[]{"onWidgetsFailed", "onFavouritesError", "showFavouritesError", "onPreLoginWidgetsFailed", "onAddFavouriteError", "onLoadFailed"},
                new Class<?>[]{String.class, ErrorObj.class}, message, error);
    }

    default void onWidgetsFailed(String message, ErrorObj error) {
        onGetPreLoginFavouritesWidgetsFailed(message, error);
    }

    default void onFavouritesError(String message, ErrorObj error) {
        onGetPreLoginFavouritesWidgetsFailed(message, error);
    }

    default void showFavouritesError(String message, ErrorObj error) {
        onGetPreLoginFavouritesWidgetsFailed(message, error);
    }

    default void onPreLoginWidgetsFailed(String message, ErrorObj error) {
        onGetPreLoginFavouritesWidgetsFailed(message, error);
    }

    default void onAddFavouriteError(String message, ErrorObj error) {
        onGetPreLoginFavouritesWidgetsFailed(message, error);
    }

    default void onLoadFailed(String message, ErrorObj error) {
        onGetPreLoginFavouritesWidgetsFailed(message, error);
    }

    @StateStrategyType(OneExecutionStateStrategy.class)
    default void onMandatoryPermissionsFailed(String message, ErrorObj error, List<String> permissions) {
        CallbackDispatcher.dispatch(this, PreLoginWidgetsView.class,
                new String[]{"onFailure", "onErrorWithMessages", "onGeneralErrorWithIds", "onWidgetsError", "showPermissionsError"},
                new Class<?>[]{String.class, ErrorObj.class, List.class}, message, error, permissions);
    }

    default void onFailure(String message, ErrorObj error, List<String> permissions) {
        onMandatoryPermissionsFailed(message, error, permissions);
    }

    default void onErrorWithMessages(String message, ErrorObj error, List<String> permissions) {
        onMandatoryPermissionsFailed(message, error, permissions);
    }

    default void onGeneralErrorWithIds(String message, ErrorObj error, List<String> permissions) {
        onMandatoryPermissionsFailed(message, error, permissions);
    }

    default void onWidgetsError(String message, ErrorObj error, List<String> permissions) {
        onMandatoryPermissionsFailed(message, error, permissions);
    }

    default void showPermissionsError(String message, ErrorObj error, List<String> permissions) {
        onMandatoryPermissionsFailed(message, error, permissions);
    }

    @StateStrategyType(OneExecutionStateStrategy.class)
    default void onGetPreLoginFavouritesWidgetsSuccess(ArrayList<Favourite> favourites) {
        CallbackDispatcher.dispatch(this, PreLoginWidgetsView.class,
                new String[]{"onFavouritesLoaded", "onAvailableFavouritesLoaded", "showFavouriteItems", "onFavouritesReady"},
                new Class<?>[]{ArrayList.class}, favourites);
    }

    default void onFavouritesLoaded(ArrayList<Favourite> favourites) {
        onGetPreLoginFavouritesWidgetsSuccess(favourites);
    }

    default void onAvailableFavouritesLoaded(ArrayList<Favourite> favourites) {
        onGetPreLoginFavouritesWidgetsSuccess(favourites);
    }

    default void showFavouriteItems(ArrayList<Favourite> favourites) {
        onGetPreLoginFavouritesWidgetsSuccess(favourites);
    }

    default void onFavouritesReady(ArrayList<Favourite> favourites) {
        onGetPreLoginFavouritesWidgetsSuccess(favourites);
    }

    @StateStrategyType(OneExecutionStateStrategy.class)
    default void onGetPreLoginWidgetsFailed(String message, ErrorObj error) {
        CallbackDispatcher.dispatch(this, PreLoginWidgetsView.class,
                new String[]{"onProductsError", "showWidgetsError", "onFavouritesFailed", "onFavouriteRemoveError", "onWidgetsRequestFailed", "onError"},
                new Class<?>[]{String.class, ErrorObj.class}, message, error);
    }

    default void onProductsError(String message, ErrorObj error) {
        onGetPreLoginWidgetsFailed(message, error);
    }

    default void showWidgetsError(String message, ErrorObj error) {
        onGetPreLoginWidgetsFailed(message, error);
    }

    default void onFavouritesFailed(String message, ErrorObj error) {
        onGetPreLoginWidgetsFailed(message, error);
    }

    default void onFavouriteRemoveError(String message, ErrorObj error) {
        onGetPreLoginWidgetsFailed(message, error);
    }

    default void onWidgetsRequestFailed(String message, ErrorObj error) {
        onGetPreLoginWidgetsFailed(message, error);
    }

    default void onError(String message, ErrorObj error) {
        onGetPreLoginWidgetsFailed(message, error);
    }

    @StateStrategyType(OneExecutionStateStrategy.class)
    default void onStoredProductsIdWidgetsInDatabaseResult(Boolean stored) {
        CallbackDispatcher.dispatch(this, PreLoginWidgetsView.class,
                new String[]{"onFavouriteRemoveSuccess", "onWidgetsUpdated", "onProductsWidgetsUpdated", "onEnabledChanged", "showWidgetsSaveResult"},
                new Class<?>[]{Boolean.class}, stored);
    }

    default void onFavouriteRemoveSuccess(Boolean stored) {
        onStoredProductsIdWidgetsInDatabaseResult(stored);
    }

    default void onWidgetsUpdated(Boolean stored) {
        onStoredProductsIdWidgetsInDatabaseResult(stored);
    }

    default void onProductsWidgetsUpdated(Boolean stored) {
        onStoredProductsIdWidgetsInDatabaseResult(stored);
    }

    default void onEnabledChanged(Boolean stored) {
        onStoredProductsIdWidgetsInDatabaseResult(stored);
    }

    default void showWidgetsSaveResult(Boolean stored) {
        onStoredProductsIdWidgetsInDatabaseResult(stored);
    }

    @StateStrategyType(OneExecutionStateStrategy.class)
    default void onGetPreLoginWidgetsSuccess(ArrayList<PreLoginWidgets> widgets) {
        CallbackDispatcher.dispatch(this, PreLoginWidgetsView.class,
                new String[]{"onWidgetsReady", "onAvailableWidgetsLoaded", "onPreLoginWidgetsLoaded", "showPreLoginWidgets", "onProductsLoaded"},
                new Class<?>[]{ArrayList.class}, widgets);
    }

    default void onWidgetsReady(ArrayList<PreLoginWidgets> widgets) {
        onGetPreLoginWidgetsSuccess(widgets);
    }

    default void onAvailableWidgetsLoaded(ArrayList<PreLoginWidgets> widgets) {
        onGetPreLoginWidgetsSuccess(widgets);
    }

    default void onPreLoginWidgetsLoaded(ArrayList<PreLoginWidgets> widgets) {
        onGetPreLoginWidgetsSuccess(widgets);
    }

    default void showPreLoginWidgets(ArrayList<PreLoginWidgets> widgets) {
        onGetPreLoginWidgetsSuccess(widgets);
    }

    default void onProductsLoaded(ArrayList<PreLoginWidgets> widgets) {
        onGetPreLoginWidgetsSuccess(widgets);
    }

}
