/*
 * Routes showLoading and hideLoading calls for the customer interest-rates view through Moxy's
 * view-state, calling each attached view at once or holding the command until one attaches.
 */
package com.obledor.android.core.features.views.savingConstitution;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import savingconstitution.CustomerInterestRatesView;

public class CustomerInterestRatesView$$State extends MvpViewState<CustomerInterestRatesView> implements CustomerInterestRatesView {
    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // This must come before the hasNotView check, because it registers the command so the call
        // is not lost when no view is attached yet.
        this.viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) return;

        for (CustomerInterestRatesView view : this.views) {
            view.hideLoading();
        }

        // Reached only after the loop. Under OneExecutionStateStrategy it drops the command, so a
        // later attach does not show or hide the loader a second time.
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (CustomerInterestRatesView view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    public class ShowLoadingCommand extends ViewCommand<CustomerInterestRatesView> {
        /**
         * A fresh command is built on every call and holds no arguments. The tag string matches
         * the method it replays.
         */
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CustomerInterestRatesView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<CustomerInterestRatesView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CustomerInterestRatesView mvpView) {
            mvpView.hideLoading();
        }
    }


}
