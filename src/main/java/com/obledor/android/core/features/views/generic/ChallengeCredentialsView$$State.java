/*
 * Queues the two loading calls of ChallengeCredentialsView as commands and forwards each to every
 * attached view. When no view is attached, the command is left queued so it runs on the next
 * attach.
 */
package com.obledor.android.core.features.views.generic;

import marker.ChallengeCredentialsView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * View state for ChallengeCredentialsView, which carries only loading toggles. With this strategy,
 * a later hideLoading does not cancel a queued showLoading. Both stay queued and replay in call
 * order.
 */
public class ChallengeCredentialsView$$State extends MvpViewState<ChallengeCredentialsView> implements ChallengeCredentialsView {

    @Override
    public void hideLoading() {
        ChallengeCredentialsHideLoadingCommand challengeCredentialsHideLoadingCommand = new ChallengeCredentialsHideLoadingCommand();
        // Must precede the view check so a call made while detached is still recorded.
        viewCommands.beforeApply(challengeCredentialsHideLoadingCommand);

        // Returning before afterApply is what leaves the command queued; for example, showLoading
        // followed by hideLoading while detached replays both, ending hidden.
        if (hasNotView()) return;

        for (ChallengeCredentialsView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(challengeCredentialsHideLoadingCommand);
    }

    public class ChallengeCredentialsHideLoadingCommand extends ViewCommand<ChallengeCredentialsView> {
        ChallengeCredentialsHideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ChallengeCredentialsView viewContract) {
            viewContract.hideLoading();
        }
    }

    @Override
    public void showLoading() {
        ChallengeCredentialsShowLoadingCommand challengeCredentialsShowLoadingCommand = new ChallengeCredentialsShowLoadingCommand();
        viewCommands.beforeApply(challengeCredentialsShowLoadingCommand);

        if (hasNotView()) return;

        for (ChallengeCredentialsView view : views) {
            view.showLoading();
        }

        // Removes this command only after all attached views have run it.
        viewCommands.afterApply(challengeCredentialsShowLoadingCommand);
    }

    public class ChallengeCredentialsShowLoadingCommand extends ViewCommand<ChallengeCredentialsView> {
        ChallengeCredentialsShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ChallengeCredentialsView viewContract) {
            viewContract.showLoading();
        }
    }
}
