/*
 * Relays configuration, operation detail, SMS token, allowed types, submission and loading
 * callbacks to every attached TransactionContract, and records each call for a view that attaches
 * later. Each interface method builds one nested command holding its arguments and queues it with
 * viewCommands.beforeApply. It returns early when hasNotView is true; otherwise it invokes the
 * same method on every view and then calls afterApply. Command class names and tags use a naming
 * of their own, so read the pairing from apply: each command's apply calls exactly the method that
 * creates it. Every command uses OneExecutionStateStrategy, so a call made while detached is
 * replayed once on the next attach.
 */
package com.obledor.android.core.features.views.transationWorkflow;

import app.transactions3.TransactionAuthenticationResult;
import transaction.TransactionContract;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.transactionConfiguration.TransactionConfigurationItem;
import com.obledor.android.core.model.network.response.generic.ResponseGenericParameter;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;
import com.obledor.android.core.model.network.response.securityTokens.ResponseSendSmsToken;

import java.util.ArrayList;
import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Callers hold this object as the TransactionContract; the views it forwards to are those kept by
 * MvpViewState.
 */
public class TransactionWorkflowView$$State extends MvpViewState<TransactionContract> implements TransactionContract {


    /**
     * Created by onNoDataFound and replays onNoDataFound; its tag is onTransactionIdAvailable,
     * which plays no part in choosing the callback.
     */
    public class TransactionIdAvailableCommand extends ViewCommand<TransactionContract> {

        @Override
        public void apply(TransactionContract transactioncontract) {
            transactioncontract.onNoDataFound();
        }

        TransactionIdAvailableCommand() {
            // OneExecutionStateStrategy keeps this command queued until it has been applied once,
            // then removes it.
            super("onTransactionIdAvailable", OneExecutionStateStrategy.class);
        }
    }


    /**
     * Created by onSubmitStarted and replays onSubmitStarted with no arguments; its tag is
     * onTransactionIdNotAvailable.
     */
    public class TransactionIdNotAvailableCommand extends ViewCommand<TransactionContract> {

        @Override
        public void apply(TransactionContract transactioncontract) {
            transactioncontract.onSubmitStarted();
        }

        TransactionIdNotAvailableCommand() {
            super("onTransactionIdNotAvailable", OneExecutionStateStrategy.class);
        }
    }


    /**
     * Created by onSmsTokenError; it replays that method with the stored message and error, null
     * included.
     */
    public class TransactionIdValidationFailedCommand extends ViewCommand<TransactionContract> {

        public final String message;
        public final ErrorObj error;

        @Override
        public void apply(TransactionContract transactioncontract) {
            transactioncontract.onSmsTokenError(message, error);
        }

        TransactionIdValidationFailedCommand(String s, ErrorObj errorObj) {
            super("onTransactionIdValidationFailed", OneExecutionStateStrategy.class);
            message = s;
            error = errorObj;
        }
    }


    /**
     * Created by onOperationDetailLoaded; it keeps the ResponseOperationDetail reference for
     * replay.
     */
    public class OperationDetailsSuccessCommand extends ViewCommand<TransactionContract> {

        public final ResponseOperationDetail detail;

        @Override
        public void apply(TransactionContract transactioncontract) {
            transactioncontract.onOperationDetailLoaded(detail);
        }

        OperationDetailsSuccessCommand(ResponseOperationDetail responseoperationdetail) {
            super("onGetOperationDetailsSuccess", OneExecutionStateStrategy.class);
            detail = responseoperationdetail;
        }
    }


    /**
     * Created only by onConfigurationError, which it replays; the operation detail error path
     * queues TransferPeriodicitiesFailedCommand instead.
     */
    public class OperationDetailsFailedCommand extends ViewCommand<TransactionContract> {

        public final String message;
        public final ErrorObj error;

        @Override
        public void apply(TransactionContract transactioncontract) {
            transactioncontract.onConfigurationError(message, error);
        }

        OperationDetailsFailedCommand(String s, ErrorObj errorObj) {
            super("onGetOperationDetailsFailed", OneExecutionStateStrategy.class);
            message = s;
            error = errorObj;
        }
    }


    /**
     * Created by onGenericParameterLoaded; the stored ResponseGenericParameter is replayed to the
     * same callback.
     */
    public class TransferPeriodicitiesSuccessCommand extends ViewCommand<TransactionContract> {

