/*
 * Keeps the first password-recovery step's loading indicator in step with the presenter as views
 * attach and detach. showLoading and hideLoading each create a command, register it in
 * viewCommands, forward the call to every attached PasswordRecoveryStep1View and then mark it
 * applied. The inner commands carry the same calls for later replay.
 */
package com.obledor.android.core.features.views.passwordRecovery.recover;

import java.util.Iterator;

import recovery.PasswordRecoveryStep1View;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class PasswordRecoveryStep1View$$State extends MvpViewState<PasswordRecoveryStep1View> implements PasswordRecoveryStep1View {
    public PasswordRecoveryStep1View$$State() {
    }

    @Override
    public void hideLoading() {
        PasswordRecoveryStep1View$$State.HideLoadingCommand command = new PasswordRecoveryStep1View$$State.HideLoadingCommand();
        // Registration comes first so the call is not lost when views is empty.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        // Each attached view gets the call directly here; queued commands are replayed only when a
        // view attaches.
        Iterator<PasswordRecoveryStep1View> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            PasswordRecoveryStep1View view = iterator.next();
            view.hideLoading();
        }

        // Skipped if a view in the loop throws, in which case the command stays queued and is
        // replayed on the next attach.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        PasswordRecoveryStep1View$$State.ShowLoadingCommand command = new PasswordRecoveryStep1View$$State.ShowLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator<PasswordRecoveryStep1View> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            PasswordRecoveryStep1View view = iterator.next();
            view.showLoading();
        }

        this.viewCommands.afterApply(command);
    }

    public class HideLoadingCommand extends ViewCommand<PasswordRecoveryStep1View> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PasswordRecoveryStep1View view) {
            view.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<PasswordRecoveryStep1View> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PasswordRecoveryStep1View view) {
            view.showLoading();
        }
    }
}
