/*
 * Mirrors presenter calls on the loan-account details view: each call is wrapped in a command,
 * queued, delivered to all attached views, and removed after delivery. When no view is attached
 * the queued command is kept and Moxy replays it to the next view that attaches, after which
 * afterApply removes it, so each details result or error is shown once. Loading commands and
 * result commands share one queue, so replay order follows call order.
 */
package com.obledor.android.core.features.views.loansAccounts;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.loans.ResponseLoansAccountDetails;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import loans.LoansAccountsDetailsView;

public class LoansAccountsDetailsView$$State extends MvpViewState<LoansAccountsDetailsView> implements LoansAccountsDetailsView {
    @Override
    public void showDetailsError(String errorMessage, ErrorObj error) {
        DetailsFailedCommand detailsFailedCommand
                = new DetailsFailedCommand(errorMessage, error);
        // Must come before the view check so a call made while the screen is detached is not lost.
        viewCommands.beforeApply(detailsFailedCommand);

        // Returning here skips afterApply, which is what keeps the command in the queue for
        // replay.
        if (hasNotView()) {
            return;
        }

        // Loops over all attached views, so two attached views both get the same error text and
        // ErrorObj.
        for (LoansAccountsDetailsView view : views) {
            view.showDetailsError(errorMessage, error);
        }

        // After delivery the command leaves the queue; without this a later attach would show the
        // same error again.
        viewCommands.afterApply(detailsFailedCommand);
    }

    @Override
    public void showDetails(ResponseLoansAccountDetails details) {
        DetailsSuccessCommand detailsSuccessCommand
                = new DetailsSuccessCommand(details);
        viewCommands.beforeApply(detailsSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (LoansAccountsDetailsView view : views) {
            view.showDetails(details);
        }

        viewCommands.afterApply(detailsSuccessCommand);
    }

    @Override
    public void hideLoading() {
        DetailsHideLoadingCommand detailsHideLoadingCommand
                = new DetailsHideLoadingCommand();
        // With nothing attached, showLoading followed by hideLoading queues both, and replay runs
        // them in that order so the view ends with loading hidden.
        viewCommands.beforeApply(detailsHideLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (LoansAccountsDetailsView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(detailsHideLoadingCommand);
    }

    @Override
    public void showLoading() {
        DetailsShowLoadingCommand detailsShowLoadingCommand
                = new DetailsShowLoadingCommand();
        viewCommands.beforeApply(detailsShowLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (LoansAccountsDetailsView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(detailsShowLoadingCommand);
    }

    public class DetailsFailedCommand
            extends ViewCommand<LoansAccountsDetailsView> {
        public final String errorMessage;
        public final ErrorObj error;

        @Override
        public void apply(LoansAccountsDetailsView mvpView) {
            mvpView.showDetailsError(errorMessage, error);
        }

        DetailsFailedCommand(String errorMessage, ErrorObj error) {
            super("onGetLoansAccountDetailsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.error = error;
        }
    }

    public class DetailsHideLoadingCommand
            extends ViewCommand<LoansAccountsDetailsView> {
        DetailsHideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoansAccountsDetailsView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class DetailsShowLoadingCommand
            extends ViewCommand<LoansAccountsDetailsView> {
        DetailsShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoansAccountsDetailsView mvpView) {
            mvpView.showLoading();
        }
    }

    public class DetailsSuccessCommand
            extends ViewCommand<LoansAccountsDetailsView> {
        /**
         * Holds the response so apply can replay it unchanged; null is stored as given, since the
         * constructor does no check.
         */
        public final ResponseLoansAccountDetails details;

        @Override
        public void apply(LoansAccountsDetailsView mvpView) {
            mvpView.showDetails(details);
        }

        DetailsSuccessCommand(ResponseLoansAccountDetails details) {
            super("onGetLoansAccountDetailsSuccess", OneExecutionStateStrategy.class);
            this.details = details;
        }
    }
}
