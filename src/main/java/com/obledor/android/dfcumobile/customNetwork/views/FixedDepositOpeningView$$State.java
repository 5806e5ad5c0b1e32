/*
 * Queues and forwards every callback of the fixed-deposit opening screen through Moxy's view
 * state, so results can be reported whether or not a screen is attached. Each interface method
 * wraps its arguments in a matching ViewCommand and registers it with viewCommands.beforeApply. It
 * then calls the same method on every attached view and ends with afterApply. All commands use
 * OneExecutionStateStrategy: a command stays queued while no view is attached, is replayed when a
 * view attaches, and is dropped once it has run. The loading, product, information, months,
 * payment-plan, branches and opening callbacks all follow this one pattern.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import results.TransferResult;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.branches.ResponseBranches;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseFixedDepositInformation;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseFixedDepositProducts;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import retrofit2.Response;

/**
 * Sits between the caller and the real screens: callers invoke these methods, and views is the set
 * of screens the base class currently has attached.
 */
public class FixedDepositOpeningView$$State extends MvpViewState<FixedDepositOpeningView> implements FixedDepositOpeningView
{
    @Override
    public void hideLoading()
    {
        // The command is built first so the queue can hold it even when nothing is attached to
        // receive the call.
        ViewCommand<FixedDepositOpeningView> command = new HideLoadingCommand();
        // beforeApply must run before the early return. Otherwise a hideLoading issued while
        // detached would be lost, and a showLoading already queued could never be cleared.
        viewCommands.beforeApply(command);

        // With no view attached the method stops here and skips afterApply, so the command stays
        // queued and runs when a view next attaches.
        if (hasNotView()) {
            return;
        }

        // Each attached view is called directly rather than through command.apply; both lead to
        // the same view method.
        for (FixedDepositOpeningView view : views) {
            view.hideLoading();
        }

        // afterApply runs only after every view has been called and removes the command, so a
        // later re-attach does not deliver it a second time.
        viewCommands.afterApply(command);
    }

