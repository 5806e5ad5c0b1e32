/*
 * Serves a cheque-request screen with loads of cheque types and branches, the outcome of the
 * request itself, and loading toggles; every kind except loading has a success path and a failure
 * path. Each method runs the same sequence: create a command, call viewCommands.beforeApply,
 * return early when hasNotView is true, loop over views, and finally call afterApply. Under
 * OneExecutionStateStrategy, the beforeApply and afterApply pair adds and then removes a command
 * from the shared queue, so this order must stay fixed. Commands are inner classes that hold final
 * references to the call's arguments.
 */
package com.obledor.android.core.features.views.cheques.requestCheques;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.branches.ResponseBranches;
import com.obledor.android.core.model.network.response.cheques.ResponseChequeTypes;

import chequerequest.ChequeRequestResult;
import pelrario.PelraRioView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Relays cheque type, branch and cheque request outcomes plus loading to the attached
 * PelraRioView views. Each call is recorded as a one-shot command before delivery, so calls
 * made while detached are kept in arrival order and replayed once.
 */
public class RequestChequesView$$State extends MvpViewState<PelraRioView> implements PelraRioView {

    @Override
    public void onChequeTypesFailed(String message, ErrorObj error) {
        GetChequeTypesFailedCommand
                command = new GetChequeTypesFailedCommand(message, error);
        viewCommands.beforeApply(command);

        // With no view attached, afterApply is skipped and the failure stays queued. For example,
        // a types failure and then a branches success that arrive while detached are replayed in
        // that order to the first view that attaches.
        if (hasNotView()) return;

        // Views are called directly rather than through command.apply, but they receive the same
        // method with the same arguments.
        for (PelraRioView view : views) {
            view.onChequeTypesFailed(message, error);
        }

        // Removes the command from the queue, so a view that attaches later does not receive it
        // again.
        viewCommands.afterApply(command);
    }

    @Override
    public void onChequeSuccess(ChequeRequestResult response) {
        RequestChequesSuccessCommand
                command = new RequestChequesSuccessCommand(response);
        viewCommands.beforeApply(command);

        // A request result that arrives while detached is kept until a view attaches.
        if (hasNotView()) return;

        for (PelraRioView view : views) {
            view.onChequeSuccess(response);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onChequeFailed(String message, ErrorObj error) {
        RequestChequesFailedCommand
                command = new RequestChequesFailedCommand(message, error);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PelraRioView view : views) {
            view.onChequeFailed(message, error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onBranchesSuccess(ResponseBranches branches) {
        BranchesSuccessCommand
                command = new BranchesSuccessCommand(branches);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PelraRioView view : views) {
            view.onBranchesSuccess(branches);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onChequeTypesSuccess(ResponseChequeTypes types) {
        GetChequeTypesSuccessCommand
                command = new GetChequeTypesSuccessCommand(types);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PelraRioView view : views) {
            view.onChequeTypesSuccess(types);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand
                command = new HideLoadingCommand();
        viewCommands.beforeApply(command);

        // A showLoading followed by hideLoading while detached replays both in that order, so the
        // view ends with loading hidden.
        if (hasNotView()) return;

        for (PelraRioView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onBranchesFailed(String message, ErrorObj error) {
        BranchesFailedCommand
                command = new BranchesFailedCommand(message, error);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PelraRioView view : views) {
            view.onBranchesFailed(message, error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand
                command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PelraRioView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds the types response for replay; apply and the direct delivery in onChequeTypesSuccess
     * call the same view method.
     */
    public class GetChequeTypesSuccessCommand extends ViewCommand<PelraRioView> {
        public final ResponseChequeTypes types;

        @Override
        public void apply(PelraRioView view) {
            view.onChequeTypesSuccess(types);
        }

        GetChequeTypesSuccessCommand(ResponseChequeTypes types) {
            // The tag only labels the command. This strategy adds and removes commands by
            // instance, so two queued types results are both replayed.
            super("onGetChequeTypesSuccess", OneExecutionStateStrategy.class);
            this.types = types;
        }
    }

    public class GetChequeTypesFailedCommand extends ViewCommand<PelraRioView> {
        public final String message;
        public final ErrorObj error;

        @Override
        public void apply(PelraRioView view) {
            view.onChequeTypesFailed(message, error);
        }

        GetChequeTypesFailedCommand(String message, ErrorObj error) {
            super("onGetChequeTypesFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }
    }

    /**
     * Keeps the reference to the branches response until a view that attaches later receives it.
     */
    public class BranchesSuccessCommand extends ViewCommand<PelraRioView> {
        public final ResponseBranches branches;

        @Override
        public void apply(PelraRioView view) {
            view.onBranchesSuccess(branches);
        }

        BranchesSuccessCommand(ResponseBranches branches) {
            super("onBranchesSuccess", OneExecutionStateStrategy.class);
            this.branches = branches;
        }
    }

    /**
     * The message and error are stored as given, null included, and passed on unchanged at replay.
     */
    public class BranchesFailedCommand extends ViewCommand<PelraRioView> {
        public final String message;
        public final ErrorObj error;

        @Override
        public void apply(PelraRioView view) {
            view.onBranchesFailed(message, error);
        }

        BranchesFailedCommand(String message, ErrorObj error) {
            super("onBranchesFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }
    }

    /**
     * Replays the cheque request result once, to the first view that attaches, and is then removed
     * from the queue.
     */
    public class RequestChequesSuccessCommand extends ViewCommand<PelraRioView> {
        public final ChequeRequestResult response;

        @Override
        public void apply(PelraRioView view) {
            view.onChequeSuccess(response);
        }

        RequestChequesSuccessCommand(ChequeRequestResult response) {
            super("onRequestChequesSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }
    }

    /**
     * The failure counterpart of the request result; it is applied once to the first view that
     * attaches and then dropped from the queue.
     */
    public class RequestChequesFailedCommand extends ViewCommand<PelraRioView> {
        public final String message;
        public final ErrorObj error;

        @Override
        public void apply(PelraRioView view) {
            view.onChequeFailed(message, error);
        }

        RequestChequesFailedCommand(String message, ErrorObj error) {
            super("onRequestChequesFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }
    }

    /**
     * Carries no payload; its replay order relative to other queued commands decides whether
     * loading ends shown or hidden.
     */
    public class ShowLoadingCommand extends ViewCommand<PelraRioView> {
        @Override
        public void apply(PelraRioView view) {
            view.showLoading();
        }
        ShowLoadingCommand() { super("showLoading", OneExecutionStateStrategy.class); }
    }

    public class HideLoadingCommand extends ViewCommand<PelraRioView> {
        @Override
        public void apply(PelraRioView view) {
            view.hideLoading();
        }

        HideLoadingCommand() { super("hideLoading", OneExecutionStateStrategy.class); }
    }

}
