/*
 * Passes the account-opening presenter's calls to the attached views through Moxy's command queue.
 * Each interface method follows one pattern: it wraps its arguments in a nested command and hands
 * that command to viewCommands.beforeApply. It returns early when hasNotView() is true. Otherwise
 * it calls the same method directly on every view in views and then passes the command to
 * viewCommands.afterApply. The nested classes keep the arguments so that Moxy can call the method
 * again through apply when a view attaches later. Each command uses OneExecutionStateStrategy, so
 * it stays in the queue only until it has been delivered.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import results.TransferResult;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.branches.ResponseBranches;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseBelteDorAccountInformation;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseBelteDorProducts;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import retrofit2.Response;

/**
 * Sits between the presenter and any attached BelteDorAccountOpeningView. Every call becomes a
 * command that is queued first and removed once the attached views have run it. Calls made while
 * no view is attached are held and run later, each exactly once.
 */
public class BelteDorAccountOpeningView$$State extends MvpViewState<BelteDorAccountOpeningView> implements BelteDorAccountOpeningView {
    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // The command is queued before the attached check so that it is kept even when nothing is
        // attached; under OneExecutionStateStrategy, beforeApply appends it to the queue.
        viewCommands.beforeApply(hideLoadingCommand);
        // With no view attached, the method stops here and skips afterApply. The queued command
        // waits until a view attaches, and Moxy then replays it through HideLoadingCommand.apply.
        if (hasNotView()) {
            return;
        }

        // Attached views are called directly here, not through the command. With two views
        // attached, both receive hideLoading before the command is taken out of the queue.
        for (BelteDorAccountOpeningView view : views) {
            view.hideLoading();
        }

        // This runs only after every attached view has handled the call. If a view throws, this
        // line is not reached and the command stays queued.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onMakeBelteDorAccountOpeningFailed(String msg, ErrorObj errorObj) {
        // The failure text arrives as msg and is stored in the command's errorMessage field next
        // to errorObj, so a later replay passes both unchanged.
        OnMakeBelteDorAccountOpeningFailedCommand onMakeBelteDorAccountOpeningFailedCommand = new OnMakeBelteDorAccountOpeningFailedCommand(msg, errorObj);
        viewCommands.beforeApply(onMakeBelteDorAccountOpeningFailedCommand);
        // A failure reported while the screen is detached is not lost: the command stays queued
        // and is delivered when a view next attaches.
        if (hasNotView()) {
            return;
        }

        for (BelteDorAccountOpeningView view : views) {
            view.onMakeBelteDorAccountOpeningFailed(msg, errorObj);
        }