        public final ResponseGenericParameter parameter;

        @Override
        public void apply(TransactionContract transactioncontract) {
            transactioncontract.onGenericParameterLoaded(parameter);
        }

        TransferPeriodicitiesSuccessCommand(ResponseGenericParameter responsegenericparameter) {
            super("onGetTransferPeriodicitiesSuccess", OneExecutionStateStrategy.class);
            parameter = responsegenericparameter;
        }
    }


    /**
     * Created by onOperationDetailError, which it replays; this is the command the operation
     * detail error path queues.
     */
    public class TransferPeriodicitiesFailedCommand extends ViewCommand<TransactionContract> {

        public final String message;
        public final ErrorObj error;

        @Override
        public void apply(TransactionContract transactioncontract) {
            transactioncontract.onOperationDetailError(message, error);
        }

        TransferPeriodicitiesFailedCommand(String s, ErrorObj errorObj) {
            super("onGetTransferPeriodicitiesFailed", OneExecutionStateStrategy.class);
            message = s;
            error = errorObj;
        }
    }


    /**
     * Created by onAllowedTypesLoaded. The list is held by reference, so if the caller clears it
     * after the call while no view is attached, a view attaching later receives the now empty
     * list.
     */
    public class MatrixTokenRequiredPositionsSuccessCommand extends ViewCommand<TransactionContract> {

        /**
         * Final fixes only the reference; the list's contents can still change between the call
         * and a replay.
         */
        public final ArrayList<String> tokens;

        @Override
        public void apply(TransactionContract transactioncontract) {
            transactioncontract.onAllowedTypesLoaded(tokens);
        }

        MatrixTokenRequiredPositionsSuccessCommand(ArrayList<String> arraylist) {
            super("onMatrixTokenRequiredPositionsSuccess", OneExecutionStateStrategy.class);
            tokens = arraylist;
        }
    }


    /**
     * Created by onSubmitError; it replays that method with message and error unchanged.
     */
    public class MatrixTokenRequiredPositionsFailedCommand extends ViewCommand<TransactionContract> {

        public final String message;
        public final ErrorObj error;

        @Override
        public void apply(TransactionContract transactioncontract) {
            transactioncontract.onSubmitError(message, error);
        }

        MatrixTokenRequiredPositionsFailedCommand(String s, ErrorObj errorObj) {
            super("onMatrixTokenRequiredPositionsFailed", OneExecutionStateStrategy.class);
            message = s;
            error = errorObj;
        }
    }


    /**
     * Created by onSmsTokenSent; the ResponseSendSmsToken is replayed as given, null included.
     */
    public class SendSmsTokenSuccessCommand extends ViewCommand<TransactionContract> {

        public final ResponseSendSmsToken token;

        @Override
        public void apply(TransactionContract transactioncontract) {
            transactioncontract.onSmsTokenSent(token);
        }

        SendSmsTokenSuccessCommand(ResponseSendSmsToken responsesendsmstoken) {
            super("onSendSmsTokenSuccess", OneExecutionStateStrategy.class);
            token = responsesendsmstoken;
        }
    }


    /**
     * Created only by onOperationError; the SMS token error path, onSmsTokenError, queues
     * TransactionIdValidationFailedCommand instead.
     */
    public class SendSmsTokenFailedCommand extends ViewCommand<TransactionContract> {

        public final String message;
        public final ErrorObj error;

        @Override
        public void apply(TransactionContract transactioncontract) {
            transactioncontract.onOperationError(message, error);
        }

        SendSmsTokenFailedCommand(String s, ErrorObj errorObj) {
            super("onSendSmsTokenFailed", OneExecutionStateStrategy.class);
            message = s;
            error = errorObj;
        }
    }


    /**
     * Created by onConfigurationLoaded; it replays that method with the
     * TransactionAuthenticationResult passed there.
     */
    public class TransactionAuthenticationSuccessCommand extends ViewCommand<TransactionContract> {

        public final TransactionAuthenticationResult authentication;

        @Override
        public void apply(TransactionContract transactioncontract) {
            transactioncontract.onConfigurationLoaded(authentication);
        }

        TransactionAuthenticationSuccessCommand(TransactionAuthenticationResult transactionauthenticationresult) {
            // Tag and strategy only; apply decides that onConfigurationLoaded is the callback.
            super("onTransactionAuthenticationServiceSuccess", OneExecutionStateStrategy.class);
            authentication = transactionauthenticationresult;
        }
    }


