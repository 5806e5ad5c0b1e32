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
 * View state for TransactionContract views across the transaction workflow: id check, operation
 * details, periodicities, matrix and SMS tokens, authentication and configuration. Every callback
 * becomes a one-shot command. Results that come back while no view is attached are queued in
 * arrival order and applied once to the next view that attaches.
 */
public class TransactionWorkflowView$$State extends MvpViewState<TransactionContract> implements TransactionContract {


    /**
     * Carries no data. Replay only repeats the signal, so a view that needs more state must
     * already hold it or ask for it again.
     */
    public class TransactionIdAvailableCommand extends ViewCommand<TransactionContract> {

        @Override
        public void apply(TransactionContract transactioncontract) {
            transactioncontract.onTransactionIdAvailable();
        }

        /**
         * Available and not-available are separate commands with separate tags. Both can be queued
         * while detached and will replay in the order they arrived, not collapse into the latest
         * one.
         */
        TransactionIdAvailableCommand() {
            super("onTransactionIdAvailable", OneExecutionStateStrategy.class);
        }
    }


    public class TransactionIdNotAvailableCommand extends ViewCommand<TransactionContract> {

        @Override
        public void apply(TransactionContract transactioncontract) {
            transactioncontract.onTransactionIdNotAvailable();
        }

        TransactionIdNotAvailableCommand() {
            super("onTransactionIdNotAvailable", OneExecutionStateStrategy.class);
        }
    }


    /**
     * The message and ErrorObj are kept as given, null included. Replay passes them unchanged to
     * onTransactionIdValidationFailed.
     */
    public class TransactionIdValidationFailedCommand extends ViewCommand<TransactionContract> {

        public final String message;
        public final ErrorObj error;

        @Override
        public void apply(TransactionContract transactioncontract) {
            transactioncontract.onTransactionIdValidationFailed(message, error);
        }

        TransactionIdValidationFailedCommand(String s, ErrorObj errorObj) {
            super("onTransactionIdValidationFailed", OneExecutionStateStrategy.class);
            message = s;
            error = errorObj;
        }
    }


    public class OperationDetailsSuccessCommand extends ViewCommand<TransactionContract> {

        public final ResponseOperationDetail detail;

        @Override
        public void apply(TransactionContract transactioncontract) {
            transactioncontract.onGetOperationDetailsSuccess(detail);
        }

        OperationDetailsSuccessCommand(ResponseOperationDetail responseoperationdetail) {
            super("onGetOperationDetailsSuccess", OneExecutionStateStrategy.class);
            detail = responseoperationdetail;
        }
    }


    public class OperationDetailsFailedCommand extends ViewCommand<TransactionContract> {

        public final String message;
        public final ErrorObj error;

        @Override
        public void apply(TransactionContract transactioncontract) {
            transactioncontract.onGetOperationDetailsFailed(message, error);
        }

        OperationDetailsFailedCommand(String s, ErrorObj errorObj) {
            super("onGetOperationDetailsFailed", OneExecutionStateStrategy.class);
            message = s;
            error = errorObj;
        }
    }


    /**
     * Holds the ResponseGenericParameter reference it was built with. A replay delivers that same
     * object.
     */
    public class TransferPeriodicitiesSuccessCommand extends ViewCommand<TransactionContract> {

        public final ResponseGenericParameter parameter;

        @Override
        public void apply(TransactionContract transactioncontract) {
            transactioncontract.onGetTransferPeriodicitiesSuccess(parameter);
        }

        TransferPeriodicitiesSuccessCommand(ResponseGenericParameter responsegenericparameter) {
            super("onGetTransferPeriodicitiesSuccess", OneExecutionStateStrategy.class);
            parameter = responsegenericparameter;
        }
    }


    public class TransferPeriodicitiesFailedCommand extends ViewCommand<TransactionContract> {

        public final String message;
        public final ErrorObj error;

        @Override
        public void apply(TransactionContract transactioncontract) {
            transactioncontract.onGetTransferPeriodicitiesFailed(message, error);
        }

        TransferPeriodicitiesFailedCommand(String s, ErrorObj errorObj) {
            super("onGetTransferPeriodicitiesFailed", OneExecutionStateStrategy.class);
            message = s;
            error = errorObj;
        }
    }


    /**
     * The list is stored by reference, not copied here. Items added or removed after this call
     * show up when the command is replayed to a later view.
     */
    public class MatrixTokenRequiredPositionsSuccessCommand extends ViewCommand<TransactionContract> {

