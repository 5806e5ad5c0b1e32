/*
 * Passes dashboard setup confirmation, dismissal and loading calls from a presenter to the
 * attached DashboardSetupView instances. The four nested command classes hold each call's
 * arguments, and the four overriding methods create one of them, pass it to
 * viewCommands.beforeApply, return if no view is attached, otherwise invoke every view directly,
 * then call afterApply. On a view that attaches later, a queued command reaches the view through
 * its apply method with the values stored at construction.
 */
package com.obledor.android.core.features.views.dashboard;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import app.confirm.DashboardSetupView;
import dashboard.DashboardSetupData;

/**
 * Moxy view state for DashboardSetupView. Confirmation, dismissal and loading calls are queued
 * as one-shot commands while no view is attached.
 */
public class DashboardSetupView$$State extends MvpViewState<DashboardSetupView> implements DashboardSetupView {

    public class DashboardSetupSuccessCommand extends ViewCommand<DashboardSetupView> {
        /**
         * Holds the showQuestions argument of showConfirmation.
         */
        public final boolean firstFlag;
        /**
         * Holds the forceSetupCompleted argument of showConfirmation.
         */
        public final boolean secondFlag;
        public final DashboardSetupData setupData;

        DashboardSetupSuccessCommand(boolean firstFlag, boolean secondFlag, DashboardSetupData setupData) {
            super("onDashboardSetupSuccess", OneExecutionStateStrategy.class);
            this.firstFlag = firstFlag;
            this.secondFlag = secondFlag;
            this.setupData = setupData;
        }

        @Override
        public void apply(DashboardSetupView viewImplements) {
            // The flags go back in the order they were stored, so a replayed confirmation matches
            // the original call: showConfirmation(true, false, data) replays as (true, false,
            // data).
            viewImplements.showConfirmation(this.firstFlag, this.secondFlag, this.setupData);
        }
    }

    public class DashboardSetupFailedCommand extends ViewCommand<DashboardSetupView> {
        DashboardSetupFailedCommand() {
            super("onDashboardSetupFailed", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DashboardSetupView viewImplements) {
            // Replaying this command calls dismiss, so a dismiss requested while detached still
            // closes the view once it attaches.
            viewImplements.dismiss();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<DashboardSetupView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DashboardSetupView viewImplements) {
            viewImplements.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<DashboardSetupView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DashboardSetupView viewImplements) {
            viewImplements.hideLoading();
        }
    }


    @Override
    public void showConfirmation(boolean showQuestions, boolean forceSetupCompleted, DashboardSetupData setupData) {
        DashboardSetupSuccessCommand dashboardSetupSuccessCommand = new DashboardSetupSuccessCommand(showQuestions, forceSetupCompleted, setupData);
        // The command is queued before the check below, so a confirmation issued while no view is
        // attached still reaches the next view that attaches.
        this.viewCommands.beforeApply(dashboardSetupSuccessCommand);

        Iterator iterator;
        if (this.hasNotView()) {
            return;
        }

        // Each attached view receives both flags and the same setupData object.
        iterator = this.views.iterator();
        while(iterator.hasNext()) {
            DashboardSetupView viewImplements = (DashboardSetupView)iterator.next();
            viewImplements.showConfirmation(showQuestions, forceSetupCompleted, setupData);
        }

        // With OneExecutionStateStrategy, afterApply removes the command once it has been
        // delivered, so the confirmation is not shown twice.
        this.viewCommands.afterApply(dashboardSetupSuccessCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();
        while(iterator.hasNext()) {
            DashboardSetupView viewImplements = (DashboardSetupView)iterator.next();
            viewImplements.hideLoading();
        }
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();
        while(iterator.hasNext()) {
            DashboardSetupView viewImplements = (DashboardSetupView)iterator.next();
            viewImplements.showLoading();
        }
        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void dismiss() {
        DashboardSetupFailedCommand dashboardSetupFailedCommand = new DashboardSetupFailedCommand();
        // Queued like the other commands, so the dismissal survives a detached view and is applied
        // once when a view returns.
        this.viewCommands.beforeApply(dashboardSetupFailedCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while(iterator.hasNext()) {
            DashboardSetupView viewImplements = (DashboardSetupView)iterator.next();
            viewImplements.dismiss();
        }
        this.viewCommands.afterApply(dashboardSetupFailedCommand);
    }
}
