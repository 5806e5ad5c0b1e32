/*
 * Routes the transaction status check callbacks and the loading toggles through Moxy's view state
 * for screens that may attach and detach. Each method wraps its arguments in a command and
 * registers it with beforeApply. It then either returns when no view is attached, leaving the
 * command queued, or calls every attached view and ends with afterApply. Under
 * OneExecutionStateStrategy that final step removes the command, so each result reaches a screen
 * once.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGetCheckStatusTransaction;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * views holds the screens attached to this state; when it is empty, hasNotView is true and calls
 * are only queued.
 */
public class GetCheckStatusTransactionView$$State extends MvpViewState<GetCheckStatusTransactionView> implements GetCheckStatusTransactionView
{
    @Override
    public void hideLoading()
    {
        ViewCommand<GetCheckStatusTransactionView> command = new HideLoadingCommand();
        // This must precede the early return, or a status result arriving while detached would
        // never be shown.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (GetCheckStatusTransactionView view : views) {
            view.hideLoading();
        }

        // Skipped on the detached path, which is what keeps the command pending for replay.
        viewCommands.afterApply(command);
    }

    @Override
    public void onGetCheckStatusTransactionFailed(String errorMessage, ErrorObj errorObj)
    {
        ViewCommand<GetCheckStatusTransactionView> command = new OnGetCheckStatusTransactionFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (GetCheckStatusTransactionView view : views) {
            view.onGetCheckStatusTransactionFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onGetCheckStatusTransactionSuccess(ResponseGetCheckStatusTransaction response)
    {
        // The same response reference is kept for replay; the command copies nothing from it.
        ViewCommand<GetCheckStatusTransactionView> command = new OnGetCheckStatusTransactionSuccessCommand(response);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (GetCheckStatusTransactionView view : views) {
            view.onGetCheckStatusTransactionSuccess(response);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading()
    {
        ViewCommand<GetCheckStatusTransactionView> command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (GetCheckStatusTransactionView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    public class OnGetCheckStatusTransactionSuccessCommand extends ViewCommand<GetCheckStatusTransactionView>
    {
        /**
         * Public final so the value stays fixed between queuing and the apply call made on replay.
         */
        public final ResponseGetCheckStatusTransaction response;

        OnGetCheckStatusTransactionSuccessCommand(ResponseGetCheckStatusTransaction response)
        {
            super("onGetCheckStatusTransactionSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(GetCheckStatusTransactionView view)
        {
            view.onGetCheckStatusTransactionSuccess(response);
        }
    }


    public class OnGetCheckStatusTransactionFailedCommand extends ViewCommand<GetCheckStatusTransactionView>
    {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetCheckStatusTransactionFailedCommand(String errorMessage, ErrorObj errorObj)
        {
            // The first argument is the tag and the second the queue strategy that beforeApply and
            // afterApply consult.
            super("onGetCheckStatusTransactionFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(GetCheckStatusTransactionView view)
        {
            view.onGetCheckStatusTransactionFailed(errorMessage, errorObj);
        }
    }


    public class ShowLoadingCommand extends ViewCommand<GetCheckStatusTransactionView>
    {
        ShowLoadingCommand()
        {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GetCheckStatusTransactionView view)
        {
            view.showLoading();
        }
    }


    public class HideLoadingCommand extends ViewCommand<GetCheckStatusTransactionView>
    {
        /**
         * A no-argument command; queue order decides whether a replayed indicator ends up shown or
         * hidden.
         */
        HideLoadingCommand()
        {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GetCheckStatusTransactionView view)
        {
            view.hideLoading();
        }
    }


}
