/*
 * Forwards showLoading and hideLoading from callers to the attached BeaconsView instances, holding
 * a call in Moxy's queue only when no view is attached to receive it.
 */
package com.obledor.android.core.features.views.beacons;

import beacons.BeaconsView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class BeaconsView$$State extends MvpViewState<BeaconsView> implements BeaconsView {
    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // The command is queued before the view check so that the early return below still leaves
        // it waiting for replay on the next attach.
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (hasNotView()) {
            return;
        }
        for (BeaconsView view : this.views) {
            view.hideLoading();
        }
        // Skipped on the early return; otherwise it removes the command because every attached
        // view was already called directly in the loop above.
        this.viewCommands.afterApply(hideLoadingCommand);

    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) {
            return;
        }
        for (BeaconsView view : this.views) {
            view.showLoading();
        }
        this.viewCommands.afterApply(showLoadingCommand);

    }

    public class ShowLoadingCommand extends ViewCommand<BeaconsView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BeaconsView beaconsView) {
            beaconsView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<BeaconsView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BeaconsView beaconsView) {
            beaconsView.hideLoading();
        }
    }

}
