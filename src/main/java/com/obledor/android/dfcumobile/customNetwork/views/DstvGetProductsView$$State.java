/*
 * Relays DSTV product-list results and loading toggles from a presenter to attached
 * DstvGetProductsView instances. Each method turns its call into a command and records it through
 * viewCommands.beforeApply. It then either returns when no view is attached, or invokes every view
 * and then afterApply. Because every command uses OneExecutionStateStrategy, a command that was
 * recorded but not delivered is replayed once, by its apply, on the next attached view.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseDstvGetProducts;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class DstvGetProductsView$$State extends MvpViewState<DstvGetProductsView> implements DstvGetProductsView {
    @Override
    public void onDstvGetProductsSuccess(ResponseDstvGetProducts output) {
        OnDstvGetProductsSuccessCommand onDstvGetProductsSuccessCommand = new OnDstvGetProductsSuccessCommand(output);
        this.viewCommands.beforeApply(onDstvGetProductsSuccessCommand);
        // The early return leaves the product response in the queue; a result that arrives while
        // no view is attached reaches the next view when it attaches.
        if (hasNotView()) return;
        for (DstvGetProductsView view : views) view.onDstvGetProductsSuccess(output);
        // Clears the delivered command so it is not replayed on the next attach.
        this.viewCommands.afterApply(onDstvGetProductsSuccessCommand);
    }

    @Override
    public void onDstvGetProductsFailed(String errorMessage, ErrorObj errorObj) {
        OnDstvGetProductsFailedCommand onDstvGetProductsFailedCommand = new OnDstvGetProductsFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onDstvGetProductsFailedCommand);
        if (hasNotView()) return;
        for (DstvGetProductsView view : views) view.onDstvGetProductsFailed(errorMessage, errorObj);
        this.viewCommands.afterApply(onDstvGetProductsFailedCommand);
    }

    @Override
    public void showLoading() {
        // showLoading and hideLoading each build a fresh command per call, so two showLoading
        // calls while detached queue two commands and both replay.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) return;
        for (DstvGetProductsView view : views) view.showLoading();
        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (hasNotView()) return;
        for (DstvGetProductsView view : views) view.hideLoading();
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    /**
     * Holds the product response for replay; apply passes it straight to onDstvGetProductsSuccess.
     */
    public class OnDstvGetProductsSuccessCommand extends ViewCommand<DstvGetProductsView> {
        public final ResponseDstvGetProducts response;


        OnDstvGetProductsSuccessCommand(ResponseDstvGetProducts response) {
            super("onDstvGetProductsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(DstvGetProductsView mvpView) {
            mvpView.onDstvGetProductsSuccess(response);
        }
    }

    /**
     * Carries the failure message and ErrorObj so apply can repeat onDstvGetProductsFailed with
     * the original pair.
     */
    public class OnDstvGetProductsFailedCommand extends ViewCommand<DstvGetProductsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;


        OnDstvGetProductsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onDstvGetProductsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(DstvGetProductsView mvpView) {
            mvpView.onDstvGetProductsFailed(errorMessage, errorObj);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<DstvGetProductsView> {


        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DstvGetProductsView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * Replays hideLoading with no arguments; like every command here, its tag matches the method
     * name.
     */
    public class HideLoadingCommand extends ViewCommand<DstvGetProductsView> {


        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DstvGetProductsView mvpView) {
            mvpView.hideLoading();
        }
    }
}
