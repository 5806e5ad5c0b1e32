/*
 * Stands in for QuickActionsView so a presenter can report quick-action lists, update results and
 * loading state whether or not a view is attached. Each call builds a command holding its
 * arguments, passes it to viewCommands.beforeApply, forwards the call to every attached view and
 * then calls afterApply. With OneExecutionStateStrategy, afterApply removes the command, so only
 * calls made while detached remain, and they are replayed on the next attach. The command classes
 * pair each call with its own queue tag, and their apply methods repeat the call on a view
 * supplied by Moxy.
 */
package com.obledor.android.core.features.views.quickActions;

import com.obledor.android.core.model.network.objects.quickActions.QuickAction;

import java.util.ArrayList;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import app.quickactions.QuickActionsView;

public class QuickActionsView$$State extends MvpViewState<QuickActionsView> implements QuickActionsView {
    /**
     * The list is stored by reference: if the caller changes it while no view is attached, the
     * replay shows the changed list.
     */
    @Override
    public void showFavouriteActions(ArrayList<QuickAction> quickActions) {
        OnGetSelectedQuickActionsCommand onGetSelectedQuickActionsCommand = new OnGetSelectedQuickActionsCommand(quickActions);
        viewCommands.beforeApply(onGetSelectedQuickActionsCommand);
        if (hasNotView()) return;

        for (QuickActionsView view: views) {
            view.showFavouriteActions(quickActions);
        }
        viewCommands.afterApply(onGetSelectedQuickActionsCommand);
    }

    /**
     * resultsEntity is stored in the command's success field, and both the live call and the
     * replay pass it back to onActionUpdated unchanged.
     */
    @Override
    public void onActionUpdated(boolean resultsEntity, String message) {
        OnSetQuickActionsListResultCommand onSetQuickActionsListResultCommand = new OnSetQuickActionsListResultCommand(resultsEntity, message);
        viewCommands.beforeApply(onSetQuickActionsListResultCommand);
        if (hasNotView()) return;

        for (QuickActionsView view: views) {
            view.onActionUpdated(resultsEntity, message);
        }
        viewCommands.afterApply(onSetQuickActionsListResultCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);
        if (hasNotView()) return;

        for (QuickActionsView view: views) {
            view.hideLoading();
        }
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void showQuickActions(ArrayList<QuickAction> quickActions) {
        OnGetAllQuickActionsCommand onGetAllQuickActionsCommand = new OnGetAllQuickActionsCommand(quickActions);
        viewCommands.beforeApply(onGetAllQuickActionsCommand);
        if (hasNotView()) return;

        for (QuickActionsView view: views) {
            view.showQuickActions(quickActions);
        }
        viewCommands.afterApply(onGetAllQuickActionsCommand);
    }

    /**
     * Uses OnUpdateQuickActionResultCommand, whose apply calls onActionFailed, so a queued failure
     * replays through the same method it was raised with.
     */
    @Override
    public void onActionFailed(boolean resultsEntity, String message) {
        OnUpdateQuickActionResultCommand onUpdateQuickActionResultCommand = new OnUpdateQuickActionResultCommand(resultsEntity, message);
        viewCommands.beforeApply(onUpdateQuickActionResultCommand);
        // Returning here skips afterApply, which leaves the command queued for the next view to
        // attach.
        if (hasNotView()) return;

        for (QuickActionsView view: views) {
            view.onActionFailed(resultsEntity, message);
        }
        viewCommands.afterApply(onUpdateQuickActionResultCommand);

    }

    /**
     * Example: showLoading followed by showQuickActions while detached queues two commands. When a
     * view attaches, it first shows loading and then receives the list, and both commands are
     * removed.
     */
    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) return;

        for (QuickActionsView view: views) {
            view.showLoading();
        }
        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * The queue tag onGetSelectedQuickActions is separate from the view method; apply is what
     * calls showFavouriteActions.
     */
    public class OnGetSelectedQuickActionsCommand extends ViewCommand<QuickActionsView> {
        public final ArrayList<QuickAction> selectedQuickActions;

        @Override
        public void apply(QuickActionsView view) {
            view.showFavouriteActions(selectedQuickActions);
        }

        OnGetSelectedQuickActionsCommand( ArrayList<QuickAction> selectedQuickActions) {
            super("onGetSelectedQuickActions", OneExecutionStateStrategy.class);
            this.selectedQuickActions = selectedQuickActions;
        }
    }

    /**
     * Feeds onActionUpdated; the failure command below has the same fields but calls
     * onActionFailed.
     */
    public class OnSetQuickActionsListResultCommand extends ViewCommand<QuickActionsView> {
        public final boolean success;
        public final String message;

        @Override
        public void apply(QuickActionsView view) {
            view.onActionUpdated(success, message);
        }

        OnSetQuickActionsListResultCommand( boolean success, String message) {
            super("onSetQuickActionsListResult", OneExecutionStateStrategy.class);
            this.success = success;
            this.message = message;
        }
    }

    /**
     * Replays showQuickActions with the list reference captured at call time.
     */
    public class OnGetAllQuickActionsCommand extends ViewCommand<QuickActionsView> {
        public final ArrayList<QuickAction> quickActions;

        @Override
        public void apply(QuickActionsView view) {
            view.showQuickActions(quickActions);
        }

        OnGetAllQuickActionsCommand( ArrayList<QuickAction> quickActions) {
            super("onGetAllQuickActions", OneExecutionStateStrategy.class);
            this.quickActions = quickActions;
        }
    }

    public class OnUpdateQuickActionResultCommand extends ViewCommand<QuickActionsView> {
        public final boolean success;
        public final String message;

        @Override
        public void apply(QuickActionsView view) {
            view.onActionFailed(success, message);
        }

        OnUpdateQuickActionResultCommand( boolean success, String message) {
            super("onUpdateQuickActionResult", OneExecutionStateStrategy.class);
            this.success = success;
            this.message = message;
        }
    }

    /**
     * Takes no arguments, so a replayed showLoading depends only on where it was queued relative
     * to the other commands.
     */
    public class ShowLoadingCommand extends ViewCommand<QuickActionsView> {
        @Override
        public void apply(QuickActionsView view) {
            view.showLoading();
        }

        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }
    }

    public class HideLoadingCommand extends ViewCommand<QuickActionsView> {
        @Override
        public void apply(QuickActionsView view) {
            view.hideLoading();
        }

        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }
    }
}
