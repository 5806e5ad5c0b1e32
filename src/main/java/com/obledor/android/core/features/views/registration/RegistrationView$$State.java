/*
 * Wraps each RegistrationView call in a command so a presenter can report the registration outcome
 * and loading state without checking whether a screen is attached. The command goes into
 * viewCommands before the attachment check. If a view is attached, the call is forwarded to every
 * one and afterApply then drops the command under OneExecutionStateStrategy; otherwise it stays
 * queued and runs on the next attach.
 */
package com.obledor.android.core.features.views.registration;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import app.contract.callbacks.RegistrationView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Holds RegistrationView views. Registration results raised while no view is attached wait in the
 * command queue until one attaches.
 */
public class RegistrationView$$State extends MvpViewState<RegistrationView> implements RegistrationView {
    /**
     * Example: onSuccess raised while detached leaves OnRegistrationSuccessCommand queued. On
     * attach, its apply calls onSuccess with the same response, and the command is then removed so
     * a later reattach does not repeat it.
     */
    @Override
    public void onSuccess(ResponseGeneric response) {
        OnRegistrationSuccessCommand onRegistrationSuccessCommand = new OnRegistrationSuccessCommand(response);
        viewCommands.beforeApply(onRegistrationSuccessCommand);
        if (hasNotView()) return;

        for (RegistrationView view: views) {
            view.onSuccess(response);
        }
        viewCommands.afterApply(onRegistrationSuccessCommand);
    }

    @Override
    public void onError(String message, ErrorObj error) {
        // Both the message and the ErrorObj are kept; the command stores whatever it is given,
        // including null.
        OnRegistrationFailedCommand onRegistrationFailedCommand = new OnRegistrationFailedCommand(message, error);
        viewCommands.beforeApply(onRegistrationFailedCommand);
        if (hasNotView()) return;

        for (RegistrationView view: views) {
            view.onError(message, error);
        }
        viewCommands.afterApply(onRegistrationFailedCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);
        // Skipping the loop and afterApply here is what keeps the command for replay; moving this
        // check above beforeApply would drop calls made while detached.
        if (hasNotView()) return;

        for (RegistrationView view: views) {
            view.hideLoading();
        }
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) return;

        for (RegistrationView view: views) {
            view.showLoading();
        }
        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * The tag onRegistrationSuccess names the queued entry; apply decides that the replay goes to
     * onSuccess.
     */
    public class OnRegistrationSuccessCommand extends ViewCommand<RegistrationView> {
        public final ResponseGeneric response;

        @Override
        public void apply(RegistrationView view) {
            view.onSuccess(response);
        }

        OnRegistrationSuccessCommand( ResponseGeneric response) {
            super("onRegistrationSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }
    }

    public class OnRegistrationFailedCommand extends ViewCommand<RegistrationView> {
        public final String message;
        public final ErrorObj error;

        @Override
        public void apply(RegistrationView view) {
            view.onError(message, error);
        }

        OnRegistrationFailedCommand( String message, ErrorObj error) {
            super("onRegistrationFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }
    }

    public class ShowLoadingCommand extends ViewCommand<RegistrationView> {
        @Override
        public void apply(RegistrationView view) {
            view.showLoading();
        }

        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }
    }

    /**
     * Has no fields, so any number of queued hideLoading commands replay identically.
     */
    public class HideLoadingCommand extends ViewCommand<RegistrationView> {
        @Override
        public void apply(RegistrationView view) {
            view.hideLoading();
        }

        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }
    }
}
