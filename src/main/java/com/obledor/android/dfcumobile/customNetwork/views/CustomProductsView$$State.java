/*
 * Forwards customer-product results and loader toggles to any attached views and keeps each call
 * in Moxy's command queue until it has been delivered. Every method wraps its arguments in an
 * inner command, records it via beforeApply, and returns at once if hasNotView is true. That
 * leaves the command for replay through apply when a view attaches. With views present, it calls
 * the same method on each and then afterApply, letting the one-execution strategy remove the
 * command so it is not delivered twice.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.customerProducts.ResponseCustomerProducts;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Acts as the view for callers, so they need no check for whether a product screen is attached.
 */
public class CustomProductsView$$State extends MvpViewState<CustomProductsView> implements CustomProductsView  {
    @Override
    public void showLoading() {
        CustomProductsView$$State.ShowLoadingCommand showLoadingCommand = new CustomProductsView$$State.ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView()) {
            return;
        }

        for (CustomProductsView view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        CustomProductsView$$State.HideLoadingCommand hideLoadingCommand = new CustomProductsView$$State.HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (this.hasNotView()) {
            return;
        }

        for (CustomProductsView view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetProductsSuccess(ResponseCustomerProducts getProductsResponse) {
        CustomProductsView$$State.OnGetProductsSuccessCommand onGetProductsSuccessCommand = new CustomProductsView$$State.OnGetProductsSuccessCommand(getProductsResponse);
        // Example: with one view attached, onGetProductsSuccess reaches it once and the command is
        // removed. If the view detaches and reattaches, the products are not delivered again.
        this.viewCommands.beforeApply(onGetProductsSuccessCommand);
        if (this.hasNotView()) {
            return;
        }

        for (CustomProductsView view : this.views) {
            view.onGetProductsSuccess(getProductsResponse);
        }

        this.viewCommands.afterApply(onGetProductsSuccessCommand);
    }

    @Override
    public void onGetProductsFailed(String errorMessage, ErrorObj errorObj) {
        CustomProductsView$$State.OnGetProductsFailedCommand onGetProductsFailedCommand = new CustomProductsView$$State.OnGetProductsFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onGetProductsFailedCommand);
        // Returning here skips both the loop and afterApply, so the failure waits in the queue
        // rather than being dropped.
        if (this.hasNotView()) {
            return;
        }

        for (CustomProductsView view : this.views) {
            view.onGetProductsFailed(errorMessage, errorObj);
        }

        this.viewCommands.afterApply(onGetProductsFailedCommand);
    }

    public class ShowLoadingCommand extends ViewCommand<CustomProductsView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CustomProductsView view) {
            view.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<CustomProductsView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CustomProductsView view) {
            view.hideLoading();
        }
    }

    public class OnGetProductsSuccessCommand extends ViewCommand<CustomProductsView> {
        /**
         * Holds the response for replay; apply hands this same object to the view.
         */
        public final ResponseCustomerProducts products;

        OnGetProductsSuccessCommand(ResponseCustomerProducts products) {
            super("onGetProductsSuccess", OneExecutionStateStrategy.class);
            this.products = products;
        }

        @Override
        public void apply(CustomProductsView view) {
            view.onGetProductsSuccess(this.products);
        }
    }

    public class OnGetProductsFailedCommand extends ViewCommand<CustomProductsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetProductsFailedCommand(String errorMessage, ErrorObj errorObj) {
            // Every command here carries the same strategy, so failures follow the same once-only
            // replay as results.
            super("onGetProductsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(CustomProductsView view) {
            view.onGetProductsFailed(this.errorMessage, this.errorObj);
        }
    }
}
