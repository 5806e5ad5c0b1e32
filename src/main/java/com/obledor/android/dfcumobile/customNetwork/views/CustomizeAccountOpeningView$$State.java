/*
 * Sits between a presenter and any attached CustomizeAccountOpeningView screens. It turns each
 * interface call into a command object, records it in viewCommands, and delivers it to every view
 * in views. Each method runs the same steps in order: build the command, call beforeApply, return
 * early if no view is attached, call the views directly, then call afterApply. Every command uses
 * OneExecutionStateStrategy. A call made while no screen is attached stays queued and reaches the
 * next attached view once. A call delivered to live views is dropped at once.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import results.TransferResult;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGetDFCUAccounts;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * viewCommands and views are inherited from MvpViewState. The presenter calls this object instead
 * of the screen, so any method added to the interface needs a matching method and command here.
 */
public class CustomizeAccountOpeningView$$State extends MvpViewState<CustomizeAccountOpeningView> implements CustomizeAccountOpeningView {
    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // This must run before the view check. With OneExecutionStateStrategy it appends the
        // command to the queue, which is what keeps the call for a screen that attaches later.
        this.viewCommands.beforeApply(showLoadingCommand);

        // When no view is attached, the command stays queued and afterApply is skipped, so the
        // spinner appears once the next view attaches.
        if (this.hasNotView()) {
            return;
        }

        // The views are called directly rather than through command.apply, so each attached view
        // receives the call exactly once.
        for (CustomizeAccountOpeningView view : this.views) {
            view.showLoading();
        }

        // The command is removed once live views have received it, so a view that reattaches later
        // does not get the loading request a second time.
        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);

        if (this.hasNotView()) {
            return;
        }

        for (CustomizeAccountOpeningView view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetAccountsOpeningSuccess(ResponseGetDFCUAccounts body) {
        // The command holds the response by reference. If delivery waits for a view to attach, any
        // change made to the object in the meantime is what the screen sees.
        OnGetAccountsOpeningSuccessCommand onGetAccountsOpeningSuccessCommand = new OnGetAccountsOpeningSuccessCommand(body);
        this.viewCommands.beforeApply(onGetAccountsOpeningSuccessCommand);

        if (this.hasNotView()) {
            return;
        }

        for (CustomizeAccountOpeningView view : this.views) {
            view.onGetAccountsOpeningSuccess(body);
        }

        this.viewCommands.afterApply(onGetAccountsOpeningSuccessCommand);
    }

    /**
     * Queued form of onGetAccountsOpeningSuccess. The view state calls apply when it replays the
     * queue to a newly attached view.
     */
    public class OnGetAccountsOpeningSuccessCommand extends ViewCommand<CustomizeAccountOpeningView> {
        public final ResponseGetDFCUAccounts body;

        OnGetAccountsOpeningSuccessCommand(@Nullable ResponseGetDFCUAccounts body) {
            // The tag matches the method name. The strategy class decides how the queue treats
            // this command before and after it is applied.
            super("onGetAccountsOpeningSuccess", OneExecutionStateStrategy.class);
            this.body = body;
        }

        @Override
        public void apply(@NonNull CustomizeAccountOpeningView mvpView) {
            mvpView.onGetAccountsOpeningSuccess(this.body);
        }
    }

    @Override
    public void onGetAccountsOpeningFailed(String message, ErrorObj errorObj) {
        OnGetAccountsOpeningFailedCommand onGetAccountsOpeningFailedCommand = new OnGetAccountsOpeningFailedCommand(message, errorObj);
        this.viewCommands.beforeApply(onGetAccountsOpeningFailedCommand);

        if (this.hasNotView()) {
            return;
        }

        for (CustomizeAccountOpeningView view : this.views) {
            view.onGetAccountsOpeningFailed(message, errorObj);
        }

        this.viewCommands.afterApply(onGetAccountsOpeningFailedCommand);
    }

    /**
     * Keeps message and errorObj together so that a failure reported while detached is replayed
     * with both values. Either value may be null.
     */
    public class OnGetAccountsOpeningFailedCommand extends ViewCommand<CustomizeAccountOpeningView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetAccountsOpeningFailedCommand(@Nullable String errorMessage, @Nullable ErrorObj errorObj) {
            super("onGetAccountsOpeningFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(@NonNull CustomizeAccountOpeningView mvpView) {
            mvpView.onGetAccountsOpeningFailed(this.errorMessage, this.errorObj);
        }
    }

    @Override
    public void onCancelAccountOpeningSuccess(TransferResult output) {
        // A cancel result that arrives while no screen is attached is kept here and reaches the
        // next view once.
        OnCancelAccountOpeningSuccessCommand onCancelAccountOpeningSuccessCommand = new OnCancelAccountOpeningSuccessCommand(output);
        this.viewCommands.beforeApply(onCancelAccountOpeningSuccessCommand);

        if (this.hasNotView()) {
            return;
        }

        for (CustomizeAccountOpeningView view : this.views) {
            view.onCancelAccountOpeningSuccess(output);
        }

        this.viewCommands.afterApply(onCancelAccountOpeningSuccessCommand);
    }

    public class OnCancelAccountOpeningSuccessCommand extends ViewCommand<CustomizeAccountOpeningView> {
        public final TransferResult output;

        OnCancelAccountOpeningSuccessCommand(@Nullable TransferResult output) {
            super("onCancelAccountOpeningSuccess", OneExecutionStateStrategy.class);
            this.output = output;
        }

        @Override
        public void apply(@NonNull CustomizeAccountOpeningView mvpView) {
            mvpView.onCancelAccountOpeningSuccess(output);
        }
    }

    @Override
    public void onCancelAccountOpeningFailed(String message, ErrorObj errorObj) {
        OnCancelAccountOpeningFailedCommand onCancelAccountOpeningFailedCommand = new OnCancelAccountOpeningFailedCommand(message, errorObj);
        this.viewCommands.beforeApply(onCancelAccountOpeningFailedCommand);

        if (this.hasNotView()) {
            return;
        }

        for (CustomizeAccountOpeningView view : this.views) {
            view.onCancelAccountOpeningFailed(message, errorObj);
        }

        this.viewCommands.afterApply(onCancelAccountOpeningFailedCommand);
    }

    /**
     * Has the same shape as the get-accounts failure command. Its own tag,
     * onCancelAccountOpeningFailed, keeps the two failures apart in the queue.
     */
    public class OnCancelAccountOpeningFailedCommand extends ViewCommand<CustomizeAccountOpeningView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnCancelAccountOpeningFailedCommand(@Nullable String errorMessage, @Nullable ErrorObj errorObj) {
            super("onCancelAccountOpeningFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(@NonNull CustomizeAccountOpeningView mvpView) {
            mvpView.onCancelAccountOpeningFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * Has no fields, so every queued entry replays the same call. If a showLoading and a
     * hideLoading are both queued while detached, they replay in the order they were made.
     */
    public class ShowLoadingCommand extends ViewCommand<CustomizeAccountOpeningView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(@NonNull CustomizeAccountOpeningView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * Because both loading commands are one-shot, a hideLoading queued without its showLoading
     * still runs on attach.
     */
    public class HideLoadingCommand extends ViewCommand<CustomizeAccountOpeningView> {

        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(@NonNull CustomizeAccountOpeningView mvpView) {
            mvpView.hideLoading();
        }
    }

}