        public final ArrayList<String> tokens;

        @Override
        public void apply(TransactionContract transactioncontract) {
            transactioncontract.onMatrixTokenRequiredPositionsSuccess(tokens);
        }

        MatrixTokenRequiredPositionsSuccessCommand(ArrayList<String> arraylist) {
            // The tag is only an identifier. Delivery is decided by apply() and the strategy class
            // passed alongside it.
            super("onMatrixTokenRequiredPositionsSuccess", OneExecutionStateStrategy.class);
            tokens = arraylist;
        }
    }


    public class MatrixTokenRequiredPositionsFailedCommand extends ViewCommand<TransactionContract> {

        public final String message;
        public final ErrorObj error;

        @Override
        public void apply(TransactionContract transactioncontract) {
            transactioncontract.onMatrixTokenRequiredPositionsFailed(message, error);
        }

        MatrixTokenRequiredPositionsFailedCommand(String s, ErrorObj errorObj) {
            super("onMatrixTokenRequiredPositionsFailed", OneExecutionStateStrategy.class);
            message = s;
            error = errorObj;
        }
    }


    /**
     * The SMS token response and the matrix token positions travel as separate commands. When both
     * are pending, the view receives them in the order the presenter reported them.
     */
    public class SendSmsTokenSuccessCommand extends ViewCommand<TransactionContract> {

        public final ResponseSendSmsToken token;

        @Override
        public void apply(TransactionContract transactioncontract) {
            transactioncontract.onSendSmsTokenSuccess(token);
        }

        SendSmsTokenSuccessCommand(ResponseSendSmsToken responsesendsmstoken) {
            super("onSendSmsTokenSuccess", OneExecutionStateStrategy.class);
            token = responsesendsmstoken;
        }
    }


    public class SendSmsTokenFailedCommand extends ViewCommand<TransactionContract> {

        public final String message;
        public final ErrorObj error;

        @Override
        public void apply(TransactionContract transactioncontract) {
            transactioncontract.onSendSmsTokenFailed(message, error);
        }

        SendSmsTokenFailedCommand(String s, ErrorObj errorObj) {
            super("onSendSmsTokenFailed", OneExecutionStateStrategy.class);
            message = s;
            error = errorObj;
        }
    }


    /**
     * The class name differs from the callback it drives. apply() calls
     * onTransactionAuthenticationServiceSuccess, which is the method a view must implement.
     */
    public class TransactionAuthenticationSuccessCommand extends ViewCommand<TransactionContract> {

        public final TransactionAuthenticationResult authentication;

        @Override
        public void apply(TransactionContract transactioncontract) {
            transactioncontract.onTransactionAuthenticationServiceSuccess(authentication);
        }

        TransactionAuthenticationSuccessCommand(TransactionAuthenticationResult transactionauthenticationresult) {
            super("onTransactionAuthenticationServiceSuccess", OneExecutionStateStrategy.class);
            authentication = transactionauthenticationresult;
        }
    }


    public class TransactionAuthenticationFailedCommand extends ViewCommand<TransactionContract> {

        public final String message;
        public final ErrorObj error;

        @Override
        public void apply(TransactionContract transactioncontract) {
            transactioncontract.onTransactionAuthenticationServiceFailed(message, error);
        }

        TransactionAuthenticationFailedCommand(String s, ErrorObj errorObj) {
            super("onTransactionAuthenticationServiceFailed", OneExecutionStateStrategy.class);
            message = s;
            error = errorObj;
        }
    }


    /**
     * Configuration failure and success are declared in the opposite order to the other pairs.
     * Declaration order has no effect; only call order decides queue order.
     */
    public class TransactionConfigurationFailedCommand extends ViewCommand<TransactionContract> {

        public final String message;
        public final ErrorObj error;

        @Override
        public void apply(TransactionContract transactioncontract) {
            transactioncontract.onTransactionConfigurationFailed(message, error);
        }

        TransactionConfigurationFailedCommand(String s, ErrorObj errorObj) {
            super("onTransactionConfigurationFailed", OneExecutionStateStrategy.class);
            message = s;
            error = errorObj;
        }
    }


    public class TransactionConfigurationSuccessCommand extends ViewCommand<TransactionContract> {

        public final TransactionConfigurationItem item;

        @Override
        public void apply(TransactionContract transactioncontract) {
            transactioncontract.onTransactionConfigurationSuccess(item);
        }

