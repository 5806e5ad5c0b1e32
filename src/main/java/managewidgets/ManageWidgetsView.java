package managewidgets;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.widgets.ResponsePreLoginWidgets;

import v2.BaseCallback;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * Moxy view of the manage widgets screen. The strategies are those of its view state, which replays
 * the calls made while no view is attached.
 */
public interface ManageWidgetsView extends BaseCallback {

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onInsertWidgetSuccess(ResponsePreLoginWidgets widgets);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onDeleteWidgetFailed(String message, ErrorObj error);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onDeleteWidgetSuccess(ResponsePreLoginWidgets widgets);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onModifyWidgetFailed(String message, ErrorObj error);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onModifyWidgetSuccess(ResponsePreLoginWidgets widgets);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onStoredProductsIdWidgetsInDatabaseResult(Boolean stored);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onInsertWidgetFailed(String message, ErrorObj error);
}
