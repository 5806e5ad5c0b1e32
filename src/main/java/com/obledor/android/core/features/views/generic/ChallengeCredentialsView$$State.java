package com.obledor.android.core.features.views.generic;

import marker.SimpleCallback;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * View state for SimpleCallback, which carries only loading toggles. With this strategy, a later
 * hideLoading does not cancel a queued showLoading. Both stay queued and replay in call order.
 */
public class ChallengeCredentialsView$$State extends MvpViewState<SimpleCallback> implements SimpleCallback {

    @Override
    public void hideLoading() {
        ChallengeCredentialsHideLoadingCommand challengeCredentialsHideLoadingCommand = new ChallengeCredentialsHideLoadingCommand();
        viewCommands.beforeApply(challengeCredentialsHideLoadingCommand);

        if (hasNotView()) return;

        for (SimpleCallback view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(challengeCredentialsHideLoadingCommand);
    }

    public class ChallengeCredentialsHideLoadingCommand extends ViewCommand<SimpleCallback> {
        ChallengeCredentialsHideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SimpleCallback viewContract) {
            viewContract.hideLoading();
        }
    }

    @Override
    public void showLoading() {
        ChallengeCredentialsShowLoadingCommand challengeCredentialsShowLoadingCommand = new ChallengeCredentialsShowLoadingCommand();
        // Queued first so the loading state survives while no view is attached.
        viewCommands.beforeApply(challengeCredentialsShowLoadingCommand);

        if (hasNotView()) return;

        for (SimpleCallback view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(challengeCredentialsShowLoadingCommand);
    }

    public class ChallengeCredentialsShowLoadingCommand extends ViewCommand<SimpleCallback> {
        ChallengeCredentialsShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SimpleCallback viewContract) {
            viewContract.showLoading();
        }
    }
}
