/*
 * Declares the pre login widgets screen's outcomes as eight abstract methods, so a concrete
 * implementer must provide all of them. Each is one-shot in Moxy's view state: it is delivered to
 * the attached view, or once on the next attach.
 */
package views;

import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.widgets.PreLoginWidgets;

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
    void onGetFavouritesIdWidgetsSuccess(ArrayList<String> ids);

    /**
     * Reports as a Boolean whether the favourite widget ids were stored in the database.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void onStoredFavouritesIdWidgetsInDatabaseResult(Boolean stored);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onGetPreLoginFavouritesWidgetsFailed(String message, ErrorObj error);

    /**
     * Besides the message and the ErrorObj, it carries the list of permission names given with the
     * failure.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void onMandatoryPermissionsFailed(String message, ErrorObj error, List<String> permissions);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onGetPreLoginFavouritesWidgetsSuccess(ArrayList<Favourite> favourites);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onGetPreLoginWidgetsFailed(String message, ErrorObj error);

    /**
     * The same Boolean result as the favourites one, for the product widget ids.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void onStoredProductsIdWidgetsInDatabaseResult(Boolean stored);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onGetPreLoginWidgetsSuccess(ArrayList<PreLoginWidgets> widgets);
}
