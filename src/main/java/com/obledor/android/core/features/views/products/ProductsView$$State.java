package com.obledor.android.core.features.views.products;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.customerProducts.ResponseCustomerProducts;

import customerproducts.ProductsView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ProductsView$$State extends MvpViewState<ProductsView> implements ProductsView {
    /**
     * beforeApply must run before the attachment check: with no view attached the method returns
     * early, afterApply is skipped, and the command stays queued for replay.
     */
    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);
        if (hasNotView()) return;

        for (ProductsView view: views) {
            view.hideLoading();
        }
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetProductsFailed(String message, ErrorObj error) {
        // The message and error are captured now, so a replayed failure shows the same values the
        // presenter passed.
        OnGetProductsFailedCommand onGetProductsFailedCommand = new OnGetProductsFailedCommand(message, error);
        viewCommands.beforeApply(onGetProductsFailedCommand);
        if (hasNotView()) return;

        for (ProductsView view: views) {
            view.onGetProductsFailed(message, error);
        }
        viewCommands.afterApply(onGetProductsFailedCommand);
    }

    @Override
    public void onGetProductsSuccess(ResponseCustomerProducts products) {
        OnGetProductsSuccessCommand onGetProductsSuccessCommand = new OnGetProductsSuccessCommand(products);
        viewCommands.beforeApply(onGetProductsSuccessCommand);
        if (hasNotView()) return;

        for (ProductsView view: views) {
            view.onGetProductsSuccess(products);
        }
        viewCommands.afterApply(onGetProductsSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) return;

        for (ProductsView view: views) {
            view.showLoading();
        }
        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Holds the same response reference the presenter passed, not a copy, so the view sees any
     * change made to that object before replay.
     */
    public class OnGetProductsSuccessCommand extends ViewCommand<ProductsView> {
        public final ResponseCustomerProducts products;

        @Override
        public void apply(ProductsView view) {
            view.onGetProductsSuccess(products);
        }

        OnGetProductsSuccessCommand( ResponseCustomerProducts products) {
            // OneExecutionStateStrategy means the command is kept only until one apply pass has
            // reached the attached views.
            super("onGetProductsSuccess", OneExecutionStateStrategy.class);
            this.products = products;
        }
    }

    public class OnGetProductsFailedCommand extends ViewCommand<ProductsView> {
        public final String message;
        public final ErrorObj error;

        @Override
        public void apply(ProductsView view) {
            view.onGetProductsFailed(message, error);
        }

        OnGetProductsFailedCommand( String message, ErrorObj error) {
            super("onGetProductsFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }
    }

    public class ShowLoadingCommand extends ViewCommand<ProductsView> {
        @Override
        public void apply(ProductsView view) {
            view.showLoading();
        }

        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }
    }

    public class HideLoadingCommand extends ViewCommand<ProductsView> {
        @Override
        public void apply(ProductsView view) {
            view.hideLoading();
        }

        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }
    }
}