    /**
     * Created by onTransactionItemError, which it replays; the tag
     * onTransactionAuthenticationServiceFailed does not affect which callback runs.
     */
    public class TransactionAuthenticationFailedCommand extends ViewCommand<TransactionContract> {

        public final String message;
        public final ErrorObj error;

        @Override
        public void apply(TransactionContract transactioncontract) {
            transactioncontract.onTransactionItemError(message, error);
        }

        TransactionAuthenticationFailedCommand(String s, ErrorObj errorObj) {
            super("onTransactionAuthenticationServiceFailed", OneExecutionStateStrategy.class);
            message = s;
            error = errorObj;
        }
    }


    /**
     * Created by onParameterError; it replays that method with the stored message and error.
     */
    public class TransactionConfigurationFailedCommand extends ViewCommand<TransactionContract> {

        public final String message;
        public final ErrorObj error;

        @Override
        public void apply(TransactionContract transactioncontract) {
            transactioncontract.onParameterError(message, error);
        }

        TransactionConfigurationFailedCommand(String s, ErrorObj errorObj) {
            super("onTransactionConfigurationFailed", OneExecutionStateStrategy.class);
            message = s;
            error = errorObj;
        }
    }


    /**
     * Created by onTransactionItemLoaded; the TransactionConfigurationItem reference is replayed
     * unchanged.
     */
    public class TransactionConfigurationSuccessCommand extends ViewCommand<TransactionContract> {

        public final TransactionConfigurationItem item;

        @Override
        public void apply(TransactionContract transactioncontract) {
            transactioncontract.onTransactionItemLoaded(item);
        }

        TransactionConfigurationSuccessCommand(TransactionConfigurationItem transactionconfigurationitem) {
            super("onTransactionConfigurationSuccess", OneExecutionStateStrategy.class);
            item = transactionconfigurationitem;
        }
    }


    /**
     * No data; each showLoading call queues its own instance.
     */
    public class ShowLoadingCommand extends ViewCommand<TransactionContract> {

