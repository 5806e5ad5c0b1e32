/*
 * Passes pre-login widget data to attached PreLoginWidgetsView views, or holds it for the next
 * view that attaches. That data covers widget lists, favourites, favourite ids, two
 * stored-in-database flags, permission failures and loading toggles. Each public method builds the
 * matching inner command from its arguments and hands it to viewCommands.beforeApply. If no view
 * is attached it returns, leaving the command queued. Otherwise it calls the same method on each
 * view in views and then calls afterApply. With OneExecutionStateStrategy on every command, each
 * call reaches views exactly once, either at once or on the next attach.
 */
package com.obledor.android.core.features.views.widgets;

import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.widgets.PreLoginWidgets;

import java.util.ArrayList;
import java.util.List;

import views.PreLoginWidgetsView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class PreLoginWidgetsView$$State extends MvpViewState<PreLoginWidgetsView> implements PreLoginWidgetsView {

    /**
     * The ids list is captured by reference. Changes made to that list before a view attaches show
     * up in the replayed call.
     */
    @Override
    public void onGetFavouritesIdWidgetsSuccess(ArrayList<String> ids) {
        GetFavouritesIdWidgetsSuccessCommand command = new GetFavouritesIdWidgetsSuccessCommand(ids);
        viewCommands.beforeApply(command);
        // This early return is what defers delivery. afterApply is not reached, so the queued
        // command survives until a view attaches.
        if (hasNotView()) return;
        for(PreLoginWidgetsView view : views)
            view.onGetFavouritesIdWidgetsSuccess(ids);
        // Runs only after every view has been called, and removes the command so it is not
        // replayed to views that attach later.
        viewCommands.afterApply(command);
    }
    
    @Override
    public void onStoredFavouritesIdWidgetsInDatabaseResult(Boolean stored) {
        // stored is a boxed Boolean, so null is stored and replayed as null, just like true or
        // false.
        StoredFavouritesIdWidgetsCommand command = new StoredFavouritesIdWidgetsCommand(stored);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(PreLoginWidgetsView view : views)
            view.onStoredFavouritesIdWidgetsInDatabaseResult(stored);
        viewCommands.afterApply(command);
    }
    
    @Override
    public void onGetPreLoginFavouritesWidgetsFailed(String message, ErrorObj error) {
        GetPreLoginFavouritesWidgetsFailedCommand command = new GetPreLoginFavouritesWidgetsFailedCommand(message, error);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(PreLoginWidgetsView view : views)
            view.onGetPreLoginFavouritesWidgetsFailed(message, error);
        viewCommands.afterApply(command);
    }
    
    /**
     * Carries the permissions list as well as message and error. All three are stored in one
     * command, so a replay delivers them together in the same call.
     */
    @Override
    public void onMandatoryPermissionsFailed(String message, ErrorObj error, List<String> permissions) {
        MandatoryPermissionsFailedCommand command = new MandatoryPermissionsFailedCommand(message, error, permissions);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(PreLoginWidgetsView view : views)
            view.onMandatoryPermissionsFailed(message, error, permissions);
        viewCommands.afterApply(command);
    }
    
    @Override
    public void onGetPreLoginFavouritesWidgetsSuccess(ArrayList<Favourite> favourites) {
        // An empty favourites list is passed on as-is. Nothing here tests its size.
        GetPreLoginFavouritesWidgetsSuccessCommand command = new GetPreLoginFavouritesWidgetsSuccessCommand(favourites);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(PreLoginWidgetsView view : views)
            view.onGetPreLoginFavouritesWidgetsSuccess(favourites);
        viewCommands.afterApply(command);
    }
    
    @Override
    public void onGetPreLoginWidgetsFailed(String message, ErrorObj error) {
        // Widget-list failures and favourites failures use separate command types and tags, so
        // both can wait in the queue at the same time.
        GetPreLoginWidgetsFailedCommand command = new GetPreLoginWidgetsFailedCommand(message, error);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(PreLoginWidgetsView view : views)
            view.onGetPreLoginWidgetsFailed(message, error);
        viewCommands.afterApply(command);
    }
    
    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(PreLoginWidgetsView view : views)
            view.hideLoading();
        viewCommands.afterApply(command);
    }
    
    @Override
    public void onStoredProductsIdWidgetsInDatabaseResult(Boolean stored) {
        // Separate from onStoredFavouritesIdWidgetsInDatabaseResult. Each flag has its own command
        // type, so a replay delivers each to its own callback.
        StoredProductsIdWidgetsCommand command = new StoredProductsIdWidgetsCommand(stored);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(PreLoginWidgetsView view : views)
            view.onStoredProductsIdWidgetsInDatabaseResult(stored);
        viewCommands.afterApply(command);
    }
    
    @Override
    public void onGetPreLoginWidgetsSuccess(ArrayList<PreLoginWidgets> widgets) {
        GetPreLoginWidgetsSuccessCommand command = new GetPreLoginWidgetsSuccessCommand(widgets);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(PreLoginWidgetsView view : views)
            view.onGetPreLoginWidgetsSuccess(widgets);
        viewCommands.afterApply(command);
    }
    
    @Override
    public void showLoading() {
        // Loading toggles follow the same queue. If show and hide both happen while no view is
        // attached, both are replayed in call order, so the view ends with loading hidden.
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(PreLoginWidgetsView view : views)
            view.showLoading();
        viewCommands.afterApply(command);
    }
    
    /**
     * Inner, non-static class holding the widget list. apply repeats onGetPreLoginWidgetsSuccess
     * with it on replay.
     */
    public class GetPreLoginWidgetsSuccessCommand extends ViewCommand<PreLoginWidgetsView> {
        public final ArrayList<PreLoginWidgets> widgets;

        @Override
        public void apply(PreLoginWidgetsView view) {
            view.onGetPreLoginWidgetsSuccess(widgets);
        }

        GetPreLoginWidgetsSuccessCommand(ArrayList<PreLoginWidgets> widgets) {
            super("onGetPreLoginWidgetsSuccess", OneExecutionStateStrategy.class);
            this.widgets = widgets;
        }
    }
    
    /**
     * Holds the message and error of a failed widget load, replayed through
     * onGetPreLoginWidgetsFailed.
     */
    public class GetPreLoginWidgetsFailedCommand extends ViewCommand<PreLoginWidgetsView> {
        public final String message;
        public final ErrorObj error;

        @Override
        public void apply(PreLoginWidgetsView view) {
            view.onGetPreLoginWidgetsFailed(message, error);
        }

        GetPreLoginWidgetsFailedCommand(String message, ErrorObj error) {
            super("onGetPreLoginWidgetsFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }
    }
    
    /**
     * Holds the favourites list, replayed through onGetPreLoginFavouritesWidgetsSuccess.
     */
    public class GetPreLoginFavouritesWidgetsSuccessCommand extends ViewCommand<PreLoginWidgetsView> {
        public final ArrayList<Favourite> favourites;

        @Override
        public void apply(PreLoginWidgetsView view) {
            view.onGetPreLoginFavouritesWidgetsSuccess(favourites);
        }

        GetPreLoginFavouritesWidgetsSuccessCommand(ArrayList<Favourite> favourites) {
            super("onGetPreLoginFavouritesWidgetsSuccess", OneExecutionStateStrategy.class);
            this.favourites = favourites;
        }
    }
    
    /**
     * Holds the message and error of a failed favourites load, replayed through
     * onGetPreLoginFavouritesWidgetsFailed.
     */
    public class GetPreLoginFavouritesWidgetsFailedCommand extends ViewCommand<PreLoginWidgetsView> {
        public final String message;
        public final ErrorObj error;

        @Override
        public void apply(PreLoginWidgetsView view) {
            view.onGetPreLoginFavouritesWidgetsFailed(message, error);
        }

        GetPreLoginFavouritesWidgetsFailedCommand(String message, ErrorObj error) {
            super("onGetPreLoginFavouritesWidgetsFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }
    }
    
    /**
     * Holds the ids list, replayed through onGetFavouritesIdWidgetsSuccess.
     */
    public class GetFavouritesIdWidgetsSuccessCommand extends ViewCommand<PreLoginWidgetsView> {
        public final ArrayList<String> ids;

        @Override
        public void apply(PreLoginWidgetsView view) {
            view.onGetFavouritesIdWidgetsSuccess(ids);
        }

        GetFavouritesIdWidgetsSuccessCommand(ArrayList<String> ids) {
            super("onGetFavouritesIdWidgetsSuccess", OneExecutionStateStrategy.class);
            this.ids = ids;
        }
    }
    
    /**
     * Holds the favourites stored flag, replayed through
     * onStoredFavouritesIdWidgetsInDatabaseResult.
     */
    public class StoredFavouritesIdWidgetsCommand extends ViewCommand<PreLoginWidgetsView> {
        public final Boolean stored;

        @Override
        public void apply(PreLoginWidgetsView view) {
            view.onStoredFavouritesIdWidgetsInDatabaseResult(stored);
        }

        StoredFavouritesIdWidgetsCommand(Boolean stored) {
            super("onStoredFavouritesIdWidgetsInDatabaseResult", OneExecutionStateStrategy.class);
            this.stored = stored;
        }
    }
    
    /**
     * Holds the products stored flag, replayed through onStoredProductsIdWidgetsInDatabaseResult.
     */
    public class StoredProductsIdWidgetsCommand extends ViewCommand<PreLoginWidgetsView> {
        public final Boolean stored;

        @Override
        public void apply(PreLoginWidgetsView view) {
            view.onStoredProductsIdWidgetsInDatabaseResult(stored);
        }

        StoredProductsIdWidgetsCommand(Boolean stored) {
            super("onStoredProductsIdWidgetsInDatabaseResult", OneExecutionStateStrategy.class);
            this.stored = stored;
        }
    }
    
    /**
     * The only command in this class with three fields. apply passes message, error and
     * permissions back in the original argument order.
     */
    public class MandatoryPermissionsFailedCommand extends ViewCommand<PreLoginWidgetsView> {
        public final String message;
        public final ErrorObj error;
        public final List<String> permissions;

        @Override
        public void apply(PreLoginWidgetsView view) {
            view.onMandatoryPermissionsFailed(message, error, permissions);
        }

        MandatoryPermissionsFailedCommand(String message, ErrorObj error, List<String> permissions) {
            // The tag equals the view method name, and the strategy gives one delivery followed by
            // removal from the queue.
            super("onMandatoryPermissionsFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
            this.permissions = permissions;
        }
    }
    
    /**
     * Takes no arguments, so apply just calls showLoading on replay.
     */
    public class ShowLoadingCommand extends ViewCommand<PreLoginWidgetsView> {
        @Override
        public void apply(PreLoginWidgetsView view) {
            view.showLoading();
        }

        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }
    }
    
    /**
     * Takes no arguments, so apply just calls hideLoading on replay.
     */
    public class HideLoadingCommand extends ViewCommand<PreLoginWidgetsView> {
        @Override
        public void apply(PreLoginWidgetsView view) {
            view.hideLoading();
        }

        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }
    }
}
