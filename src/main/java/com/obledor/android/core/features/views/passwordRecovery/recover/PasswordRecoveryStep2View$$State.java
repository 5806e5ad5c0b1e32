/*
 * Mirrors loading state for the second password-recovery step. Each showLoading or hideLoading
 * call becomes a command that viewCommands queues, the call goes straight to every attached view,
 * and the command is dequeued once delivered. When nothing is attached, the queued command is
 * replayed later through its apply method.
 */
package com.obledor.android.core.features.views.passwordRecovery.recover;

import java.util.Iterator;

import recovery.PasswordRecoveryStep2View;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class PasswordRecoveryStep2View$$State extends MvpViewState<PasswordRecoveryStep2View> implements PasswordRecoveryStep2View {
    public PasswordRecoveryStep2View$$State() {
    }

    @Override
    public void hideLoading() {
        PasswordRecoveryStep2View$$State.HideLoadingCommand command = new PasswordRecoveryStep2View$$State.HideLoadingCommand();
        // Must run before hasNotView; with the order reversed, calls made while the screen is
        // detached would be dropped.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator<PasswordRecoveryStep2View> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            PasswordRecoveryStep2View view = iterator.next();
            view.hideLoading();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        // Calling showLoading twice while detached queues two ShowLoadingCommand objects, and both
        // are replayed in order on attach.
        PasswordRecoveryStep2View$$State.ShowLoadingCommand command = new PasswordRecoveryStep2View$$State.ShowLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator<PasswordRecoveryStep2View> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            PasswordRecoveryStep2View view = iterator.next();
            view.showLoading();
        }

        this.viewCommands.afterApply(command);
    }

    public class HideLoadingCommand extends ViewCommand<PasswordRecoveryStep2View> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PasswordRecoveryStep2View view) {
            view.hideLoading();
        }
    }

    /**
     * Replays showLoading; it is built with the tag showLoading and OneExecutionStateStrategy, so
     * it leaves the queue after one delivery.
     */
    public class ShowLoadingCommand extends ViewCommand<PasswordRecoveryStep2View> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PasswordRecoveryStep2View view) {
            view.showLoading();
        }
    }
}
