/*
 * Sends a savings-accounts list load to the attached views through Moxy's view-state: loader show
 * and hide, then either a ResponseGenericAccounts or a message with an ErrorObj. Each method
 * creates a command, registers it with viewCommands, calls the views at once if there are any, and
 * unregisters it afterwards. A call made with no attached view is therefore held and replayed once
 * when a view attaches.
 */
package com.obledor.android.core.features.views.savingsAccounts;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseGenericAccounts;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import savingsaccounts.SavingsAccountsListView;

public class SavingsAccountsListView$$State extends MvpViewState<SavingsAccountsListView> implements SavingsAccountsListView {
    @Override
    public void onGetSavingsAccountsSuccess(ResponseGenericAccounts data) {
        GetAccountsSuccessCommand getAccountsSuccessCommand = new GetAccountsSuccessCommand(data);
        // Registering before checking for views is required, because moving it after the check
        // would lose results that arrive while no view is attached.
        this.viewCommands.beforeApply(getAccountsSuccessCommand);

        // hasNotView is true when no view is attached, and the command then stays queued for
        // replay.
        if (hasNotView()) return;

        // Each attached view receives the same accounts object, in the iteration order of views.
        for (SavingsAccountsListView view : this.views) {
            view.onGetSavingsAccountsSuccess(data);
        }

        this.viewCommands.afterApply(getAccountsSuccessCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) return;

        for (SavingsAccountsListView view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetSavingsAccountsFailed(String message, ErrorObj error) {
        GetAccountsFailedCommand getAccountsFailedCommand = new GetAccountsFailedCommand(message, error);
        // A failure is queued the same way, so a detached screen still learns of it on attach,
        // with the original message and error.
        this.viewCommands.beforeApply(getAccountsFailedCommand);

        if (hasNotView()) return;

        for (SavingsAccountsListView view : this.views) {
            view.onGetSavingsAccountsFailed(message, error);
        }

        this.viewCommands.afterApply(getAccountsFailedCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // Loader commands carry no arguments, so a new empty command is built per call and each
        // call queues its own.
        this.viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (SavingsAccountsListView view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    public class GetAccountsSuccessCommand extends ViewCommand<SavingsAccountsListView> {
        /**
         * Holds the accounts object as passed, null included, for replay.
         */
        public final ResponseGenericAccounts accounts;

        GetAccountsSuccessCommand(ResponseGenericAccounts accounts) {
            super("onGetSavingsAccountsSuccess", OneExecutionStateStrategy.class);
            this.accounts = accounts;
        }

        @Override
        public void apply(SavingsAccountsListView mvpView) {
            mvpView.onGetSavingsAccountsSuccess(accounts);
        }
    }

    public class GetAccountsFailedCommand extends ViewCommand<SavingsAccountsListView> {
        public final String message;
        public final ErrorObj error;

        GetAccountsFailedCommand(String message, ErrorObj error) {
            // The tag matches the view method. Under OneExecutionStateStrategy the command leaves
            // the queue once applied.
            super("onGetSavingsAccountsFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(SavingsAccountsListView mvpView) {
            mvpView.onGetSavingsAccountsFailed(message, error);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<SavingsAccountsListView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SavingsAccountsListView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<SavingsAccountsListView> {
        /**
         * Replaying this after a queued ShowLoadingCommand hides the loader, since commands replay
         * in call order.
         */
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SavingsAccountsListView mvpView) {
            mvpView.hideLoading();
        }
    }


}
