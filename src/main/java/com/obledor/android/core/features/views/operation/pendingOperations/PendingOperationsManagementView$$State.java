/*
 * Queues the pending-operations screen's callbacks so a presenter can report loading, listing,
 * counting, authorization and cancel or approve outcomes whether or not a view is attached. Each
 * of the fourteen interface methods wraps its arguments in one matching command, passes it to
 * viewCommands.beforeApply, forwards the same call to every attached view, then calls afterApply.
 * With OneExecutionStateStrategy a command delivered live is removed straight away, while one
 * issued with no view attached stays queued and is replayed once through its apply method on the
 * next attach. The command class names and tags do not follow the callback names, so the method
 * bodies fix which command goes with which callback.
 */
package com.obledor.android.core.features.views.operation.pendingOperations;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import app.callbacks.operation.OperationCallbacks;
import app.operations2.GetPendingOperationsOutput;
import app.operations2.OperationAuthorizeDetailOutput;
import app.authorization.AuthorizationResponse;
import app.operationcount.OperationsCountModel;
import app.operations.BulkOperationsResult;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * MvpViewState provides views, hasNotView and viewCommands; every callback below uses only those
 * and the command it builds.
 */
public class PendingOperationsManagementView$$State
        extends MvpViewState<OperationCallbacks>
        implements OperationCallbacks {

    /**
     * Built by onUpdateError and replayed as onUpdateError, whatever its class name and tag read.
     */
    public class CancelBulkFailedCommand
            extends ViewCommand<OperationCallbacks> {

        /**
         * Final fields keep the values exactly as the presenter passed them, nulls included, until
         * delivery.
         */
        public final String message;

        public final ErrorObj error;

        CancelBulkFailedCommand(String message, ErrorObj error) {
            super("onCancelOperationsBulkFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(OperationCallbacks mvpView) {
            mvpView.onUpdateError(message, error);
        }
    }

    /**
     * Built by onItemLoaded and replays onItemLoaded with the stored bulk result.
     */
    public class CancelBulkSuccessCommand
            extends ViewCommand<OperationCallbacks> {

        public final BulkOperationsResult bulkOperations;

        CancelBulkSuccessCommand(BulkOperationsResult bulkOperations) {
            super("onCancelOperationsBulkSuccess", OneExecutionStateStrategy.class);
            this.bulkOperations = bulkOperations;
        }

        @Override
        public void apply(OperationCallbacks mvpView) {
            mvpView.onItemLoaded(bulkOperations);
        }
    }

    /**
     * Bulk-approve failure, recorded and replayed through onManageBulkError.
     */
    public class ApproveBulkFailedCommand
            extends ViewCommand<OperationCallbacks> {

        public final String message;

        public final ErrorObj error;

        ApproveBulkFailedCommand(String message, ErrorObj error) {
            super("onApproveOperationsBulkFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(OperationCallbacks mvpView) {
            mvpView.onManageBulkError(message, error);
        }
    }

    /**
     * Built by onDetailLoaded; it holds the same BulkOperationsResult type as
     * CancelBulkSuccessCommand but replays a different callback.
     */
    public class ApproveBulkSuccessCommand
            extends ViewCommand<OperationCallbacks> {

        public final BulkOperationsResult bulkOperations;

        ApproveBulkSuccessCommand(BulkOperationsResult bulkOperations) {
            super("onApproveOperationsBulkSuccess", OneExecutionStateStrategy.class);
            this.bulkOperations = bulkOperations;
        }

        @Override
        public void apply(OperationCallbacks mvpView) {
            mvpView.onDetailLoaded(bulkOperations);
        }
    }

    /**
     * Built by onReadError and replayed through onReadError.
     */
    public class PendingCountFailedCommand
            extends ViewCommand<OperationCallbacks> {

        public final String message;

        public final ErrorObj error;

        PendingCountFailedCommand(String message, ErrorObj error) {
            super("onGetPendingOperationsCountFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(OperationCallbacks mvpView) {
            mvpView.onReadError(message, error);
        }
    }

    /**
     * Holds the count model by reference and replays it through onResultLoaded.
     */
    public class PendingCountSuccessCommand
            extends ViewCommand<OperationCallbacks> {

        public final OperationsCountModel count;

        PendingCountSuccessCommand(OperationsCountModel count) {
            super("onGetPendingOperationsCountSuccess", OneExecutionStateStrategy.class);
            this.count = count;
        }

        @Override
        public void apply(OperationCallbacks mvpView) {
            mvpView.onResultLoaded(count);
        }
    }

    /**
     * Built by onCancelError; despite the authorization in its name, apply calls onCancelError.
     */
    public class ExecuteAuthorizationFailedCommand
            extends ViewCommand<OperationCallbacks> {

        public final String message;

        public final ErrorObj error;

        ExecuteAuthorizationFailedCommand(String message, ErrorObj error) {
            super("onExecuteAuthorizationFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(OperationCallbacks mvpView) {
            mvpView.onCancelError(message, error);
        }
    }

    /**
     * Built by onSummaryLoaded and replays the stored authorization response through it.
     */
    public class ExecuteAuthorizationSuccessCommand
            extends ViewCommand<OperationCallbacks> {

        public final AuthorizationResponse authorization;

        ExecuteAuthorizationSuccessCommand(AuthorizationResponse authorization) {
            super("onExecuteAuthorizationSuccess", OneExecutionStateStrategy.class);
            this.authorization = authorization;
        }

        @Override
        public void apply(OperationCallbacks mvpView) {
            mvpView.onSummaryLoaded(authorization);
        }
    }

    /**
     * Built by onLoadError and replayed through onLoadError.
     */
    public class CancelOperationFailedCommand
            extends ViewCommand<OperationCallbacks> {

        public final String message;

        public final ErrorObj error;

        CancelOperationFailedCommand(String message, ErrorObj error) {
            super("onCancelOperationFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(OperationCallbacks mvpView) {
            mvpView.onLoadError(message, error);
        }
    }

    /**
     * Built by onResponseReceived; it keeps the generic response until delivered.
     */
    public class CancelOperationSuccessCommand
            extends ViewCommand<OperationCallbacks> {

        public final ResponseGeneric response;

        CancelOperationSuccessCommand(ResponseGeneric response) {
            super("onCancelOperationSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(OperationCallbacks mvpView) {
            mvpView.onResponseReceived(response);
        }
    }

    /**
     * Built by onDeleteError and replayed through onDeleteError.
     */
    public class AuthorizeDetailFailedCommand
            extends ViewCommand<OperationCallbacks> {

        public final String message;

        public final ErrorObj error;

        AuthorizeDetailFailedCommand(String message, ErrorObj error) {
            super("onGetOperationAuthorizeDetailFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(OperationCallbacks mvpView) {
            mvpView.onDeleteError(message, error);
        }
    }

    /**
     * Built by onOptionsLoaded and replays the authorize detail through it.
     */
    public class AuthorizeDetailSuccessCommand
            extends ViewCommand<OperationCallbacks> {

        public final OperationAuthorizeDetailOutput authorizeDetail;

        AuthorizeDetailSuccessCommand(OperationAuthorizeDetailOutput authorizeDetail) {
            super("onGetOperationAuthorizeDetailSuccess", OneExecutionStateStrategy.class);
            this.authorizeDetail = authorizeDetail;
        }

        @Override
        public void apply(OperationCallbacks mvpView) {
            mvpView.onOptionsLoaded(authorizeDetail);
        }
    }

    /**
     * Built by onDetailError; note that onDetailLoaded uses ApproveBulkSuccessCommand instead, so
     * the two detail callbacks share no command type.
     */
    public class PendingOperationsFailedCommand
            extends ViewCommand<OperationCallbacks> {

        public final String message;

        public final ErrorObj error;

        PendingOperationsFailedCommand(String message, ErrorObj error) {
            super("onGetPendingOperationsFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(OperationCallbacks mvpView) {
            mvpView.onDetailError(message, error);
        }
    }

    /**
     * Built by onPageLoaded and replays the pending operations output through it.
     */
    public class PendingOperationsSuccessCommand
            extends ViewCommand<OperationCallbacks> {

        public final GetPendingOperationsOutput pendingOperations;

        PendingOperationsSuccessCommand(GetPendingOperationsOutput pendingOperations) {
            super("onGetPendingOperationsSuccess", OneExecutionStateStrategy.class);
            this.pendingOperations = pendingOperations;
        }

        @Override
        public void apply(OperationCallbacks mvpView) {
            mvpView.onPageLoaded(pendingOperations);
        }
    }

    /**
     * Carries no data; each hideLoading call while detached queues its own instance.
     */
    public class HideLoadingCommand
            extends ViewCommand<OperationCallbacks> {

        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OperationCallbacks mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Carries no data; two showLoading calls while detached replay as two calls.
     */
    public class ShowLoadingCommand
            extends ViewCommand<OperationCallbacks> {

        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OperationCallbacks mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * The command type here must stay ApproveBulkFailedCommand, since its apply is what routes a
     * replay back to onManageBulkError.
     */
    @Override
    public void onManageBulkError(String message, ErrorObj error) {

        PendingOperationsManagementView$$State.ApproveBulkFailedCommand command = new PendingOperationsManagementView$$State.ApproveBulkFailedCommand(message, error);
        // Queuing before the view check is what lets a call made with no view attached survive
        // until the next attach.
        viewCommands.beforeApply(command);

        // Detached: return before afterApply so the command remains queued.
        if(hasNotView())
            return;

        for(OperationCallbacks view : views) {
            view.onManageBulkError(message, error);
        }

        // Delivered live, so the command is dequeued and a later attach will not repeat it.
        viewCommands.afterApply(command);
    }

    /**
     * For example, showLoading, onPageLoaded(output) and hideLoading called while detached leave
     * three queued commands, replayed in that order on attach.
     */
    @Override
    public void onPageLoaded(GetPendingOperationsOutput pendingOperations) {

        PendingOperationsManagementView$$State.PendingOperationsSuccessCommand command = new PendingOperationsManagementView$$State.PendingOperationsSuccessCommand(pendingOperations);
        viewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for(OperationCallbacks view : views) {
            view.onPageLoaded(pendingOperations);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queues PendingOperationsFailedCommand, whose apply calls back into onDetailError.
     */
    @Override
    public void onDetailError(String message, ErrorObj error) {

        PendingOperationsManagementView$$State.PendingOperationsFailedCommand command = new PendingOperationsManagementView$$State.PendingOperationsFailedCommand(message, error);
        viewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for(OperationCallbacks view : views) {
            view.onDetailError(message, error);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queues ExecuteAuthorizationFailedCommand; changing that type would change which callback a
     * replay reaches.
     */
    @Override
    public void onCancelError(String message, ErrorObj error) {

        PendingOperationsManagementView$$State.ExecuteAuthorizationFailedCommand command = new PendingOperationsManagementView$$State.ExecuteAuthorizationFailedCommand(message, error);
        viewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for(OperationCallbacks view : views) {
            view.onCancelError(message, error);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queues PendingCountFailedCommand, replayed through onReadError.
     */
    @Override
    public void onReadError(String message, ErrorObj error) {

        PendingOperationsManagementView$$State.PendingCountFailedCommand command = new PendingOperationsManagementView$$State.PendingCountFailedCommand(message, error);
        viewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for(OperationCallbacks view : views) {
            view.onReadError(message, error);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queues AuthorizeDetailSuccessCommand, replayed through onOptionsLoaded.
     */
    @Override
    public void onOptionsLoaded(OperationAuthorizeDetailOutput authorizeDetail) {

        PendingOperationsManagementView$$State.AuthorizeDetailSuccessCommand command = new PendingOperationsManagementView$$State.AuthorizeDetailSuccessCommand(authorizeDetail);
        viewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for(OperationCallbacks view : views) {
            view.onOptionsLoaded(authorizeDetail);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queues PendingCountSuccessCommand; the count object is shared, not copied, with every
     * attached view.
     */
    @Override
    public void onResultLoaded(OperationsCountModel count) {

        PendingOperationsManagementView$$State.PendingCountSuccessCommand command = new PendingOperationsManagementView$$State.PendingCountSuccessCommand(count);
        viewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for(OperationCallbacks view : views) {
            view.onResultLoaded(count);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queues CancelBulkSuccessCommand, replayed through onItemLoaded.
     */
    @Override
    public void onItemLoaded(BulkOperationsResult bulkOperations) {

        PendingOperationsManagementView$$State.CancelBulkSuccessCommand command = new PendingOperationsManagementView$$State.CancelBulkSuccessCommand(bulkOperations);
        viewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for(OperationCallbacks view : views) {
            view.onItemLoaded(bulkOperations);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queues CancelBulkFailedCommand, replayed through onUpdateError.
     */
    @Override
    public void onUpdateError(String message, ErrorObj error) {

        PendingOperationsManagementView$$State.CancelBulkFailedCommand command = new PendingOperationsManagementView$$State.CancelBulkFailedCommand(message, error);
        viewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for(OperationCallbacks view : views) {
            view.onUpdateError(message, error);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queues AuthorizeDetailFailedCommand, replayed through onDeleteError.
     */
    @Override
    public void onDeleteError(String message, ErrorObj error) {

        PendingOperationsManagementView$$State.AuthorizeDetailFailedCommand command = new PendingOperationsManagementView$$State.AuthorizeDetailFailedCommand(message, error);
        viewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for(OperationCallbacks view : views) {
            view.onDeleteError(message, error);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Same steps as the other callbacks, with a payload-free command.
     */
    @Override
    public void hideLoading() {

        PendingOperationsManagementView$$State.HideLoadingCommand command = new PendingOperationsManagementView$$State.HideLoadingCommand();
        viewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for(OperationCallbacks view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queues ExecuteAuthorizationSuccessCommand, replayed through onSummaryLoaded.
     */
    @Override
    public void onSummaryLoaded(AuthorizationResponse authorization) {

        PendingOperationsManagementView$$State.ExecuteAuthorizationSuccessCommand command = new PendingOperationsManagementView$$State.ExecuteAuthorizationSuccessCommand(authorization);
        viewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for(OperationCallbacks view : views) {
            view.onSummaryLoaded(authorization);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queues CancelOperationSuccessCommand, replayed through onResponseReceived.
     */
    @Override
    public void onResponseReceived(ResponseGeneric response) {

        PendingOperationsManagementView$$State.CancelOperationSuccessCommand command = new PendingOperationsManagementView$$State.CancelOperationSuccessCommand(response);
        viewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for(OperationCallbacks view : views) {
            view.onResponseReceived(response);
        }

        viewCommands.afterApply(command);
    }

    /**
     * A showLoading left queued while detached replays before any later-queued hideLoading, so the
     * call order is kept.
     */
    @Override
    public void showLoading() {

        PendingOperationsManagementView$$State.ShowLoadingCommand command = new PendingOperationsManagementView$$State.ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for(OperationCallbacks view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queues CancelOperationFailedCommand, replayed through onLoadError.
     */
    @Override
    public void onLoadError(String message, ErrorObj error) {

        PendingOperationsManagementView$$State.CancelOperationFailedCommand command = new PendingOperationsManagementView$$State.CancelOperationFailedCommand(message, error);
        viewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for(OperationCallbacks view : views) {
            view.onLoadError(message, error);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queues ApproveBulkSuccessCommand, replayed through onDetailLoaded; onItemLoaded takes the
     * same argument type but uses CancelBulkSuccessCommand.
     */
    @Override
    public void onDetailLoaded(BulkOperationsResult bulkOperations) {

        PendingOperationsManagementView$$State.ApproveBulkSuccessCommand command = new PendingOperationsManagementView$$State.ApproveBulkSuccessCommand(bulkOperations);
        viewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for(OperationCallbacks view : views) {
            view.onDetailLoaded(bulkOperations);
        }

        viewCommands.afterApply(command);
    }
}
