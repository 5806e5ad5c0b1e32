/*
 * Forwards the loading toggles of LoanSimulationView to every attached view through Moxy commands,
 * removing each command once it has been delivered.
 */
package com.obledor.android.core.features.views.loanSimulation;

import app.contract.base.LoanSimulationView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * View state for LoanSimulationView, which carries only loading toggles. Both calls are queued
 * before delivery, so they survive a detached view and replay in order.
 */
public class LoanSimulationView$$State extends MvpViewState<LoanSimulationView> implements LoanSimulationView {

    @Override
    public void hideLoading() {
        LoanSimulationHideLoadingCommand loanSimulationHideLoadingCommand = new LoanSimulationHideLoadingCommand();
        // Recording precedes delivery; if this moved below the view check, calls made while
        // detached would be dropped.
        viewCommands.beforeApply(loanSimulationHideLoadingCommand);

        // Without an attached view the method stops before afterApply, so a hideLoading sent while
        // detached still reaches the view on attach.
        if (hasNotView()) return;

        for (LoanSimulationView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(loanSimulationHideLoadingCommand);
    }

    public class LoanSimulationHideLoadingCommand extends ViewCommand<LoanSimulationView> {
        LoanSimulationHideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoanSimulationView viewContract) {
            viewContract.hideLoading();
        }
    }

    @Override
    public void showLoading() {
        LoanSimulationShowLoadingCommand loanSimulationShowLoadingCommand = new LoanSimulationShowLoadingCommand();
        viewCommands.beforeApply(loanSimulationShowLoadingCommand);

        if (hasNotView()) return;

        for (LoanSimulationView view : views) {
            view.showLoading();
        }

        // Removes the command after delivery so a later attach does not call showLoading a second
        // time.
        viewCommands.afterApply(loanSimulationShowLoadingCommand);
    }

    public class LoanSimulationShowLoadingCommand extends ViewCommand<LoanSimulationView> {
        LoanSimulationShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoanSimulationView viewContract) {
            viewContract.showLoading();
        }
    }
}
