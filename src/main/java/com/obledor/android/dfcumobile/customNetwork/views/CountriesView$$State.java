/*
 * Passes country-list results and loader toggles to each attached view, recording every call in
 * Moxy's command queue first. When hasNotView reports no attached view, the method returns after
 * recording, leaving the command for Moxy to replay through its apply method when a view attaches.
 * When views are present, each receives the call directly. afterApply then lets the one-execution
 * strategy remove the command, so it runs once.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseCountries;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CountriesView$$State extends MvpViewState<CountriesView> implements CountriesView {
    @Override
    public void showLoading() {
        CountriesView$$State.ShowLoadingCommand showLoadingCommand = new CountriesView$$State.ShowLoadingCommand();
        // Example: if showLoading runs while detached and onCountriesSuccess arrives before any
        // view attaches, both stay queued. An attaching view then gets the loader and then the
        // list, in call order.
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView()) {
            return;
        }

        for (CountriesView view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (this.hasNotView()) {
            return;
        }

        for (CountriesView view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onCountriesSuccess(ResponseCountries response) {
        OnCountriesSuccessCommand onCountriesSuccessCommand = new OnCountriesSuccessCommand(response);
        this.viewCommands.beforeApply(onCountriesSuccessCommand);
        // The early return leaves the command queued; reversing these two steps would drop a
        // result that arrives with no view attached.
        if (this.hasNotView()) {
            return;
        }

        for (CountriesView view : this.views) {
            view.onCountriesSuccess(response);
        }

        this.viewCommands.afterApply(onCountriesSuccessCommand);
    }

    @Override
    public void onCountriesFailed(String errorMessage, ErrorObj errorObj) {
        // The error message and ErrorObj are stored as they are, including null, and handed back
        // unchanged on replay.
        OnCountriesFailedCommand onCountriesFailedCommand = new OnCountriesFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onCountriesFailedCommand);
        if (this.hasNotView()) {
            return;
        }

        for (CountriesView view : this.views) {
            view.onCountriesFailed(errorMessage, errorObj);
        }

        this.viewCommands.afterApply(onCountriesFailedCommand);
    }

    public class OnCountriesSuccessCommand extends ViewCommand<CountriesView> {
        /**
         * Replayed unchanged: apply passes this same response object to the view.
         */
        public final ResponseCountries response;

        OnCountriesSuccessCommand(ResponseCountries response) {
            super("onCountriesSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(CountriesView view) {
            view.onCountriesSuccess(this.response);
        }
    }

    public class OnCountriesFailedCommand extends ViewCommand<CountriesView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnCountriesFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onCountriesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(CountriesView view) {
            view.onCountriesFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * The loading commands are declared after the result commands here, but replay order follows
     * the order of calls, not the order of declaration.
     */
    public class ShowLoadingCommand extends ViewCommand<CountriesView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CountriesView view) {
            view.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<CountriesView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CountriesView view) {
            view.hideLoading();
        }
    }
}