        TransactionConfigurationSuccessCommand(TransactionConfigurationItem transactionconfigurationitem) {
            super("onTransactionConfigurationSuccess", OneExecutionStateStrategy.class);
            item = transactionconfigurationitem;
        }
    }


    /**
     * Loading commands use the same one-shot strategy as results. A detached view gets every
     * queued show and hide replayed in sequence, so its final state follows the last call.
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
     * Each override below repeats one order: record the command, return early with no view,
     * otherwise call every attached view, then let the strategy clear it.
     */
    @Override
    public void onSendSmsTokenSuccess(ResponseSendSmsToken responsesendsmstoken) {
        TransactionWorkflowView$$State.SendSmsTokenSuccessCommand sendsmstokensuccesscommand = new TransactionWorkflowView$$State.SendSmsTokenSuccessCommand(responsesendsmstoken);
        // beforeApply runs before the view check, so an SMS result that arrives while the screen
        // is detached is still recorded.
        viewCommands.beforeApply(sendsmstokensuccesscommand);
        // Returning without afterApply keeps the command queued until a view attaches. At that
        // point it is applied once and removed.
        if (hasNotView())
            return;
        TransactionContract transactioncontract;
        // Live views are called directly with the original argument, not through the command. If a
        // view throws, views after it are skipped and the command stays queued.
        for(Iterator<TransactionContract> iterator = views.iterator(); iterator.hasNext(); transactioncontract.onSendSmsTokenSuccess(responsesendsmstoken))
            transactioncontract = iterator.next();

        // afterApply must follow delivery. For OneExecutionStateStrategy it removes the command so
        // it is never shown twice.
        viewCommands.afterApply(sendsmstokensuccesscommand);
    }

    @Override
    public void onTransactionIdValidationFailed(String s, ErrorObj errorObj) {
        TransactionWorkflowView$$State.TransactionIdValidationFailedCommand transactionidvalidationfailedcommand = new TransactionWorkflowView$$State.TransactionIdValidationFailedCommand(s, errorObj);
        viewCommands.beforeApply(transactionidvalidationfailedcommand);
        if (hasNotView())
            return;
        TransactionContract transactioncontract;
        for(Iterator<TransactionContract> iterator = views.iterator(); iterator.hasNext(); transactioncontract.onTransactionIdValidationFailed(s, errorObj))
            transactioncontract = iterator.next();

        viewCommands.afterApply(transactionidvalidationfailedcommand);
    }

    @Override
    public void onTransactionAuthenticationServiceSuccess(TransactionAuthenticationResult transactionauthenticationresult) {
        TransactionWorkflowView$$State.TransactionAuthenticationSuccessCommand transactionauthenticationsuccesscommand = new TransactionWorkflowView$$State.TransactionAuthenticationSuccessCommand(transactionauthenticationresult);
        viewCommands.beforeApply(transactionauthenticationsuccesscommand);
        if (hasNotView())
            return;
        TransactionContract transactioncontract;
        for(Iterator<TransactionContract> iterator = views.iterator(); iterator.hasNext(); transactioncontract.onTransactionAuthenticationServiceSuccess(transactionauthenticationresult))
            transactioncontract = iterator.next();

        viewCommands.afterApply(transactionauthenticationsuccesscommand);
    }

    @Override
    public void onTransactionIdAvailable() {
        // No-argument callbacks still build a command, so a detached view can learn that the
        // transaction id is available.
        TransactionWorkflowView$$State.TransactionIdAvailableCommand transactionidavailablecommand = new TransactionWorkflowView$$State.TransactionIdAvailableCommand();
        viewCommands.beforeApply(transactionidavailablecommand);
        if (hasNotView())
            return;
        TransactionContract transactioncontract;
        for(Iterator<TransactionContract> iterator = views.iterator(); iterator.hasNext(); transactioncontract.onTransactionIdAvailable())
            transactioncontract = iterator.next();

        viewCommands.afterApply(transactionidavailablecommand);
    }

    @Override
    public void onGetTransferPeriodicitiesSuccess(ResponseGenericParameter responsegenericparameter) {
        TransactionWorkflowView$$State.TransferPeriodicitiesSuccessCommand transferperiodicitiessuccesscommand = new TransactionWorkflowView$$State.TransferPeriodicitiesSuccessCommand(responsegenericparameter);
        viewCommands.beforeApply(transferperiodicitiessuccesscommand);
        if (hasNotView())
            return;
        TransactionContract transactioncontract;
        for(Iterator<TransactionContract> iterator = views.iterator(); iterator.hasNext(); transactioncontract.onGetTransferPeriodicitiesSuccess(responsegenericparameter))
            transactioncontract = iterator.next();

        viewCommands.afterApply(transferperiodicitiessuccesscommand);
    }

