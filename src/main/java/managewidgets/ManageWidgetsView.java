package managewidgets;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.widgets.ResponsePreLoginWidgets;

import callbacks.CallbackDispatcher;
import v2.BaseCallback;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * Moxy view of the manage widgets screen. The strategies are those of its view state, which replays
 * the calls made while no view is attached.
 */
public interface ManageWidgetsView extends BaseCallback {

    @StateStrategyType(OneExecutionStateStrategy.class)
    default void onInsertWidgetSuccess(ResponsePreLoginWidgets widgets) {
        CallbackDispatcher.dispatch(this, ManageWidgetsView.class,
                new String[]{"showPreLoginWidgets"},
                new Class<?>[]{ResponsePreLoginWidgets.class}, widgets);
    }

    default void showPreLoginWidgets(ResponsePreLoginWidgets widgets) {
        onInsertWidgetSuccess(widgets);
    }

    @StateStrategyType(OneExecutionStateStrategy.class)
    default void onDeleteWidgetFailed(String message, ErrorObj error) {
        CallbackDispatcher.dispatch(this, ManageWidgetsView.class,
                new String[]{"showDeleteWidgetsError", "onDeleteWidgetsError"},
                new Class<?>[]{String.class, ErrorObj.class}, message, error);
    }

    default void showDeleteWidgetsError(String message, ErrorObj error) {
        onDeleteWidgetFailed(message, error);
    }

    default void onDeleteWidgetsError(String message, ErrorObj error) {
        onDeleteWidgetFailed(message, error);
    }

    @StateStrategyType(OneExecutionStateStrategy.class)
    default void onDeleteWidgetSuccess(ResponsePreLoginWidgets widgets) {
        CallbackDispatcher.dispatch(this, ManageWidgetsView.class,
                new String[]{"onDeleteWidgetsSuccess", "showWidgets"},
                new Class<?>[]{ResponsePreLoginWidgets.class}, widgets);
    }

    default void onDeleteWidgetsSuccess(ResponsePreLoginWidgets widgets) {
        onDeleteWidgetSuccess(widgets);
    }

    default void showWidgets(ResponsePreLoginWidgets widgets) {
        onDeleteWidgetSuccess(widgets);
    }

    @StateStrategyType(OneExecutionStateStrategy.class)
    default void onModifyWidgetFailed(String message, ErrorObj error) {
        CallbackDispatcher.dispatch(this, ManageWidgetsView.class,
                new String[]{"onModifyWidgetsError", "showModifyWidgetsError"},
                new Class<?>[]{String.class, ErrorObj.class}, message, error);
    }

    default void onModifyWidgetsError(String message, ErrorObj error) {
        onModifyWidgetFailed(message, error);
    }

    default void showModifyWidgetsError(String message, ErrorObj error) {
        onModifyWidgetFailed(message, error);
    }

    @StateStrategyType(OneExecutionStateStrategy.class)
    default void onModifyWidgetSuccess(ResponsePreLoginWidgets widgets) {
        CallbackDispatcher.dispatch(this, ManageWidgetsView.class,
                new String[]{"onModifyWidgetsSuccess", "showRefreshedWidgets"},
                new Class<?>[]{ResponsePreLoginWidgets.class}, widgets);
    }

    default void onModifyWidgetsSuccess(ResponsePreLoginWidgets widgets) {
        onModifyWidgetSuccess(widgets);
    }

    default void showRefreshedWidgets(ResponsePreLoginWidgets widgets) {
        onModifyWidgetSuccess(widgets);
    }

    @StateStrategyType(OneExecutionStateStrategy.class)
    default void onStoredProductsIdWidgetsInDatabaseResult(Boolean stored) {
        CallbackDispatcher.dispatch(this, ManageWidgetsView.class,
                new String[]{"showWidgetActionResult"},
                new Class<?>[]{Boolean.class}, stored);
    }

    default void showWidgetActionResult(Boolean stored) {
        onStoredProductsIdWidgetsInDatabaseResult(stored);
    }

    @StateStrategyType(OneExecutionStateStrategy.class)
    default void onInsertWidgetFailed(String message, ErrorObj error) {
        CallbackDispatcher.dispatch(this, ManageWidgetsView.class,
                new String[]{"showInsertWidgetError", "onInsertWidgetError"},
                new Class<?>[]{String.class, ErrorObj.class}, message, error);
    }

    default void showInsertWidgetError(String message, ErrorObj error) {
        onInsertWidgetFailed(message, error);
    }

    default void onInsertWidgetError(String message, ErrorObj error) {
        onInsertWidgetFailed(message, error);
    }

}
