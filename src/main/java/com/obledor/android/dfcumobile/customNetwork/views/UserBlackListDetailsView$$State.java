/*
 * Passes each UserBlackListDetailsView callback on to the attached views while also keeping it as
 * a command in viewCommands. Each of the four public methods builds a command, calls beforeApply,
 * calls the same method directly on each view in views, and finally calls afterApply. When no view
 * is attached, the command stays queued and MvpViewState delivers it once a view attaches.
 * OneExecutionStateStrategy then drops it, so the result or loading change is shown only once per
 * call.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseUserBlackListDetails;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * State class for {@link UserBlackListDetailsView}.
 */
public class UserBlackListDetailsView$$State extends MvpViewState<UserBlackListDetailsView> implements UserBlackListDetailsView {

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // beforeApply is called before hasNotView so that the queue holds the command whether or
        // not a view is present.
        viewCommands.beforeApply(hideLoadingCommand);

        // An early return skips afterApply, and that is what keeps the command queued for a view
        // that attaches later.
        if (hasNotView()) {
            return;
        }

        for (UserBlackListDetailsView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onUserBlackListDetailsFailed(String errorMessage, ErrorObj errorObj) {
        // The command copies both arguments into final fields, so the same message and ErrorObj
        // reach a view that attaches later.
        OnUserBlackListDetailsFailedCommand onUserBlackListDetailsFailedCommand = new OnUserBlackListDetailsFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onUserBlackListDetailsFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (UserBlackListDetailsView view : views) {
            view.onUserBlackListDetailsFailed(errorMessage, errorObj);
        }

        // Called only after every attached view has run onUserBlackListDetailsFailed, and it
        // removes the command from the queue.
        viewCommands.afterApply(onUserBlackListDetailsFailedCommand);
    }

    @Override
    public void onUserBlackListDetailsSuccess(ResponseUserBlackListDetails resultFromServer) {
        OnUserBlackListDetailsSuccessCommand onUserBlackListDetailsSuccessCommand = new OnUserBlackListDetailsSuccessCommand(resultFromServer);
        viewCommands.beforeApply(onUserBlackListDetailsSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (UserBlackListDetailsView view : views) {
            // Each attached view gets the same ResponseUserBlackListDetails reference; no copy is
            // made here.
            view.onUserBlackListDetailsSuccess(resultFromServer);
        }

        viewCommands.afterApply(onUserBlackListDetailsSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (UserBlackListDetailsView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Carries no data; apply just calls hideLoading on the view it is given.
     */
    public class HideLoadingCommand extends ViewCommand<UserBlackListDetailsView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UserBlackListDetailsView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class OnUserBlackListDetailsFailedCommand extends ViewCommand<UserBlackListDetailsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnUserBlackListDetailsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onUserBlackListDetailsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(UserBlackListDetailsView mvpView) {
            mvpView.onUserBlackListDetailsFailed(errorMessage, errorObj);
        }
    }

    /**
     * Holds the response so that onUserBlackListDetailsSuccess can be replayed to a view that was
     * detached when the result arrived.
     */
    public class OnUserBlackListDetailsSuccessCommand extends ViewCommand<UserBlackListDetailsView> {
        public final ResponseUserBlackListDetails response;

        OnUserBlackListDetailsSuccessCommand(ResponseUserBlackListDetails response) {
            // The tag matches the view method, and the strategy class decides that the command is
            // dropped once it has been delivered.
            super("onUserBlackListDetailsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(UserBlackListDetailsView mvpView) {
            mvpView.onUserBlackListDetailsSuccess(response);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<UserBlackListDetailsView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UserBlackListDetailsView mvpView) {
            mvpView.showLoading();
        }
    }
}