        @Override
        public void apply(TransactionContract transactioncontract) {
            transactioncontract.showLoading();
        }

        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }
    }


    /**
     * Replays hideLoading; it is queued behind any earlier showLoading, so a late view gets both
     * in call order.
     */
    public class HideLoadingCommand extends ViewCommand<TransactionContract> {

        @Override
        public void apply(TransactionContract transactioncontract) {
            transactioncontract.hideLoading();
        }

        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }
    }


    /**
     * Every interface method below follows one order: build the command, queue it, return if no
     * view is attached, call each view, then release the command through afterApply.
     */
    @Override
    public void onSmsTokenSent(ResponseSendSmsToken responsesendsmstoken) {
        TransactionWorkflowView$$State.SendSmsTokenSuccessCommand sendsmstokensuccesscommand = new TransactionWorkflowView$$State.SendSmsTokenSuccessCommand(responsesendsmstoken);
        // Queuing before the view check keeps an SMS token result that arrives while detached, so
        // it is replayed on attach.
        viewCommands.beforeApply(sendsmstokensuccesscommand);
        if (hasNotView())
            return;
        // Declared outside the loop so the update clause can reach the view the body just took.
        TransactionContract transactioncontract;
        // The body takes iterator.next() and the update clause then calls onSmsTokenSent on it;
        // with three attached views that is three calls, one each, in iteration order.
        for(Iterator<TransactionContract> iterator = views.iterator(); iterator.hasNext(); transactioncontract.onSmsTokenSent(responsesendsmstoken))
            transactioncontract = iterator.next();

        // Not reached on early return or when a view's callback throws; the command then stays
        // queued.
        viewCommands.afterApply(sendsmstokensuccesscommand);
    }

    /**
     * Live calls and replays of onSmsTokenError carry the same message and error, since the
     * command stores them before any view sees them.
     */
    @Override
    public void onSmsTokenError(String s, ErrorObj errorObj) {
        TransactionWorkflowView$$State.TransactionIdValidationFailedCommand transactionidvalidationfailedcommand = new TransactionWorkflowView$$State.TransactionIdValidationFailedCommand(s, errorObj);
        viewCommands.beforeApply(transactionidvalidationfailedcommand);
        if (hasNotView())
            return;
        TransactionContract transactioncontract;
        for(Iterator<TransactionContract> iterator = views.iterator(); iterator.hasNext(); transactioncontract.onSmsTokenError(s, errorObj))
            transactioncontract = iterator.next();

        viewCommands.afterApply(transactionidvalidationfailedcommand);
    }

    /**
     * The authentication result is forwarded by reference to every view; nothing here checks it
     * for null.
     */
    @Override
    public void onConfigurationLoaded(TransactionAuthenticationResult transactionauthenticationresult) {
        TransactionWorkflowView$$State.TransactionAuthenticationSuccessCommand transactionauthenticationsuccesscommand = new TransactionWorkflowView$$State.TransactionAuthenticationSuccessCommand(transactionauthenticationresult);
        // Queued first; if no view is attached, the authentication result waits for the next
        // attach.
        viewCommands.beforeApply(transactionauthenticationsuccesscommand);
        if (hasNotView())
            return;
        TransactionContract transactioncontract;
        for(Iterator<TransactionContract> iterator = views.iterator(); iterator.hasNext(); transactioncontract.onConfigurationLoaded(transactionauthenticationresult))
            transactioncontract = iterator.next();

        viewCommands.afterApply(transactionauthenticationsuccesscommand);
    }

    /**
     * Carries no data, so each call queues a fresh TransactionIdAvailableCommand; two calls made
     * while detached give two onNoDataFound replays on attach, each removed after it runs.
     */
    @Override
    public void onNoDataFound() {
        TransactionWorkflowView$$State.TransactionIdAvailableCommand transactionidavailablecommand = new TransactionWorkflowView$$State.TransactionIdAvailableCommand();
        viewCommands.beforeApply(transactionidavailablecommand);
        if (hasNotView())
            return;
        TransactionContract transactioncontract;
        for(Iterator<TransactionContract> iterator = views.iterator(); iterator.hasNext(); transactioncontract.onNoDataFound())
            transactioncontract = iterator.next();

        viewCommands.afterApply(transactionidavailablecommand);
    }

    /**
     * Builds TransferPeriodicitiesSuccessCommand, whose apply calls onGenericParameterLoaded, so
     * replays reach the same callback as this call.
     */
    @Override
    public void onGenericParameterLoaded(ResponseGenericParameter responsegenericparameter) {
        TransactionWorkflowView$$State.TransferPeriodicitiesSuccessCommand transferperiodicitiessuccesscommand = new TransactionWorkflowView$$State.TransferPeriodicitiesSuccessCommand(responsegenericparameter);
        // Queued even when no view is attached; hasNotView is checked only after this.
        viewCommands.beforeApply(transferperiodicitiessuccesscommand);
        if (hasNotView())
            return;
        TransactionContract transactioncontract;
        for(Iterator<TransactionContract> iterator = views.iterator(); iterator.hasNext(); transactioncontract.onGenericParameterLoaded(responsegenericparameter))
            transactioncontract = iterator.next();

        viewCommands.afterApply(transferperiodicitiessuccesscommand);
    }

    /**
     * Builds OperationDetailsFailedCommand, whose apply calls onConfigurationError, so a replay
     * matches this live call.
     */
    @Override
    public void onConfigurationError(String s, ErrorObj errorObj) {
        TransactionWorkflowView$$State.OperationDetailsFailedCommand operationdetailsfailedcommand = new TransactionWorkflowView$$State.OperationDetailsFailedCommand(s, errorObj);
        viewCommands.beforeApply(operationdetailsfailedcommand);
        if (hasNotView())
            return;
        TransactionContract transactioncontract;
        for(Iterator<TransactionContract> iterator = views.iterator(); iterator.hasNext(); transactioncontract.onConfigurationError(s, errorObj))
            transactioncontract = iterator.next();

        viewCommands.afterApply(operationdetailsfailedcommand);
    }

    /**
     * Builds SendSmsTokenFailedCommand for onOperationError; message and error pass through
     * unchanged.
     */
    @Override
    public void onOperationError(String s, ErrorObj errorObj) {
        TransactionWorkflowView$$State.SendSmsTokenFailedCommand sendsmstokenfailedcommand = new TransactionWorkflowView$$State.SendSmsTokenFailedCommand(s, errorObj);
        viewCommands.beforeApply(sendsmstokenfailedcommand);
        if (hasNotView())
            return;
        TransactionContract transactioncontract;
        for(Iterator<TransactionContract> iterator = views.iterator(); iterator.hasNext(); transactioncontract.onOperationError(s, errorObj))
            transactioncontract = iterator.next();

        viewCommands.afterApply(sendsmstokenfailedcommand);
    }

    /**
     * Detail responses are delivered live to each view and, if none is attached, held for the next
     * one.
     */
    @Override
    public void onOperationDetailLoaded(ResponseOperationDetail responseoperationdetail) {
        TransactionWorkflowView$$State.OperationDetailsSuccessCommand operationdetailssuccesscommand = new TransactionWorkflowView$$State.OperationDetailsSuccessCommand(responseoperationdetail);
        viewCommands.beforeApply(operationdetailssuccesscommand);
        if (hasNotView())
            return;
        TransactionContract transactioncontract;
        for(Iterator<TransactionContract> iterator = views.iterator(); iterator.hasNext(); transactioncontract.onOperationDetailLoaded(responseoperationdetail))
            transactioncontract = iterator.next();

        viewCommands.afterApply(operationdetailssuccesscommand);
    }

    /**
     * Builds TransferPeriodicitiesFailedCommand, which replays onOperationDetailError.
     */
    @Override
    public void onOperationDetailError(String s, ErrorObj errorObj) {
        TransactionWorkflowView$$State.TransferPeriodicitiesFailedCommand transferperiodicitiesfailedcommand = new TransactionWorkflowView$$State.TransferPeriodicitiesFailedCommand(s, errorObj);
        viewCommands.beforeApply(transferperiodicitiesfailedcommand);
        if (hasNotView())
            return;
        TransactionContract transactioncontract;
        for(Iterator<TransactionContract> iterator = views.iterator(); iterator.hasNext(); transactioncontract.onOperationDetailError(s, errorObj))
            transactioncontract = iterator.next();

        viewCommands.afterApply(transferperiodicitiesfailedcommand);
    }

    /**
     * hideLoading is forwarded whether or not showLoading was called first; no loading count is
     * kept.
     */
    @Override
    public void hideLoading() {
        TransactionWorkflowView$$State.HideLoadingCommand hideloadingcommand = new TransactionWorkflowView$$State.HideLoadingCommand();
        viewCommands.beforeApply(hideloadingcommand);
        // Early return leaves the queued hideLoading in place for the next view.
        if (hasNotView())
            return;
        TransactionContract transactioncontract;
        for(Iterator<TransactionContract> iterator = views.iterator(); iterator.hasNext(); transactioncontract.hideLoading())
            transactioncontract = iterator.next();

        viewCommands.afterApply(hideloadingcommand);
    }

    /**
     * Builds TransactionConfigurationFailedCommand, which replays onParameterError; the
     * configuration success path, onTransactionItemLoaded, uses
     * TransactionConfigurationSuccessCommand.
     */
    @Override
    public void onParameterError(String s, ErrorObj errorObj) {
        TransactionWorkflowView$$State.TransactionConfigurationFailedCommand transactionconfigurationfailedcommand = new TransactionWorkflowView$$State.TransactionConfigurationFailedCommand(s, errorObj);
        viewCommands.beforeApply(transactionconfigurationfailedcommand);
        if (hasNotView())
            return;
        TransactionContract transactioncontract;
        for(Iterator<TransactionContract> iterator = views.iterator(); iterator.hasNext(); transactioncontract.onParameterError(s, errorObj))
            transactioncontract = iterator.next();

        viewCommands.afterApply(transactionconfigurationfailedcommand);
    }

    /**
     * The configuration item reaches each attached view once, then afterApply lets the strategy
     * drop the command.
     */
    @Override
    public void onTransactionItemLoaded(TransactionConfigurationItem transactionconfigurationitem) {
        TransactionWorkflowView$$State.TransactionConfigurationSuccessCommand transactionconfigurationsuccesscommand = new TransactionWorkflowView$$State.TransactionConfigurationSuccessCommand(transactionconfigurationitem);
        viewCommands.beforeApply(transactionconfigurationsuccesscommand);
        if (hasNotView())
            return;
        TransactionContract transactioncontract;
        for(Iterator<TransactionContract> iterator = views.iterator(); iterator.hasNext(); transactioncontract.onTransactionItemLoaded(transactionconfigurationitem))
            transactioncontract = iterator.next();

        viewCommands.afterApply(transactionconfigurationsuccesscommand);
    }

    /**
     * Builds TransactionAuthenticationFailedCommand, which replays onTransactionItemError with the
     * same message and error.
     */
    @Override
    public void onTransactionItemError(String s, ErrorObj errorObj) {
        TransactionWorkflowView$$State.TransactionAuthenticationFailedCommand transactionauthenticationfailedcommand = new TransactionWorkflowView$$State.TransactionAuthenticationFailedCommand(s, errorObj);
        viewCommands.beforeApply(transactionauthenticationfailedcommand);
        if (hasNotView())
            return;
        TransactionContract transactioncontract;
        for(Iterator<TransactionContract> iterator = views.iterator(); iterator.hasNext(); transactioncontract.onTransactionItemError(s, errorObj))
            transactioncontract = iterator.next();

        viewCommands.afterApply(transactionauthenticationfailedcommand);
    }

    @Override
    public void showLoading() {
        TransactionWorkflowView$$State.ShowLoadingCommand showloadingcommand = new TransactionWorkflowView$$State.ShowLoadingCommand();
        viewCommands.beforeApply(showloadingcommand);
        // With no view attached, the command stays queued, so a view attaching later still gets
        // showLoading once.
        if (hasNotView())
            return;
        TransactionContract transactioncontract;
        for(Iterator<TransactionContract> iterator = views.iterator(); iterator.hasNext(); transactioncontract.showLoading())
            transactioncontract = iterator.next();

        viewCommands.afterApply(showloadingcommand);
    }

    /**
     * Builds TransactionIdNotAvailableCommand, which replays onSubmitStarted; no arguments are
     * stored.
     */
    @Override
    public void onSubmitStarted() {
        TransactionWorkflowView$$State.TransactionIdNotAvailableCommand transactionidnotavailablecommand = new TransactionWorkflowView$$State.TransactionIdNotAvailableCommand();
        viewCommands.beforeApply(transactionidnotavailablecommand);
        if (hasNotView())
            return;
        TransactionContract transactioncontract;
        // onSubmitStarted is forwarded with no arguments to each view in iteration order.
        for(Iterator<TransactionContract> iterator = views.iterator(); iterator.hasNext(); transactioncontract.onSubmitStarted())
            transactioncontract = iterator.next();

        viewCommands.afterApply(transactionidnotavailablecommand);
    }

    /**
     * Builds MatrixTokenRequiredPositionsFailedCommand, which replays onSubmitError with message
     * and error as given.
     */
    @Override
    public void onSubmitError(String s, ErrorObj errorObj) {
        TransactionWorkflowView$$State.MatrixTokenRequiredPositionsFailedCommand matrixtokenrequiredpositionsfailedcommand = new TransactionWorkflowView$$State.MatrixTokenRequiredPositionsFailedCommand(s, errorObj);
        viewCommands.beforeApply(matrixtokenrequiredpositionsfailedcommand);
        if (hasNotView())
            return;
        TransactionContract transactioncontract;
        for(Iterator<TransactionContract> iterator = views.iterator(); iterator.hasNext(); transactioncontract.onSubmitError(s, errorObj))
            transactioncontract = iterator.next();

        viewCommands.afterApply(matrixtokenrequiredpositionsfailedcommand);
    }

    /**
     * The same ArrayList object goes to live views and into the command, so no view gets a
     * separate copy.
     */
    @Override
    public void onAllowedTypesLoaded(ArrayList<String> arraylist) {
        TransactionWorkflowView$$State.MatrixTokenRequiredPositionsSuccessCommand matrixtokenrequiredpositionssuccesscommand = new TransactionWorkflowView$$State.MatrixTokenRequiredPositionsSuccessCommand(arraylist);
        viewCommands.beforeApply(matrixtokenrequiredpositionssuccesscommand);
        if (hasNotView())
            return;
        TransactionContract transactioncontract;
        for(Iterator<TransactionContract> iterator = views.iterator(); iterator.hasNext(); transactioncontract.onAllowedTypesLoaded(arraylist))
            transactioncontract = iterator.next();

        // Runs only after every attached view has received the list; the strategy then removes the
        // command.
        viewCommands.afterApply(matrixtokenrequiredpositionssuccesscommand);
    }
}
