/*
 * Relays the MiteDorCallback result, error and loading-indicator calls to every attached view,
 * first recording each as a command that holds its arguments. Because every command uses
 * OneExecutionStateStrategy, a call made while no view is attached stays queued and is applied
 * once when a view attaches. A call delivered to attached views is removed from the queue
 * afterwards.
 */
package com.obledor.android.core.features.views.miteDor;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseMiteDor;

import app.mitedor.MiteDorCallback;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class MiteDorView$$State extends MvpViewState<MiteDorCallback> implements MiteDorCallback {
    @Override
    public void onError(String s, ErrorObj obj) {

        PersonalizationFailedCommand command = new PersonalizationFailedCommand(s, obj);
        // Queuing before the view check lets a failure reported while detached reach the next view
        // that attaches.
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for(MiteDorCallback v : views) {
            v.onError(s, obj);
        }
        // Runs only after every attached view has received onError, so the command is dropped only
        // once delivered.
        viewCommands.afterApply(command);
    }

    /**
     * Stores the message and ErrorObj as received, without a null check, and apply calls onError
     * with them.
     */
    public class PersonalizationFailedCommand extends ViewCommand<MiteDorCallback> {
        public final String message;
        public final ErrorObj error;

        PersonalizationFailedCommand(String message, ErrorObj error) {
            super("onMiteDorFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(MiteDorCallback v) {
            v.onError(message, error);
        }
    }

    @Override
    public void onPersonalizationLoaded(ResponseMiteDor responseMiteDor) {

        // onPersonalizationLoaded is recorded as PersonalizationSuccessCommand, which keeps the
        // ResponseMiteDor reference for replay.
        PersonalizationSuccessCommand command = new PersonalizationSuccessCommand(responseMiteDor);
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for(MiteDorCallback v : views) {
            v.onPersonalizationLoaded(responseMiteDor);
        }
        viewCommands.afterApply(command);
    }

    public class PersonalizationSuccessCommand extends ViewCommand<MiteDorCallback> {
        public final ResponseMiteDor personalization;

        PersonalizationSuccessCommand(ResponseMiteDor personalization) {
            super("onMiteDorSuccess", OneExecutionStateStrategy.class);
            this.personalization = personalization;
        }

        @Override
        public void apply(MiteDorCallback v) {
            v.onPersonalizationLoaded(personalization);
        }
    }

    @Override
    public void hideLoading() {

        HideLoadingCommand command = new HideLoadingCommand();
        // Each hideLoading call queues its own command, so repeated calls while detached are all
        // replayed.
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for(MiteDorCallback v : views) {
            v.hideLoading();
        }
        viewCommands.afterApply(command);
    }

    public class HideLoadingCommand extends ViewCommand<MiteDorCallback> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MiteDorCallback v) {
            v.hideLoading();
        }
    }
    @Override
    public void showLoading() {

        // If showLoading follows hideLoading while detached, the replay runs them in that order
        // and the view ends with loading shown.
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for(MiteDorCallback v : views) {
            v.showLoading();
        }
        viewCommands.afterApply(command);
    }

    public class ShowLoadingCommand extends ViewCommand<MiteDorCallback> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MiteDorCallback v) {
            v.showLoading();
        }
    }

}
