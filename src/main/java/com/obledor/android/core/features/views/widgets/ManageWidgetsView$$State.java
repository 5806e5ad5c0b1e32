/*
 * Passes presenter results for inserting, modifying and deleting widgets, a stored-in-database
 * flag and loading toggles to attached ManageWidgetsView views, or holds them for the next view.
 * Each public method wraps its arguments in the matching inner command and queues it with
 * viewCommands.beforeApply. When at least one view is in views, the method calls the same view
 * method on each and then removes the command with afterApply. Every command uses
 * OneExecutionStateStrategy. A call made while no view is attached is therefore replayed once when
 * one attaches, and a call that was already delivered is not replayed.
 */
package com.obledor.android.core.features.views.widgets;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.widgets.ResponsePreLoginWidgets;

import managewidgets.ManageWidgetsView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ManageWidgetsView$$State extends MvpViewState<ManageWidgetsView> implements ManageWidgetsView {

    @Override
    public void onInsertWidgetSuccess(ResponsePreLoginWidgets widgets) {
        // The command stores the widgets response by reference. A replay hands over that same
        // object in whatever state it is in when the view attaches.
        InsertWidgetSuccessCommand command = new InsertWidgetSuccessCommand(widgets);
        viewCommands.beforeApply(command);
        // When no view is attached, afterApply is skipped and the command waits in the queue until
        // a view attaches.
        if (hasNotView()) return;
        // Every attached view receives the same widgets object. Nothing is copied for each view.
        for(ManageWidgetsView view : views)
            view.onInsertWidgetSuccess(widgets);
        viewCommands.afterApply(command);
    }
    
    @Override
    public void onDeleteWidgetFailed(String message, ErrorObj error) {
        // Failure calls carry both message and error. Each is captured exactly as given, null
        // included, so a replay shows the same failure.
        DeleteWidgetFailedCommand command = new DeleteWidgetFailedCommand(message, error);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(ManageWidgetsView view : views)
            view.onDeleteWidgetFailed(message, error);
        viewCommands.afterApply(command);
    }
    
    @Override
    public void onDeleteWidgetSuccess(ResponsePreLoginWidgets widgets) {
        DeleteWidgetSuccessCommand command = new DeleteWidgetSuccessCommand(widgets);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(ManageWidgetsView view : views)
            view.onDeleteWidgetSuccess(widgets);
        viewCommands.afterApply(command);
    }
    
    @Override
    public void onModifyWidgetFailed(String message, ErrorObj error) {
        ModifyWidgetFailedCommand command = new ModifyWidgetFailedCommand(message, error);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(ManageWidgetsView view : views)
            view.onModifyWidgetFailed(message, error);
        viewCommands.afterApply(command);
    }
    
    @Override
    public void onModifyWidgetSuccess(ResponsePreLoginWidgets widgets) {
        // Same path as insert and delete. Only the command type and its tag differ, so the three
        // results stay separate queued entries.
        ModifyWidgetSuccessCommand command = new ModifyWidgetSuccessCommand(widgets);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(ManageWidgetsView view : views)
            view.onModifyWidgetSuccess(widgets);
        viewCommands.afterApply(command);
    }
    
    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(ManageWidgetsView view : views)
            view.hideLoading();
        viewCommands.afterApply(command);
    }
    
    /**
     * stored is a boxed Boolean, so null is accepted, kept in the command and replayed as null.
     */
    @Override
    public void onStoredProductsIdWidgetsInDatabaseResult(Boolean stored) {
        StoredProductsIdWidgetsCommand command = new StoredProductsIdWidgetsCommand(stored);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(ManageWidgetsView view : views)
            view.onStoredProductsIdWidgetsInDatabaseResult(stored);
        viewCommands.afterApply(command);
    }
    
    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(ManageWidgetsView view : views)
            view.showLoading();
        viewCommands.afterApply(command);
    }
    
    @Override
    public void onInsertWidgetFailed(String message, ErrorObj error) {
        // If several failures happen while no view is attached, each becomes its own queued
        // command. They are replayed one by one in call order.
        InsertWidgetFailedCommand command = new InsertWidgetFailedCommand(message, error);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(ManageWidgetsView view : views)
            view.onInsertWidgetFailed(message, error);
        viewCommands.afterApply(command);
    }
    
    /**
     * Inner, non-static class holding the success payload. apply repeats onInsertWidgetSuccess
     * with the captured widgets on replay.
     */
    public class InsertWidgetSuccessCommand extends ViewCommand<ManageWidgetsView> {
        public final ResponsePreLoginWidgets widgets;

        @Override
        public void apply(ManageWidgetsView view) {
            view.onInsertWidgetSuccess(widgets);
        }

        InsertWidgetSuccessCommand(ResponsePreLoginWidgets widgets) {
            // The tag matches the view method name, which makes queued commands easy to match to
            // callbacks when debugging.
            super("onInsertWidgetSuccess", OneExecutionStateStrategy.class);
            this.widgets = widgets;
        }
    }
    
    /**
     * Holds the message and error of a failed insert until apply passes them back to
     * onInsertWidgetFailed.
     */
    public class InsertWidgetFailedCommand extends ViewCommand<ManageWidgetsView> {
        public final String message;
        public final ErrorObj error;

        @Override
        public void apply(ManageWidgetsView view) {
            view.onInsertWidgetFailed(message, error);
        }

        InsertWidgetFailedCommand(String message, ErrorObj error) {
            super("onInsertWidgetFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }
    }
    
    /**
     * Holds the widgets returned after a modify, replayed through onModifyWidgetSuccess.
     */
    public class ModifyWidgetSuccessCommand extends ViewCommand<ManageWidgetsView> {
        public final ResponsePreLoginWidgets widgets;

        @Override
        public void apply(ManageWidgetsView view) {
            view.onModifyWidgetSuccess(widgets);
        }

        ModifyWidgetSuccessCommand(ResponsePreLoginWidgets widgets) {
            super("onModifyWidgetSuccess", OneExecutionStateStrategy.class);
            this.widgets = widgets;
        }
    }
    
    /**
     * Holds the message and error of a failed modify, replayed through onModifyWidgetFailed.
     */
    public class ModifyWidgetFailedCommand extends ViewCommand<ManageWidgetsView> {
        public final String message;
        public final ErrorObj error;

        @Override
        public void apply(ManageWidgetsView view) {
            view.onModifyWidgetFailed(message, error);
        }

        ModifyWidgetFailedCommand(String message, ErrorObj error) {
            super("onModifyWidgetFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }
    }
    
    /**
     * Holds the widgets returned after a delete, replayed through onDeleteWidgetSuccess.
     */
    public class DeleteWidgetSuccessCommand extends ViewCommand<ManageWidgetsView> {
        public final ResponsePreLoginWidgets widgets;

        @Override
        public void apply(ManageWidgetsView view) {
            view.onDeleteWidgetSuccess(widgets);
        }

        DeleteWidgetSuccessCommand(ResponsePreLoginWidgets widgets) {
            super("onDeleteWidgetSuccess", OneExecutionStateStrategy.class);
            this.widgets = widgets;
        }
    }
    
    /**
     * Holds the message and error of a failed delete, replayed through onDeleteWidgetFailed.
     */
    public class DeleteWidgetFailedCommand extends ViewCommand<ManageWidgetsView> {
        public final String message;
        public final ErrorObj error;

        @Override
        public void apply(ManageWidgetsView view) {
            view.onDeleteWidgetFailed(message, error);
        }

        DeleteWidgetFailedCommand(String message, ErrorObj error) {
            super("onDeleteWidgetFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }
    }
    
    /**
     * Carries the boxed stored flag. apply passes it back unchanged, so true, false and null all
     * reach the view as given.
     */
    public class StoredProductsIdWidgetsCommand extends ViewCommand<ManageWidgetsView> {
        public final Boolean stored;

        @Override
        public void apply(ManageWidgetsView view) {
            view.onStoredProductsIdWidgetsInDatabaseResult(stored);
        }

        StoredProductsIdWidgetsCommand(Boolean stored) {
            super("onStoredProductsIdWidgetsInDatabaseResult", OneExecutionStateStrategy.class);
            this.stored = stored;
        }
    }
    
    /**
     * Takes no arguments and replays showLoading. A view that attaches after both show and hide
     * were queued receives them in call order.
     */
    public class ShowLoadingCommand extends ViewCommand<ManageWidgetsView> {
        @Override
        public void apply(ManageWidgetsView view) {
            view.showLoading();
        }

        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }
    }
    
    public class HideLoadingCommand extends ViewCommand<ManageWidgetsView> {
        @Override
        public void apply(ManageWidgetsView view) {
            view.hideLoading();
        }

        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }
    }
}