    @Override
    public void onGetOperationDetailsFailed(String s, ErrorObj errorObj) {
        TransactionWorkflowView$$State.OperationDetailsFailedCommand operationdetailsfailedcommand = new TransactionWorkflowView$$State.OperationDetailsFailedCommand(s, errorObj);
        viewCommands.beforeApply(operationdetailsfailedcommand);
        if (hasNotView())
            return;
        TransactionContract transactioncontract;
        for(Iterator<TransactionContract> iterator = views.iterator(); iterator.hasNext(); transactioncontract.onGetOperationDetailsFailed(s, errorObj))
            transactioncontract = iterator.next();

        viewCommands.afterApply(operationdetailsfailedcommand);
    }

    @Override
    public void onSendSmsTokenFailed(String s, ErrorObj errorObj) {
        TransactionWorkflowView$$State.SendSmsTokenFailedCommand sendsmstokenfailedcommand = new TransactionWorkflowView$$State.SendSmsTokenFailedCommand(s, errorObj);
        viewCommands.beforeApply(sendsmstokenfailedcommand);
        if (hasNotView())
            return;
        TransactionContract transactioncontract;
        for(Iterator<TransactionContract> iterator = views.iterator(); iterator.hasNext(); transactioncontract.onSendSmsTokenFailed(s, errorObj))
            transactioncontract = iterator.next();

        viewCommands.afterApply(sendsmstokenfailedcommand);
    }

    @Override
    public void onGetOperationDetailsSuccess(ResponseOperationDetail responseoperationdetail) {
        TransactionWorkflowView$$State.OperationDetailsSuccessCommand operationdetailssuccesscommand = new TransactionWorkflowView$$State.OperationDetailsSuccessCommand(responseoperationdetail);
        viewCommands.beforeApply(operationdetailssuccesscommand);
        if (hasNotView())
            return;
        TransactionContract transactioncontract;
        for(Iterator<TransactionContract> iterator = views.iterator(); iterator.hasNext(); transactioncontract.onGetOperationDetailsSuccess(responseoperationdetail))
            transactioncontract = iterator.next();

        viewCommands.afterApply(operationdetailssuccesscommand);
    }

    @Override
    public void onGetTransferPeriodicitiesFailed(String s, ErrorObj errorObj) {
        TransactionWorkflowView$$State.TransferPeriodicitiesFailedCommand transferperiodicitiesfailedcommand = new TransactionWorkflowView$$State.TransferPeriodicitiesFailedCommand(s, errorObj);
        viewCommands.beforeApply(transferperiodicitiesfailedcommand);
        if (hasNotView())
            return;
        TransactionContract transactioncontract;
        for(Iterator<TransactionContract> iterator = views.iterator(); iterator.hasNext(); transactioncontract.onGetTransferPeriodicitiesFailed(s, errorObj))
            transactioncontract = iterator.next();

        viewCommands.afterApply(transferperiodicitiesfailedcommand);
    }

    @Override
    public void hideLoading() {
        TransactionWorkflowView$$State.HideLoadingCommand hideloadingcommand = new TransactionWorkflowView$$State.HideLoadingCommand();
        viewCommands.beforeApply(hideloadingcommand);
        if (hasNotView())
            return;
        TransactionContract transactioncontract;
        for(Iterator<TransactionContract> iterator = views.iterator(); iterator.hasNext(); transactioncontract.hideLoading())
            transactioncontract = iterator.next();

        viewCommands.afterApply(hideloadingcommand);
    }

    @Override
    public void onTransactionConfigurationFailed(String s, ErrorObj errorObj) {
        TransactionWorkflowView$$State.TransactionConfigurationFailedCommand transactionconfigurationfailedcommand = new TransactionWorkflowView$$State.TransactionConfigurationFailedCommand(s, errorObj);
        viewCommands.beforeApply(transactionconfigurationfailedcommand);
        if (hasNotView())
            return;
        TransactionContract transactioncontract;
        for(Iterator<TransactionContract> iterator = views.iterator(); iterator.hasNext(); transactioncontract.onTransactionConfigurationFailed(s, errorObj))
            transactioncontract = iterator.next();

        viewCommands.afterApply(transactionconfigurationfailedcommand);
    }

