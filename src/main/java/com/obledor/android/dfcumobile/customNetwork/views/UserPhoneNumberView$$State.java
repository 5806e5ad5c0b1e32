/*
 * Delivers each UserPhoneNumberView callback to the attached views and keeps a command for each
 * call in viewCommands. The path is the same in every public method: build a command holding the
 * arguments, call beforeApply, return early if no view is attached, otherwise call the method on
 * each view and then call afterApply. With OneExecutionStateStrategy, a command left queued by the
 * early return is replayed once to the next attached view and then discarded.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponsePhoneNumber;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * State class for {@link UserPhoneNumberView}.
 */
public class UserPhoneNumberView$$State extends MvpViewState<UserPhoneNumberView> implements UserPhoneNumberView {

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // The command is queued before the check, so a hideLoading sent while no view is present
        // still takes effect later.
        viewCommands.beforeApply(hideLoadingCommand);

        // Stopping here leaves the command queued, because afterApply only runs once the views
        // have been called.
        if (hasNotView()) {
            return;
        }

        for (UserPhoneNumberView view : views) {
            view.hideLoading();
        }

        // This clears the delivered command, so a later attach does not hide the loader again.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onPhoneNumberFailed(String errorMessage, ErrorObj errorObj) {
        // Keeps the message and the ErrorObj together, so a replayed failure matches the original
        // call exactly.
        OnPhoneNumberFailedCommand onPhoneNumberFailedCommand = new OnPhoneNumberFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onPhoneNumberFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (UserPhoneNumberView view : views) {
            view.onPhoneNumberFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onPhoneNumberFailedCommand);
    }

    @Override
    public void onPhoneNumberSuccess(ResponsePhoneNumber resultFromServer) {
        OnPhoneNumberSuccessCommand onPhoneNumberSuccessCommand = new OnPhoneNumberSuccessCommand(resultFromServer);
        // The ResponsePhoneNumber is queued as it is, so a view attaching after the result still
        // receives onPhoneNumberSuccess.
        viewCommands.beforeApply(onPhoneNumberSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (UserPhoneNumberView view : views) {
            view.onPhoneNumberSuccess(resultFromServer);
        }

        viewCommands.afterApply(onPhoneNumberSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (UserPhoneNumberView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<UserPhoneNumberView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UserPhoneNumberView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * apply calls onPhoneNumberFailed with the stored fields on whichever view MvpViewState passes
     * in when it restores state.
     */
    public class OnPhoneNumberFailedCommand extends ViewCommand<UserPhoneNumberView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnPhoneNumberFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onPhoneNumberFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(UserPhoneNumberView mvpView) {
            mvpView.onPhoneNumberFailed(errorMessage, errorObj);
        }
    }

    /**
     * The single response field is what apply hands to onPhoneNumberSuccess.
     */
    public class OnPhoneNumberSuccessCommand extends ViewCommand<UserPhoneNumberView> {
        public final ResponsePhoneNumber response;

        OnPhoneNumberSuccessCommand(ResponsePhoneNumber response) {
            super("onPhoneNumberSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(UserPhoneNumberView mvpView) {
            mvpView.onPhoneNumberSuccess(response);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<UserPhoneNumberView> {
        ShowLoadingCommand() {
            // The tag string matches the view method, and the strategy removes the command once it
            // has been delivered.
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UserPhoneNumberView mvpView) {
            mvpView.showLoading();
        }
    }
}