        viewCommands.afterApply(onMakeBelteDorAccountOpeningFailedCommand);
    }

    @Override
    public void onMakeBelteDorAccountOpeningSuccess(TransferResult output) {
        // The command holds the same TransferResult reference the presenter passed in, so a
        // replayed success shows that same result object.
        OnMakeBelteDorAccountOpeningSuccessCommand onMakeBelteDorAccountOpeningSuccessCommand = new OnMakeBelteDorAccountOpeningSuccessCommand(output);
        viewCommands.beforeApply(onMakeBelteDorAccountOpeningSuccessCommand);
        // The early return leaves the success command queued. A view attaching afterwards receives
        // onMakeBelteDorAccountOpeningSuccess exactly once through the command's apply.
        if (hasNotView()) {
            return;
        }

        for (BelteDorAccountOpeningView view : views) {
            view.onMakeBelteDorAccountOpeningSuccess(output);
        }

        viewCommands.afterApply(onMakeBelteDorAccountOpeningSuccessCommand);
    }

    @Override
    public void onSecondaryAccountOpeningBranchesFailed(String msg, ErrorObj errorObj) {
        // The branch-loading failure is queued like the others, with msg stored under
        // errorMessage.
        OnSecondaryAccountOpeningBranchesFailedCommand onSecondaryAccountOpeningBranchesFailedCommand = new OnSecondaryAccountOpeningBranchesFailedCommand(msg, errorObj);
        viewCommands.beforeApply(onSecondaryAccountOpeningBranchesFailedCommand);
        if (hasNotView()) {
            return;
        }

        for (BelteDorAccountOpeningView view : views) {
            view.onSecondaryAccountOpeningBranchesFailed(msg, errorObj);
        }

        viewCommands.afterApply(onSecondaryAccountOpeningBranchesFailedCommand);
    }

    @Override
    public void onSecondaryAccountOpeningBranchesSuccess(Response<ResponseBranches> response) {
        // The whole Retrofit Response wrapper is queued, not just its body. A replayed call
        // therefore still gives the view the status code, headers and body together.
        OnSecondaryAccountOpeningBranchesSuccessCommand onSecondaryAccountOpeningBranchesSuccessCommand = new OnSecondaryAccountOpeningBranchesSuccessCommand(response);
        viewCommands.beforeApply(onSecondaryAccountOpeningBranchesSuccessCommand);
        if (hasNotView()) {
            return;
        }

        for (BelteDorAccountOpeningView view : views) {
            view.onSecondaryAccountOpeningBranchesSuccess(response);
        }

        viewCommands.afterApply(onSecondaryAccountOpeningBranchesSuccessCommand);
    }

    @Override
    public void onBelteDorAccountInformationFailed(String msg, ErrorObj errorObj) {
        // The account-information failure follows the same queue-then-deliver order as every other
        // method here.
        OnBelteDorAccountInformationFailedCommand onBelteDorAccountInformationFailedCommand = new OnBelteDorAccountInformationFailedCommand(msg, errorObj);
        viewCommands.beforeApply(onBelteDorAccountInformationFailedCommand);
        if (hasNotView()) {
            return;
        }

        for (BelteDorAccountOpeningView view : views) {
            view.onBelteDorAccountInformationFailed(msg, errorObj);
        }

        viewCommands.afterApply(onBelteDorAccountInformationFailedCommand);
    }

    @Override
    public void onBelteDorAccountInformationSuccess(ResponseBelteDorAccountInformation output) {
        // output is kept in the command, so account information that arrives while no view is
        // attached can still reach the next view.
        OnBelteDorAccountInformationSuccessCommand onBelteDorAccountInformationSuccessCommand = new OnBelteDorAccountInformationSuccessCommand(output);
        viewCommands.beforeApply(onBelteDorAccountInformationSuccessCommand);
        if (hasNotView()) {
            return;
        }

        for (BelteDorAccountOpeningView view : views) {
            view.onBelteDorAccountInformationSuccess(output);
        }

        viewCommands.afterApply(onBelteDorAccountInformationSuccessCommand);
    }

    @Override
    public void onBelteDorAccountPeriodPlansFailed(String msg, ErrorObj errorObj) {
        // The period-plans failure is queued before the attached check, so it survives a detach
        // just like the success path.
        OnBelteDorAccountPeriodPlansFailedCommand onBelteDorAccountPeriodPlansFailedCommand = new OnBelteDorAccountPeriodPlansFailedCommand(msg, errorObj);
        viewCommands.beforeApply(onBelteDorAccountPeriodPlansFailedCommand);
        if (hasNotView()) {
            return;
        }

        for (BelteDorAccountOpeningView view : views) {
            view.onBelteDorAccountPeriodPlansFailed(msg, errorObj);
        }

        viewCommands.afterApply(onBelteDorAccountPeriodPlansFailedCommand);
    }

    @Override
    public void onBelteDorAccountPeriodPlansSuccess(ResponseGenericItem body) {
        // body is passed through untouched; the view receives the same ResponseGenericItem whether
        // it is delivered now or on replay.
        OnBelteDorAccountPeriodPlansSuccessCommand onBelteDorAccountPeriodPlansSuccessCommand = new OnBelteDorAccountPeriodPlansSuccessCommand(body);
        viewCommands.beforeApply(onBelteDorAccountPeriodPlansSuccessCommand);
        if (hasNotView()) {
            return;
        }

        for (BelteDorAccountOpeningView view : views) {
            view.onBelteDorAccountPeriodPlansSuccess(body);
        }

        viewCommands.afterApply(onBelteDorAccountPeriodPlansSuccessCommand);
    }

    @Override
    public void onBelteDorAccountProductsFailed(String msg, ErrorObj errorObj) {
        // The products failure is queued with its message and ErrorObj. Both are delivered
        // together, now or on the next attach.
        OnBelteDorAccountProductsFailedCommand onBelteDorAccountProductsFailedCommand = new OnBelteDorAccountProductsFailedCommand(msg, errorObj);
        viewCommands.beforeApply(onBelteDorAccountProductsFailedCommand);
        if (hasNotView()) {
            return;
        }

        for (BelteDorAccountOpeningView view : views) {
            view.onBelteDorAccountProductsFailed(msg, errorObj);
        }

        viewCommands.afterApply(onBelteDorAccountProductsFailedCommand);
    }

    @Override
    public void onBelteDorAccountProductsSuccess(ResponseBelteDorProducts output) {
        // The products result is wrapped so that it can be replayed if no view is attached yet.
        OnBelteDorAccountProductsSuccessCommand onBelteDorAccountProductsSuccessCommand = new OnBelteDorAccountProductsSuccessCommand(output);
        viewCommands.beforeApply(onBelteDorAccountProductsSuccessCommand);
        if (hasNotView()) {
            return;
        }

        for (BelteDorAccountOpeningView view : views) {
            view.onBelteDorAccountProductsSuccess(output);
        }

        viewCommands.afterApply(onBelteDorAccountProductsSuccessCommand);
    }

    @Override
    public void showLoading() {
        // Order is kept across methods. If showLoading, onBelteDorAccountProductsSuccess and
        // hideLoading are called in that order while detached, all three commands sit in the queue
        // and replay in that order.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) {
            return;
        }

        for (BelteDorAccountOpeningView view : views) {
            // When views are attached, each one shows loading at once, and the command is then
            // removed.
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Holds the transfer result so that the success call can be repeated on a view that attaches
     * after the call was made.
     */
    public class OnMakeBelteDorAccountOpeningSuccessCommand extends ViewCommand<BelteDorAccountOpeningView> {
        public final TransferResult output;

        OnMakeBelteDorAccountOpeningSuccessCommand(TransferResult output) {
            // The tag string matches the view method's name, and together with the strategy class
            // it tells Moxy how to add and remove this command.
            super("onMakeBelteDorAccountOpeningSuccess", OneExecutionStateStrategy.class);
            this.output = output;
        }

        @Override
        public void apply(BelteDorAccountOpeningView view) {
            view.onMakeBelteDorAccountOpeningSuccess(output);
        }
    }

    /**
     * Stores the message under errorMessage, which receives the msg argument of the outer method.
     */
    public class OnMakeBelteDorAccountOpeningFailedCommand extends ViewCommand<BelteDorAccountOpeningView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnMakeBelteDorAccountOpeningFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onMakeBelteDorAccountOpeningFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(BelteDorAccountOpeningView view) {
            view.onMakeBelteDorAccountOpeningFailed(errorMessage, errorObj);
        }
    }

    /**
     * Carries the products response for replay. Its strategy means a delivered command is not kept
     * for views that attach later.
     */
    public class OnBelteDorAccountProductsSuccessCommand extends ViewCommand<BelteDorAccountOpeningView> {
        public final ResponseBelteDorProducts output;

        OnBelteDorAccountProductsSuccessCommand(ResponseBelteDorProducts output) {
            super("onBelteDorAccountProductsSuccess", OneExecutionStateStrategy.class);
            this.output = output;
        }

        @Override
        public void apply(BelteDorAccountOpeningView view) {
            view.onBelteDorAccountProductsSuccess(output);
        }
    }

    public class OnBelteDorAccountProductsFailedCommand extends ViewCommand<BelteDorAccountOpeningView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnBelteDorAccountProductsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onBelteDorAccountProductsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(BelteDorAccountOpeningView view) {
            view.onBelteDorAccountProductsFailed(errorMessage, errorObj);
        }
    }

    /**
     * Keeps the account-information response until it has been applied to a view.
     */
    public class OnBelteDorAccountInformationSuccessCommand extends ViewCommand<BelteDorAccountOpeningView> {
        public final ResponseBelteDorAccountInformation output;

        OnBelteDorAccountInformationSuccessCommand(ResponseBelteDorAccountInformation output) {
            super("onBelteDorAccountInformationSuccess", OneExecutionStateStrategy.class);
            this.output = output;
        }

        @Override
        public void apply(BelteDorAccountOpeningView view) {
            view.onBelteDorAccountInformationSuccess(output);
        }
    }

    public class OnBelteDorAccountInformationFailedCommand extends ViewCommand<BelteDorAccountOpeningView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnBelteDorAccountInformationFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onBelteDorAccountInformationFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(BelteDorAccountOpeningView view) {
            view.onBelteDorAccountInformationFailed(errorMessage, errorObj);
        }
    }

    /**
     * Stores the Retrofit Response itself, matching the view method's parameter type.
     */
    public class OnSecondaryAccountOpeningBranchesSuccessCommand extends ViewCommand<BelteDorAccountOpeningView> {
        public final Response<ResponseBranches> response;

        OnSecondaryAccountOpeningBranchesSuccessCommand(Response<ResponseBranches> response) {
            // Like every command here, this one is tagged with its method name and uses
            // OneExecutionStateStrategy.
            super("onSecondaryAccountOpeningBranchesSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(BelteDorAccountOpeningView view) {
            view.onSecondaryAccountOpeningBranchesSuccess(response);
        }
    }

    public class OnSecondaryAccountOpeningBranchesFailedCommand extends ViewCommand<BelteDorAccountOpeningView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnSecondaryAccountOpeningBranchesFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onSecondaryAccountOpeningBranchesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(BelteDorAccountOpeningView view) {
            view.onSecondaryAccountOpeningBranchesFailed(errorMessage, errorObj);
        }
    }

    /**
     * Holds the period-plans body for delayed delivery.
     */
    public class OnBelteDorAccountPeriodPlansSuccessCommand extends ViewCommand<BelteDorAccountOpeningView> {
        public final ResponseGenericItem body;

        OnBelteDorAccountPeriodPlansSuccessCommand(ResponseGenericItem body) {
            super("onBelteDorAccountPeriodPlansSuccess", OneExecutionStateStrategy.class);
            this.body = body;
        }

        @Override
        public void apply(BelteDorAccountOpeningView view) {
            view.onBelteDorAccountPeriodPlansSuccess(body);
        }
    }

    /**
     * Failure command for period plans, storing msg as errorMessage together with errorObj.
     */
    public class OnBelteDorAccountPeriodPlansFailedCommand extends ViewCommand<BelteDorAccountOpeningView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnBelteDorAccountPeriodPlansFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onBelteDorAccountPeriodPlansFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(BelteDorAccountOpeningView view) {
            view.onBelteDorAccountPeriodPlansFailed(errorMessage, errorObj);
        }
    }

    /**
     * No fields are needed because showLoading takes no arguments. Each call still creates its own
     * command, so two calls made while detached queue two commands.
     */
    public class ShowLoadingCommand extends ViewCommand<BelteDorAccountOpeningView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BelteDorAccountOpeningView view) {
            view.showLoading();
        }
    }

    /**
     * Like ShowLoadingCommand, this has no payload. Replaying it after a queued showLoading lets a
     * newly attached view finish with loading hidden.
     */
    public class HideLoadingCommand extends ViewCommand<BelteDorAccountOpeningView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BelteDorAccountOpeningView view) {
            view.hideLoading();
        }
    }
}