    @Override
    public void onTransactionConfigurationSuccess(TransactionConfigurationItem transactionconfigurationitem) {
        TransactionWorkflowView$$State.TransactionConfigurationSuccessCommand transactionconfigurationsuccesscommand = new TransactionWorkflowView$$State.TransactionConfigurationSuccessCommand(transactionconfigurationitem);
        viewCommands.beforeApply(transactionconfigurationsuccesscommand);
        if (hasNotView())
            return;
        TransactionContract transactioncontract;
        for(Iterator<TransactionContract> iterator = views.iterator(); iterator.hasNext(); transactioncontract.onTransactionConfigurationSuccess(transactionconfigurationitem))
            transactioncontract = iterator.next();

        viewCommands.afterApply(transactionconfigurationsuccesscommand);
    }

    @Override
    public void onTransactionAuthenticationServiceFailed(String s, ErrorObj errorObj) {
        TransactionWorkflowView$$State.TransactionAuthenticationFailedCommand transactionauthenticationfailedcommand = new TransactionWorkflowView$$State.TransactionAuthenticationFailedCommand(s, errorObj);
        viewCommands.beforeApply(transactionauthenticationfailedcommand);
        if (hasNotView())
            return;
        TransactionContract transactioncontract;
        for(Iterator<TransactionContract> iterator = views.iterator(); iterator.hasNext(); transactioncontract.onTransactionAuthenticationServiceFailed(s, errorObj))
            transactioncontract = iterator.next();

        viewCommands.afterApply(transactionauthenticationfailedcommand);
    }

    @Override
    public void showLoading() {
        TransactionWorkflowView$$State.ShowLoadingCommand showloadingcommand = new TransactionWorkflowView$$State.ShowLoadingCommand();
        viewCommands.beforeApply(showloadingcommand);
        if (hasNotView())
            return;
        TransactionContract transactioncontract;
        for(Iterator<TransactionContract> iterator = views.iterator(); iterator.hasNext(); transactioncontract.showLoading())
            transactioncontract = iterator.next();

        viewCommands.afterApply(showloadingcommand);
    }

    @Override
    public void onTransactionIdNotAvailable() {
        TransactionWorkflowView$$State.TransactionIdNotAvailableCommand transactionidnotavailablecommand = new TransactionWorkflowView$$State.TransactionIdNotAvailableCommand();
        viewCommands.beforeApply(transactionidnotavailablecommand);
        if (hasNotView())
            return;
        TransactionContract transactioncontract;
        for(Iterator<TransactionContract> iterator = views.iterator(); iterator.hasNext(); transactioncontract.onTransactionIdNotAvailable())
            transactioncontract = iterator.next();

        viewCommands.afterApply(transactionidnotavailablecommand);
    }

    @Override
    public void onMatrixTokenRequiredPositionsFailed(String s, ErrorObj errorObj) {
        TransactionWorkflowView$$State.MatrixTokenRequiredPositionsFailedCommand matrixtokenrequiredpositionsfailedcommand = new TransactionWorkflowView$$State.MatrixTokenRequiredPositionsFailedCommand(s, errorObj);
        viewCommands.beforeApply(matrixtokenrequiredpositionsfailedcommand);
        if (hasNotView())
            return;
        TransactionContract transactioncontract;
        for(Iterator<TransactionContract> iterator = views.iterator(); iterator.hasNext(); transactioncontract.onMatrixTokenRequiredPositionsFailed(s, errorObj))
            transactioncontract = iterator.next();

        viewCommands.afterApply(matrixtokenrequiredpositionsfailedcommand);
    }

    @Override
    public void onMatrixTokenRequiredPositionsSuccess(ArrayList<String> arraylist) {
        // The same list reference reaches live views now and is stored in the command for replay.
        // Both see any change made to the list later.
        TransactionWorkflowView$$State.MatrixTokenRequiredPositionsSuccessCommand matrixtokenrequiredpositionssuccesscommand = new TransactionWorkflowView$$State.MatrixTokenRequiredPositionsSuccessCommand(arraylist);
        viewCommands.beforeApply(matrixtokenrequiredpositionssuccesscommand);
        if (hasNotView())
            return;
        TransactionContract transactioncontract;
        for(Iterator<TransactionContract> iterator = views.iterator(); iterator.hasNext(); transactioncontract.onMatrixTokenRequiredPositionsSuccess(arraylist))
            transactioncontract = iterator.next();

        viewCommands.afterApply(matrixtokenrequiredpositionssuccesscommand);
    }
}
