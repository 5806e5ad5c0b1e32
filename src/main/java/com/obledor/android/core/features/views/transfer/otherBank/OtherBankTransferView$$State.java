/*
 * Relays the other-bank transfer outcome, the category loading results and the loading toggles
 * from a presenter to OtherBankTransferView instances. Every method builds a command carrying its
 * arguments and hands it to viewCommands.beforeApply. It then calls the same method on each
 * attached view and finally calls afterApply. If no view is attached, the command waits and is
 * applied when one attaches. Success and failure travel as separate commands, so a failure
 * followed by a retry's success while detached replays both, failure first.
 */
package com.obledor.android.core.features.views.transfer.otherBank;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericParameter;

import views.OtherBankTransferView;
import results.TransferResult;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements OtherBankTransferView so a presenter can hold it as its view; it keeps no fields
 * beyond those inherited from MvpViewState.
 */
public class OtherBankTransferView$$State extends MvpViewState<OtherBankTransferView> implements OtherBankTransferView {
    /**
     * Nothing to initialize; the views collection and the viewCommands queue are inherited.
     */
    public OtherBankTransferView$$State() {
    }

    @Override
    public void onOtherBankTransferError(String message, ErrorObj error) {
        // message and error are forwarded and stored without checks, so null values pass straight
        // through to the views.
        OtherBankTransferFailedCommand command = new OtherBankTransferFailedCommand(message, error);
        this.viewCommands.beforeApply(command);
        // When no view is attached only beforeApply has run, so the command remains queued for the
        // next attach.
        if (!this.hasNotView()) {
            Iterator viewState = this.views.iterator();

            while (viewState.hasNext()) {
                OtherBankTransferView view = (OtherBankTransferView) viewState.next();
                view.onOtherBankTransferError(message, error);
            }

            // Runs only after the loop finishes without an exception; an exception from a view
            // leaves the command queued.
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void onOtherBankTransferSuccess(TransferResult transferResult) {
        // The TransferResult reference is kept in the command, so a replay hands views the same
        // object.
        OtherBankTransferSuccessCommand command = new OtherBankTransferSuccessCommand(transferResult);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator viewState = this.views.iterator();

            while (viewState.hasNext()) {
                OtherBankTransferView view = (OtherBankTransferView) viewState.next();
                view.onOtherBankTransferSuccess(transferResult);
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void onCategoriesError(String message, ErrorObj error) {
        // The categories failure is queued under its own command, separate from the transfer
        // failure, so both can be pending at once.
        GetCategoriesFailedCommand command = new GetCategoriesFailedCommand(message, error);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator viewState = this.views.iterator();

            while (viewState.hasNext()) {
                OtherBankTransferView view = (OtherBankTransferView) viewState.next();
                view.onCategoriesError(message, error);
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void onCategoriesLoaded(ResponseGenericParameter response) {
        // Categories arrive as a ResponseGenericParameter, the same type
        // TransfersPeriodicitiesView receives for its parameters.
        GetCategoriesSuccessCommand command = new GetCategoriesSuccessCommand(response);
        this.viewCommands.beforeApply(command);
        // With no view attached the categories response waits in the queue and is delivered once a
        // view attaches.
        if (!this.hasNotView()) {
            Iterator viewState = this.views.iterator();

            while (viewState.hasNext()) {
                OtherBankTransferView view = (OtherBankTransferView) viewState.next();
                view.onCategoriesLoaded(response);
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void hideLoading() {
        // Each hideLoading call queues its own entry; calling it twice while detached replays it
        // twice.
        HideLoadingCommand command = new HideLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator viewState = this.views.iterator();

            while (viewState.hasNext()) {
                OtherBankTransferView view = (OtherBankTransferView) viewState.next();
                view.hideLoading();
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showLoading() {
        // showLoading and hideLoading use different commands, so a detached show then hide replays
        // in that same order.
        ShowLoadingCommand command = new ShowLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator viewState = this.views.iterator();

            while (viewState.hasNext()) {
                OtherBankTransferView view = (OtherBankTransferView) viewState.next();
                view.showLoading();
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Replays onOtherBankTransferError with the stored message and error.
     */
    public class OtherBankTransferFailedCommand extends ViewCommand<OtherBankTransferView> {
        public final String message;
        public final ErrorObj error;

        OtherBankTransferFailedCommand(String message, ErrorObj error) {
            super("onOtherBankTransferFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(OtherBankTransferView view) {
            view.onOtherBankTransferError(this.message, this.error);
        }
    }

    /**
     * Replays onOtherBankTransferSuccess with the stored TransferResult.
     */
    public class OtherBankTransferSuccessCommand extends ViewCommand<OtherBankTransferView> {
        public final TransferResult transferResult;

        OtherBankTransferSuccessCommand(TransferResult transferResult) {
            super("onOtherBankTransferSuccess", OneExecutionStateStrategy.class);
            this.transferResult = transferResult;
        }

        @Override
        public void apply(OtherBankTransferView view) {
            view.onOtherBankTransferSuccess(this.transferResult);
        }
    }

    /**
     * Replays onCategoriesError with the stored message and error.
     */
    public class GetCategoriesFailedCommand extends ViewCommand<OtherBankTransferView> {
        public final String message;
        public final ErrorObj error;

        GetCategoriesFailedCommand(String message, ErrorObj error) {
            super("onGetTransferCategoriesFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(OtherBankTransferView view) {
            view.onCategoriesError(this.message, this.error);
        }
    }

    /**
     * Replays onCategoriesLoaded with the stored response.
     */
    public class GetCategoriesSuccessCommand extends ViewCommand<OtherBankTransferView> {
        public final ResponseGenericParameter response;

        GetCategoriesSuccessCommand(ResponseGenericParameter response) {
            super("onGetTransferCategoriesSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(OtherBankTransferView view) {
            view.onCategoriesLoaded(this.response);
        }
    }

    /**
     * Stateless; every queued instance replays showLoading the same way.
     */
    public class ShowLoadingCommand extends ViewCommand<OtherBankTransferView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OtherBankTransferView view) {
            view.showLoading();
        }
    }

    /**
     * Stateless counterpart for hideLoading, queued independently of ShowLoadingCommand.
     */
    public class HideLoadingCommand extends ViewCommand<OtherBankTransferView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OtherBankTransferView view) {
            view.hideLoading();
        }
    }
}
