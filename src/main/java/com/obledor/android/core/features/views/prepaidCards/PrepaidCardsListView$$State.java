/*
 * Buffers CardsCallback's prepaid-card calls: a success with its ResponseGenericCards, a failure
 * with a message and ErrorObj, and loading show and hide. Each method builds a command that holds
 * its arguments and queues it. If no view is attached, it returns early and the command waits for
 * the next view. Otherwise it calls the same method on every attached view and then clears the
 * command. All commands share the one viewCommands queue, so replay follows call order.
 */
package com.obledor.android.core.features.views.prepaidCards;

import app.cards.callbacks.CardsCallback;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cards.ResponseGenericCards;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class PrepaidCardsListView$$State extends MvpViewState<CardsCallback> implements CardsCallback
{
    @Override
    public void onGetPrepaidCardsSuccess(ResponseGenericCards card)
    {
        GetPrepaidCardsSuccessCommand getPrepaidCardsSuccessCommand = new GetPrepaidCardsSuccessCommand(card);
        // Registered first so that, if the early return below fires, the success is still waiting
        // in the queue for the next view.
        viewCommands.beforeApply(getPrepaidCardsSuccessCommand);

        if (hasNotView())
            return;

        for (CardsCallback view : views)
        {
            view.onGetPrepaidCardsSuccess(card);
        }

        viewCommands.afterApply(getPrepaidCardsSuccessCommand);
    }

    public class GetPrepaidCardsSuccessCommand extends ViewCommand<CardsCallback>
    {
        /**
         * Kept in the command so that replay through apply passes the same response object that
         * onGetPrepaidCardsSuccess received.
         */
        public final ResponseGenericCards card;

        GetPrepaidCardsSuccessCommand(ResponseGenericCards card)
        {
            // Under OneExecutionStateStrategy, beforeApply appends this command and afterApply
            // removes it, so it is delivered once, either live or on replay.
            super("onGetPrepaidCardsSuccess", OneExecutionStateStrategy.class);
            this.card = card;
        }

        @Override
        public void apply(CardsCallback mvpView)
        {
            mvpView.onGetPrepaidCardsSuccess(card);
        }
    }

    @Override
    public void hideLoading()
    {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView())
            return;

        for (CardsCallback view : views)
        {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<CardsCallback>
    {
        HideLoadingCommand()
        {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CardsCallback mvpView)
        {
            mvpView.hideLoading();
        }
    }

    @Override
    public void onGetPrepaidCardsFailed(String errorMessage, ErrorObj error)
    {
        GetPrepaidCardsFailedCommand getPrepaidCardsFailedCommand = new GetPrepaidCardsFailedCommand(errorMessage, error);
        viewCommands.beforeApply(getPrepaidCardsFailedCommand);

        // With no view, the method returns here and afterApply is skipped, leaving the failure
        // queued. A view attaching later gets onGetPrepaidCardsFailed with the same message and
        // ErrorObj, and then the command is removed.
        if (hasNotView())
            return;

        for (CardsCallback view : views)
        {
            view.onGetPrepaidCardsFailed(errorMessage, error);
        }

        viewCommands.afterApply(getPrepaidCardsFailedCommand);
    }

    public class GetPrepaidCardsFailedCommand extends ViewCommand<CardsCallback>
    {
        /**
         * Neither field is checked for null here; whatever the caller passed is replayed as is.
         */
        public final String errorMessage;
        public final ErrorObj error;

        GetPrepaidCardsFailedCommand(String errorMessage, ErrorObj error)
        {
            super("onGetPrepaidCardsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.error = error;
        }

        @Override
        public void apply(CardsCallback mvpView)
        {
            mvpView.onGetPrepaidCardsFailed(errorMessage, error);
        }
    }

    @Override
    public void showLoading()
    {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // Example: showLoading, then onGetPrepaidCardsSuccess, then hideLoading while no view is
        // attached queue three commands. The next view receives them in that order and ends with
        // loading hidden.
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView())
            return;

        for (CardsCallback view : views)
        {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class ShowLoadingCommand extends ViewCommand<CardsCallback>
    {
        ShowLoadingCommand()
        {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CardsCallback mvpView)
        {
            mvpView.showLoading();
        }
    }
}
