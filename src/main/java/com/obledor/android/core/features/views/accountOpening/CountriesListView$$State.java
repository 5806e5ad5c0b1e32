/*
 * Passes the two loading-indicator calls of CountriesListViewContract to every attached view,
 * recording each as a command first. Under OneExecutionStateStrategy, a command stays queued while
 * no view is attached and is applied once when a view attaches. A call made while views are
 * attached is delivered at once and then removed from the queue.
 */
package com.obledor.android.core.features.views.accountOpening;

import countrieslist.CountriesListViewContract;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CountriesListView$$State extends MvpViewState<CountriesListViewContract> implements CountriesListViewContract {
    @Override
    public void hideLoading() {

        HideLoadingCommand command = new HideLoadingCommand();
        // Queuing comes before the view check, so a call made with no view attached is not lost.
        // The early return skips afterApply and leaves the command queued for replay.
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for(CountriesListViewContract v : views) {
            v.hideLoading();
        }
        viewCommands.afterApply(command);
    }

    public class HideLoadingCommand extends ViewCommand<CountriesListViewContract> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CountriesListViewContract v) {
            v.hideLoading();
        }
    }
    @Override
    public void showLoading() {

        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for(CountriesListViewContract v : views) {
            v.showLoading();
        }
        viewCommands.afterApply(command);
    }

    public class ShowLoadingCommand extends ViewCommand<CountriesListViewContract> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CountriesListViewContract v) {
            v.showLoading();
        }
    }
}
