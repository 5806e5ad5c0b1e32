/*
 * Relays currency-list results and loader toggles to attached views through Moxy's command queue,
 * so a result is not lost while no view is attached. Each method turns its call into a command and
 * records it with beforeApply. It then either returns at once when hasNotView is true, or calls
 * the same method on each view and then afterApply. The one-execution strategy removes a command
 * once it has been applied, so each result reaches the views in one delivery, either directly or
 * by replay through the command's apply.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseCurrency;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CurrenciesView$$State extends MvpViewState<CurrenciesView> implements CurrenciesView {
    @Override
    public void showLoading() {
        CurrenciesView$$State.ShowLoadingCommand showLoadingCommand = new CurrenciesView$$State.ShowLoadingCommand();
        // Recorded first so the attach-time replay can find it; the early return below depends on
        // this order.
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView()) {
            return;
        }

        // The views are iterated only when at least one view is attached, since hasNotView
        // returned false.
        for (CurrenciesView view : this.views) {
            view.showLoading();
        }

        // Without this step the command would stay queued and run again when a view reattached,
        // for example making a loader reappear.
        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (this.hasNotView()) {
            return;
        }

        for (CurrenciesView view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onCurrenciesSuccess(ResponseCurrency response) {
        OnCurrenciesSuccessCommand onCurrenciesSuccessCommand = new OnCurrenciesSuccessCommand(response);
        this.viewCommands.beforeApply(onCurrenciesSuccessCommand);
        if (this.hasNotView()) {
            return;
        }

        for (CurrenciesView view : this.views) {
            view.onCurrenciesSuccess(response);
        }

        this.viewCommands.afterApply(onCurrenciesSuccessCommand);
    }

    @Override
    public void onCurrenciesFailed(String errorMessage, ErrorObj errorObj) {
        OnCurrenciesFailedCommand onCurrenciesFailedCommand = new OnCurrenciesFailedCommand(errorMessage, errorObj);
        // Example: a failure arriving with no view attached stays queued. When the view attaches,
        // it receives onCurrenciesFailed with the same errorMessage and errorObj, and the command
        // is then removed.
        this.viewCommands.beforeApply(onCurrenciesFailedCommand);
        if (this.hasNotView()) {
            return;
        }

        for (CurrenciesView view : this.views) {
            view.onCurrenciesFailed(errorMessage, errorObj);
        }

        this.viewCommands.afterApply(onCurrenciesFailedCommand);
    }

    public class OnCurrenciesSuccessCommand extends ViewCommand<CurrenciesView> {
        public final ResponseCurrency response;

        OnCurrenciesSuccessCommand(ResponseCurrency response) {
            super("onCurrenciesSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(CurrenciesView view) {
            view.onCurrenciesSuccess(this.response);
        }
    }

    public class OnCurrenciesFailedCommand extends ViewCommand<CurrenciesView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnCurrenciesFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onCurrenciesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(CurrenciesView view) {
            view.onCurrenciesFailed(this.errorMessage, this.errorObj);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<CurrenciesView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CurrenciesView view) {
            view.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<CurrenciesView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CurrenciesView view) {
            view.hideLoading();
        }
    }
}
