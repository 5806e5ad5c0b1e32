/*
 * Queues and forwards the results of the saving-account-opening screen's requests as a Moxy view
 * state. It covers the loading pair and five success and failure pairs: saving account
 * information, saving account products, current account products, the opening itself, and
 * secondary-account branches. Each method creates a command holding its arguments, records it with
 * viewCommands, and delivers live to every attached view. It then calls afterApply, which under
 * the one-execution strategy drops the command. When no view is attached, the command is left
 * queued and applied once later. The command classes are inner classes, so each instance also
 * keeps a reference to this state object while queued.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import results.TransferResult;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.branches.ResponseBranches;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseCurrentAccountProducts;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseSavingAccountInformation;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseSavingAccountProducts;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import retrofit2.Response;

public class SavingAccountOpeningView$$State extends MvpViewState<com.obledor.android.dfcumobile.customNetwork.views.SavingAccountOpeningView> implements com.obledor.android.dfcumobile.customNetwork.views.SavingAccountOpeningView
{

    /**
     * Replays hideLoading on one view. It has no fields because hideLoading takes no arguments.
     */
    public class HideLoadingCommand extends ViewCommand<com.obledor.android.dfcumobile.customNetwork.views.SavingAccountOpeningView>
    {
        HideLoadingCommand()
        {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.obledor.android.dfcumobile.customNetwork.views.SavingAccountOpeningView mvpView)
        {
            mvpView.hideLoading();
        }
    }

    @Override
    public void hideLoading()
    {
        HideLoadingCommand command = new HideLoadingCommand();
        // Queued first so a detached screen still receives hideLoading on reattach. Otherwise it
        // could stay showing a loader after the request finished.
        viewCommands.beforeApply(command);

        // No attached view: the command stays in the queue because afterApply is skipped.
        if (hasNotView()) {
            return;
        }

        for(com.obledor.android.dfcumobile.customNetwork.views.SavingAccountOpeningView view : views)
        {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Failure for the current-account products request. The tag string differs from every other
     * command here, so queue entries for different requests stay distinguishable.
     */
    public class OnCurrentAccountProductsFailedCommand extends ViewCommand<com.obledor.android.dfcumobile.customNetwork.views.SavingAccountOpeningView>
    {
        public final java.lang.String errorMessage;
        public final com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj;


        OnCurrentAccountProductsFailedCommand(java.lang.String errorMessage, com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj)
        {
            // The string matches the view method name, which makes it the key for this request's
            // failure in the queue.
            super("onCurrentAccountProductsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(com.obledor.android.dfcumobile.customNetwork.views.SavingAccountOpeningView mvpView)
        {
            mvpView.onCurrentAccountProductsFailed(errorMessage, errorObj);
        }
    }

    @Override
    public void onCurrentAccountProductsFailed(java.lang.String tag, com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj)
    {
        OnCurrentAccountProductsFailedCommand command = new OnCurrentAccountProductsFailedCommand(tag, errorObj);
        // Must run before the view check, so a failure raised while the screen is detached is
        // still delivered later.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for(com.obledor.android.dfcumobile.customNetwork.views.SavingAccountOpeningView view : views)
        {
            view.onCurrentAccountProductsFailed(tag, errorObj);
        }

        // Removes the delivered failure so a view attaching later does not show it again.
        viewCommands.afterApply(command);
    }

    /**
     * Stores the current-account products response under body. It is a single final reference, so
     * replay hands the view the same object the live call did.
     */
    public class OnCurrentAccountProductsSuccessCommand extends ViewCommand<com.obledor.android.dfcumobile.customNetwork.views.SavingAccountOpeningView>
    {
        public final com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseCurrentAccountProducts body;


        OnCurrentAccountProductsSuccessCommand(com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseCurrentAccountProducts body)
        {
            super("onCurrentAccountProductsSuccess", OneExecutionStateStrategy.class);
            this.body = body;
        }

        @Override
        public void apply(com.obledor.android.dfcumobile.customNetwork.views.SavingAccountOpeningView mvpView)
        {
            mvpView.onCurrentAccountProductsSuccess(body);
        }
    }

    /**
     * The parameter is named body here but output in the interface, so the name alone does not
     * identify the argument.
     */
    @Override
    public void onCurrentAccountProductsSuccess(com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseCurrentAccountProducts body)
    {
        OnCurrentAccountProductsSuccessCommand command = new OnCurrentAccountProductsSuccessCommand(body);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for(com.obledor.android.dfcumobile.customNetwork.views.SavingAccountOpeningView view : views)
        {
            view.onCurrentAccountProductsSuccess(body);
        }

        // Clears the success after live delivery so the product list is not reapplied on a later
        // attach.
        viewCommands.afterApply(command);
    }

    /**
     * Failure of the opening request itself. It stores the caller's tag as errorMessage and passes
     * it back first on replay.
     */
    public class OnMakeSavingAccountOpeningFailedCommand extends ViewCommand<com.obledor.android.dfcumobile.customNetwork.views.SavingAccountOpeningView>
    {
        public final java.lang.String errorMessage;
        public final com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj;


        OnMakeSavingAccountOpeningFailedCommand(java.lang.String errorMessage, com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj)
        {
            super("onMakeSavingAccountOpeningFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(com.obledor.android.dfcumobile.customNetwork.views.SavingAccountOpeningView mvpView)
        {
            mvpView.onMakeSavingAccountOpeningFailed(errorMessage, errorObj);
        }
    }

    @Override
    public void onMakeSavingAccountOpeningFailed(java.lang.String tag, com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj)
    {
        OnMakeSavingAccountOpeningFailedCommand command = new OnMakeSavingAccountOpeningFailedCommand(tag, errorObj);
        // Kept in the queue before delivery, so an opening failure that arrives while detached is
        // still applied once when a view attaches.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for(com.obledor.android.dfcumobile.customNetwork.views.SavingAccountOpeningView view : views)
        {
            view.onMakeSavingAccountOpeningFailed(tag, errorObj);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Success of the opening request. It carries a TransferResult rather than a response object,
     * so the view receives whatever result the caller built.
     */
    public class OnMakeSavingAccountOpeningSuccessCommand extends ViewCommand<com.obledor.android.dfcumobile.customNetwork.views.SavingAccountOpeningView>
    {
        public final results.TransferResult output;


        OnMakeSavingAccountOpeningSuccessCommand(results.TransferResult output)
        {
            super("onMakeSavingAccountOpeningSuccess", OneExecutionStateStrategy.class);
            // The value is kept as the argument was passed. A null output is queued and replayed
            // as null, since nothing here checks it.
            this.output = output;
        }

        @Override
        public void apply(com.obledor.android.dfcumobile.customNetwork.views.SavingAccountOpeningView mvpView)
        {
            mvpView.onMakeSavingAccountOpeningSuccess(output);
        }
    }

    @Override
    public void onMakeSavingAccountOpeningSuccess(results.TransferResult output)
    {
        OnMakeSavingAccountOpeningSuccessCommand command = new OnMakeSavingAccountOpeningSuccessCommand(output);
        // The opening result is recorded before the view check. Without that, a result arriving
        // during a detached period would never reach the screen.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for(com.obledor.android.dfcumobile.customNetwork.views.SavingAccountOpeningView view : views)
        {
            view.onMakeSavingAccountOpeningSuccess(output);
        }

        // Drops the opening result once shown live, so the success is applied at most once per
        // call.
        viewCommands.afterApply(command);
    }

    /**
     * Failure of the saving-account information request, replayed with the same tag and ErrorObj
     * references that were passed in.
     */
    public class OnSavingAccountInformationFailedCommand extends ViewCommand<com.obledor.android.dfcumobile.customNetwork.views.SavingAccountOpeningView>
    {
        public final java.lang.String errorMessage;
        public final com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj;


        OnSavingAccountInformationFailedCommand(java.lang.String errorMessage, com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj)
        {
            super("onSavingAccountInformationFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(com.obledor.android.dfcumobile.customNetwork.views.SavingAccountOpeningView mvpView)
        {
            mvpView.onSavingAccountInformationFailed(errorMessage, errorObj);
        }
    }

    @Override
    public void onSavingAccountInformationFailed(java.lang.String tag, com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj)
    {
        OnSavingAccountInformationFailedCommand command = new OnSavingAccountInformationFailedCommand(tag, errorObj);
        // Queued first so a failure during detachment is not lost.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for(com.obledor.android.dfcumobile.customNetwork.views.SavingAccountOpeningView view : views)
        {
            view.onSavingAccountInformationFailed(tag, errorObj);
        }

        // Afterwards the queue no longer holds this failure, so a view attaching later sees no
        // trace of it.
        viewCommands.afterApply(command);
    }

    /**
     * Saving-account information response kept for one replay through apply.
     */
    public class OnSavingAccountInformationSuccessCommand extends ViewCommand<com.obledor.android.dfcumobile.customNetwork.views.SavingAccountOpeningView>
    {
        public final com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseSavingAccountInformation output;


        OnSavingAccountInformationSuccessCommand(com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseSavingAccountInformation output)
        {
            super("onSavingAccountInformationSuccess", OneExecutionStateStrategy.class);
            this.output = output;
        }

        @Override
        public void apply(com.obledor.android.dfcumobile.customNetwork.views.SavingAccountOpeningView mvpView)
        {
            mvpView.onSavingAccountInformationSuccess(output);
        }
    }

    @Override
    public void onSavingAccountInformationSuccess(com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseSavingAccountInformation output)
    {
        OnSavingAccountInformationSuccessCommand command = new OnSavingAccountInformationSuccessCommand(output);
        // If several information results arrive while detached, each one is recorded as its own
        // entry.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for(com.obledor.android.dfcumobile.customNetwork.views.SavingAccountOpeningView view : views)
        {
            view.onSavingAccountInformationSuccess(output);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Failure of the saving-account products request. Its tag keeps it apart from the
     * current-account products failure in the queue.
     */
    public class OnSavingAccountProductsFailedCommand extends ViewCommand<com.obledor.android.dfcumobile.customNetwork.views.SavingAccountOpeningView>
    {
        public final java.lang.String errorMessage;
        public final com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj;


        OnSavingAccountProductsFailedCommand(java.lang.String errorMessage, com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj)
        {
            super("onSavingAccountProductsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(com.obledor.android.dfcumobile.customNetwork.views.SavingAccountOpeningView mvpView)
        {
            mvpView.onSavingAccountProductsFailed(errorMessage, errorObj);
        }
    }

    @Override
    public void onSavingAccountProductsFailed(java.lang.String tag, com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj)
    {
        OnSavingAccountProductsFailedCommand command = new OnSavingAccountProductsFailedCommand(tag, errorObj);
        // Stored before checking views so a detached screen still learns of the failure.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for(com.obledor.android.dfcumobile.customNetwork.views.SavingAccountOpeningView view : views)
        {
            view.onSavingAccountProductsFailed(tag, errorObj);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds the saving-account products response. SavingAccountProductsView declares the same
     * success signature, so one screen can satisfy both interfaces with one method.
     */
    public class OnSavingAccountProductsSuccessCommand extends ViewCommand<com.obledor.android.dfcumobile.customNetwork.views.SavingAccountOpeningView>
    {
        public final com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseSavingAccountProducts output;


        OnSavingAccountProductsSuccessCommand(com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseSavingAccountProducts output)
        {
            super("onSavingAccountProductsSuccess", OneExecutionStateStrategy.class);
            this.output = output;
        }

        @Override
        public void apply(com.obledor.android.dfcumobile.customNetwork.views.SavingAccountOpeningView mvpView)
        {
            mvpView.onSavingAccountProductsSuccess(output);
        }
    }

    @Override
    public void onSavingAccountProductsSuccess(com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseSavingAccountProducts output)
    {
        OnSavingAccountProductsSuccessCommand command = new OnSavingAccountProductsSuccessCommand(output);
        // Recorded even without a view, so the product list can still be filled in once the screen
        // reattaches.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for(com.obledor.android.dfcumobile.customNetwork.views.SavingAccountOpeningView view : views)
        {
            view.onSavingAccountProductsSuccess(output);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Failure of the branches request for a secondary account, replayed with its tag and ErrorObj.
     */
    public class OnSecondaryAccountOpeningBranchesFailedCommand extends ViewCommand<com.obledor.android.dfcumobile.customNetwork.views.SavingAccountOpeningView>
    {
        public final java.lang.String errorMessage;
        public final com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj;


        OnSecondaryAccountOpeningBranchesFailedCommand(java.lang.String errorMessage, com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj)
        {
            super("onSecondaryAccountOpeningBranchesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(com.obledor.android.dfcumobile.customNetwork.views.SavingAccountOpeningView mvpView)
        {
            mvpView.onSecondaryAccountOpeningBranchesFailed(errorMessage, errorObj);
        }
    }

    @Override
    public void onSecondaryAccountOpeningBranchesFailed(java.lang.String tag, com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj)
    {
        OnSecondaryAccountOpeningBranchesFailedCommand command = new OnSecondaryAccountOpeningBranchesFailedCommand(tag, errorObj);
        // Queued before delivery so a branches failure survives a detached period.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for(com.obledor.android.dfcumobile.customNetwork.views.SavingAccountOpeningView view : views)
        {
            view.onSecondaryAccountOpeningBranchesFailed(tag, errorObj);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Unlike the other successes, this keeps the whole retrofit2.Response. On replay the view
     * therefore gets the status code, headers and body exactly as the live call did.
     */
    public class OnSecondaryAccountOpeningBranchesSuccessCommand extends ViewCommand<com.obledor.android.dfcumobile.customNetwork.views.SavingAccountOpeningView>
    {
        /**
         * The Response reference is held while queued, so the parsed body and metadata it holds
         * are kept in memory until replay.
         */
        public final retrofit2.Response<com.obledor.android.core.model.network.response.branches.ResponseBranches> response;


        OnSecondaryAccountOpeningBranchesSuccessCommand(retrofit2.Response<com.obledor.android.core.model.network.response.branches.ResponseBranches> response)
        {
            super("onSecondaryAccountOpeningBranchesSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(com.obledor.android.dfcumobile.customNetwork.views.SavingAccountOpeningView mvpView)
        {
            mvpView.onSecondaryAccountOpeningBranchesSuccess(response);
        }
    }

    @Override
    public void onSecondaryAccountOpeningBranchesSuccess(retrofit2.Response<com.obledor.android.core.model.network.response.branches.ResponseBranches> response)
    {
        OnSecondaryAccountOpeningBranchesSuccessCommand command = new OnSecondaryAccountOpeningBranchesSuccessCommand(response);
        // Queued before the view check, so branches can be delivered after a detached period.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for(com.obledor.android.dfcumobile.customNetwork.views.SavingAccountOpeningView view : views)
        {
            view.onSecondaryAccountOpeningBranchesSuccess(response);
        }

        // Removes the command once delivered, so the Response object is no longer held by the
        // queue.
        viewCommands.afterApply(command);
    }

    /**
     * Replays showLoading. It is a separate entry from hideLoading, so both can be pending at
     * once.
     */
    public class ShowLoadingCommand extends ViewCommand<com.obledor.android.dfcumobile.customNetwork.views.SavingAccountOpeningView>
    {
        ShowLoadingCommand()
        {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.obledor.android.dfcumobile.customNetwork.views.SavingAccountOpeningView mvpView)
        {
            mvpView.showLoading();
        }
    }

    @Override
    public void showLoading()
    {
        ShowLoadingCommand command = new ShowLoadingCommand();
        // Recorded so a screen that attaches after the request started can still show its loader.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for(com.obledor.android.dfcumobile.customNetwork.views.SavingAccountOpeningView view : views)
        {
            view.showLoading();
        }

        // Clears showLoading after live delivery, so only the pending, undelivered loading calls
        // remain queued.
        viewCommands.afterApply(command);
    }
}