    @Override
    public void onFixedDepositInformationFailed(String errorMessage, ErrorObj errorObj)
    {
        // Both the message text and the ErrorObj are stored in the command, so a replay after
        // re-attach hands the view the same two values.
        ViewCommand<FixedDepositOpeningView> command = new OnFixedDepositInformationFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FixedDepositOpeningView view : views) {
            view.onFixedDepositInformationFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onFixedDepositInformationSuccess(ResponseFixedDepositInformation response)
    {
        // The command keeps a reference to the response object, not a copy, so any change made to
        // it before a replay is what the view sees.
        ViewCommand<FixedDepositOpeningView> command = new OnFixedDepositInformationSuccessCommand(response);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FixedDepositOpeningView view : views) {
            view.onFixedDepositInformationSuccess(response);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onFixedDepositProductsFailed(String errorMessage, ErrorObj errorObj)
    {
        // Product-list failures have their own command type, so they are queued apart from
        // information failures and replayed as a separate call.
        ViewCommand<FixedDepositOpeningView> command = new OnFixedDepositProductsFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FixedDepositOpeningView view : views) {
            view.onFixedDepositProductsFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onFixedDepositProductsSuccess(ResponseFixedDepositProducts response)
    {
        ViewCommand<FixedDepositOpeningView> command = new OnFixedDepositProductsSuccessCommand(response);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FixedDepositOpeningView view : views) {
            view.onFixedDepositProductsSuccess(response);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onGenericItemFailed(String errorMessage, ErrorObj errorObj)
    {
        // This failure carries only a message and an ErrorObj, with nothing that says which
        // ResponseGenericItem request it belongs to.
        ViewCommand<FixedDepositOpeningView> command = new OnGenericItemFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FixedDepositOpeningView view : views) {
            view.onGenericItemFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onGetMonthsSuccess(ResponseGenericItem response)
    {
        // Months and payment plans share the ResponseGenericItem type, so only the method and
        // command that carry them tell them apart.
        ViewCommand<FixedDepositOpeningView> command = new OnGetMonthsSuccessCommand(response);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FixedDepositOpeningView view : views) {
            view.onGetMonthsSuccess(response);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onGetPaymentPlansSuccess(ResponseGenericItem response)
    {
        ViewCommand<FixedDepositOpeningView> command = new OnGetPaymentPlansSuccessCommand(response);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FixedDepositOpeningView view : views) {
            view.onGetPaymentPlansSuccess(response);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onMakeFixedDepositOpeningFailed(String errorMessage, ErrorObj errorObj)
    {
        ViewCommand<FixedDepositOpeningView> command = new OnMakeFixedDepositOpeningFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FixedDepositOpeningView view : views) {
            view.onMakeFixedDepositOpeningFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onMakeFixedDepositOpeningSuccess(TransferResult response)
    {
        // The TransferResult is stored in the command unchanged and passed to each view as is.
        ViewCommand<FixedDepositOpeningView> command = new OnMakeFixedDepositOpeningSuccessCommand(response);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FixedDepositOpeningView view : views) {
            view.onMakeFixedDepositOpeningSuccess(response);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onSecondaryAccountOpeningBranchesFailed(String errorMessage, ErrorObj errorObj)
    {
        ViewCommand<FixedDepositOpeningView> command = new OnSecondaryAccountOpeningBranchesFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FixedDepositOpeningView view : views) {
            view.onSecondaryAccountOpeningBranchesFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onSecondaryAccountOpeningBranchesSuccess(Response<ResponseBranches> response)
    {
        // The view receives the whole retrofit Response, including status code and headers, not
        // just the ResponseBranches body. The command holds that same Response for replay.
        ViewCommand<FixedDepositOpeningView> command = new OnSecondaryAccountOpeningBranchesSuccessCommand(response);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FixedDepositOpeningView view : views) {
            view.onSecondaryAccountOpeningBranchesSuccess(response);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading()
    {
        // Queued commands replay in the order they were added, so a showLoading queued while
        // detached and followed by a queued hideLoading leaves the indicator hidden after
        // re-attach.
        ViewCommand<FixedDepositOpeningView> command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FixedDepositOpeningView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds the opening result until it can be delivered; apply is what the view state calls when
     * replaying this command on a newly attached view.
     */
    public class OnMakeFixedDepositOpeningSuccessCommand extends ViewCommand<FixedDepositOpeningView>
    {
        public final TransferResult output;

        OnMakeFixedDepositOpeningSuccessCommand(TransferResult output)
        {
            // The first argument is the command's tag, and the second selects the strategy that
            // decides how beforeApply and afterApply treat the command in the queue.
            super("onMakeFixedDepositOpeningSuccess", OneExecutionStateStrategy.class);
            this.output = output;
        }

        @Override
        public void apply(FixedDepositOpeningView view)
        {
            view.onMakeFixedDepositOpeningSuccess(output);
        }
    }


    /**
     * Both failure values are public final fields, fixed at construction and read again on each
     * replay.
     */
    public class OnMakeFixedDepositOpeningFailedCommand extends ViewCommand<FixedDepositOpeningView>
    {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnMakeFixedDepositOpeningFailedCommand(String errorMessage, ErrorObj errorObj)
        {
            super("onMakeFixedDepositOpeningFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(FixedDepositOpeningView view)
        {
            view.onMakeFixedDepositOpeningFailed(errorMessage, errorObj);
        }
    }


    public class OnFixedDepositProductsSuccessCommand extends ViewCommand<FixedDepositOpeningView>
    {
        public final ResponseFixedDepositProducts output;

        OnFixedDepositProductsSuccessCommand(ResponseFixedDepositProducts output)
        {
            super("onFixedDepositProductsSuccess", OneExecutionStateStrategy.class);
            this.output = output;
        }

        @Override
        public void apply(FixedDepositOpeningView view)
        {
            view.onFixedDepositProductsSuccess(output);
        }
    }


    public class OnFixedDepositProductsFailedCommand extends ViewCommand<FixedDepositOpeningView>
    {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnFixedDepositProductsFailedCommand(String errorMessage, ErrorObj errorObj)
        {
            super("onFixedDepositProductsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(FixedDepositOpeningView view)
        {
            view.onFixedDepositProductsFailed(errorMessage, errorObj);
        }
    }


    public class OnFixedDepositInformationSuccessCommand extends ViewCommand<FixedDepositOpeningView>
    {
        public final ResponseFixedDepositInformation output;

        OnFixedDepositInformationSuccessCommand(ResponseFixedDepositInformation output)
        {
            super("onFixedDepositInformationSuccess", OneExecutionStateStrategy.class);
            this.output = output;
        }

        @Override
        public void apply(FixedDepositOpeningView view)
        {
            view.onFixedDepositInformationSuccess(output);
        }
    }


    public class OnFixedDepositInformationFailedCommand extends ViewCommand<FixedDepositOpeningView>
    {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnFixedDepositInformationFailedCommand(String errorMessage, ErrorObj errorObj)
        {
            super("onFixedDepositInformationFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(FixedDepositOpeningView view)
        {
            view.onFixedDepositInformationFailed(errorMessage, errorObj);
        }
    }


    /**
     * The stored Response is passed through to the view untouched, so the view does any status
     * checks or body reading itself.
     */
    public class OnSecondaryAccountOpeningBranchesSuccessCommand extends ViewCommand<FixedDepositOpeningView>
    {
        public final Response<ResponseBranches> response;

        OnSecondaryAccountOpeningBranchesSuccessCommand(Response<ResponseBranches> response)
        {
            super("onSecondaryAccountOpeningBranchesSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(FixedDepositOpeningView view)
        {
            view.onSecondaryAccountOpeningBranchesSuccess(response);
        }
    }


    public class OnSecondaryAccountOpeningBranchesFailedCommand extends ViewCommand<FixedDepositOpeningView>
    {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnSecondaryAccountOpeningBranchesFailedCommand(String errorMessage, ErrorObj errorObj)
        {
            super("onSecondaryAccountOpeningBranchesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(FixedDepositOpeningView view)
        {
            view.onSecondaryAccountOpeningBranchesFailed(errorMessage, errorObj);
        }
    }


    public class OnGenericItemFailedCommand extends ViewCommand<FixedDepositOpeningView>
    {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGenericItemFailedCommand(String errorMessage, ErrorObj errorObj)
        {
            super("onGenericItemFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(FixedDepositOpeningView view)
        {
            view.onGenericItemFailed(errorMessage, errorObj);
        }
    }


    /**
     * body has the same ResponseGenericItem type as in OnGetMonthsSuccessCommand; only the view
     * method that apply calls is different.
     */
    public class OnGetPaymentPlansSuccessCommand extends ViewCommand<FixedDepositOpeningView>
    {
        public final ResponseGenericItem body;

        OnGetPaymentPlansSuccessCommand(ResponseGenericItem body)
        {
            super("onGetPaymentPlansSuccess", OneExecutionStateStrategy.class);
            this.body = body;
        }

        @Override
        public void apply(FixedDepositOpeningView view)
        {
            view.onGetPaymentPlansSuccess(body);
        }
    }


    public class OnGetMonthsSuccessCommand extends ViewCommand<FixedDepositOpeningView>
    {
        public final ResponseGenericItem body;

        OnGetMonthsSuccessCommand(ResponseGenericItem body)
        {
            super("onGetMonthsSuccess", OneExecutionStateStrategy.class);
            this.body = body;
        }

        @Override
        public void apply(FixedDepositOpeningView view)
        {
            view.onGetMonthsSuccess(body);
        }
    }


    /**
     * No fields are needed because showLoading takes no arguments, so every queued instance calls
     * the view the same way.
     */
    public class ShowLoadingCommand extends ViewCommand<FixedDepositOpeningView>
    {
        ShowLoadingCommand()
        {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FixedDepositOpeningView view)
        {
            view.showLoading();
        }
    }


    /**
     * Mirrors ShowLoadingCommand and relies on queue order to cancel a showLoading that is
     * replayed before it.
     */
    public class HideLoadingCommand extends ViewCommand<FixedDepositOpeningView>
    {
        HideLoadingCommand()
        {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FixedDepositOpeningView view)
        {
            view.hideLoading();
        }
    }


}
