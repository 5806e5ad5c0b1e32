/*
 * Queues and forwards the beneficiary bank lookup callbacks and the loading toggles through Moxy's
 * view state. Each method builds a one-execution command and registers it with beforeApply before
 * checking for attached views. If none are attached, it returns and the command waits in the
 * queue. Otherwise every attached view is called, and afterApply then removes the command so it is
 * not replayed.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGetBenificiaryBank;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * views is the set of screens the base class has attached; it may be empty between detach and
 * re-attach.
 */
public class GetBenificiaryBankView$$State extends MvpViewState<GetBenificiaryBankView> implements GetBenificiaryBankView
{
    @Override
    public void hideLoading()
    {
        ViewCommand<GetBenificiaryBankView> command = new HideLoadingCommand();
        // Registering before the view check is what lets a lookup started while the screen is away
        // still reach it later.
        viewCommands.beforeApply(command);

        // The early return leaves the command queued, because afterApply is never reached on this
        // path.
        if (hasNotView()) {
            return;
        }

        for (GetBenificiaryBankView view : views) {
            view.hideLoading();
        }

        // Removing the command only after the loop means every attached view has seen it before it
        // leaves the queue.
        viewCommands.afterApply(command);
    }

    @Override
    public void onGetBenificiaryBankFailed(String errorMessage, ErrorObj errorObj)
    {
        ViewCommand<GetBenificiaryBankView> command = new OnGetBenificiaryBankFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (GetBenificiaryBankView view : views) {
            view.onGetBenificiaryBankFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onGetBenificiaryBankSuccess(ResponseGetBenificiaryBank response)
    {
        // The response object is held by reference in the command until replay or delivery.
        ViewCommand<GetBenificiaryBankView> command = new OnGetBenificiaryBankSuccessCommand(response);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (GetBenificiaryBankView view : views) {
            view.onGetBenificiaryBankSuccess(response);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading()
    {
        ViewCommand<GetBenificiaryBankView> command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (GetBenificiaryBankView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    public class OnGetBenificiaryBankSuccessCommand extends ViewCommand<GetBenificiaryBankView>
    {
        public final ResponseGetBenificiaryBank response;

        OnGetBenificiaryBankSuccessCommand(ResponseGetBenificiaryBank response)
        {
            super("onGetBenificiaryBankSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(GetBenificiaryBankView view)
        {
            view.onGetBenificiaryBankSuccess(response);
        }
    }


    public class OnGetBenificiaryBankFailedCommand extends ViewCommand<GetBenificiaryBankView>
    {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetBenificiaryBankFailedCommand(String errorMessage, ErrorObj errorObj)
        {
            // The tag matches the view method name, and the one-execution strategy makes the
            // failure show only once per report.
            super("onGetBenificiaryBankFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(GetBenificiaryBankView view)
        {
            view.onGetBenificiaryBankFailed(errorMessage, errorObj);
        }
    }


    public class ShowLoadingCommand extends ViewCommand<GetBenificiaryBankView>
    {
        /**
         * showLoading carries no data, so this command has no fields.
         */
        ShowLoadingCommand()
        {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GetBenificiaryBankView view)
        {
            view.showLoading();
        }
    }


    public class HideLoadingCommand extends ViewCommand<GetBenificiaryBankView>
    {
        HideLoadingCommand()
        {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GetBenificiaryBankView view)
        {
            view.hideLoading();
        }
    }


}
