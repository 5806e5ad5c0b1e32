/*
 * Delivers the result of a debit card list request, its failure and loading-indicator calls to
 * attached DebitCardsListView instances. The four command classes store each call's arguments for
 * replay. Each of the four overriding methods queues its command with beforeApply, returns early
 * if no view is attached, otherwise calls the same method on every view, and removes the command
 * with afterApply. A response or error that arrives while no view is attached is therefore held
 * and delivered once when a view attaches.
 */
package com.obledor.android.core.features.views.debitCards;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cards.ResponseGenericCards;

import java.util.Iterator;

import debitcards.DebitCardsListView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class DebitCardsListView$$State extends MvpViewState<DebitCardsListView> implements DebitCardsListView {

    public class GetDebitCardsSuccessCommand extends ViewCommand<DebitCardsListView> {
        /**
         * The card response is stored so a view that attaches later gets the same object through
         * apply.
         */
        public final ResponseGenericCards response;

        GetDebitCardsSuccessCommand(ResponseGenericCards response) {
            super("onGetDebitCardsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(DebitCardsListView viewImplements) {
            // Used when a queued result is replayed; it calls the same view method as the live
            // path in onDebitCardsReceived.
            viewImplements.onDebitCardsReceived(this.response);
        }
    }

    public class GetDebitCardsFailedCommand extends ViewCommand<DebitCardsListView> {
        public final String message;
        /**
         * message and error are kept together so that a replayed failure gives the view both
         * values, null included.
         */
        public final ErrorObj error;

        GetDebitCardsFailedCommand(String message, ErrorObj error) {
            super("onGetDebitCardsFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(DebitCardsListView viewImplements) {
            // Replays a queued failure by calling onDebitCardsFailed with the stored message and
            // error.
            viewImplements.onDebitCardsFailed(this.message, this.error);
        }
    }

    public class HideLoadingCommand extends ViewCommand<DebitCardsListView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DebitCardsListView viewImplements) {
            viewImplements.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<DebitCardsListView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DebitCardsListView viewImplements) {
            viewImplements.showLoading();
        }
    }

    @Override
    public void onDebitCardsReceived(ResponseGenericCards response) {
        DebitCardsListView$$State.GetDebitCardsSuccessCommand getDebitCardsSuccessCommand = new DebitCardsListView$$State.GetDebitCardsSuccessCommand(response);
        // Queuing must come before the view check; if it came after the early return, a response
        // arriving while no view is attached would be lost.
        this.viewCommands.beforeApply(getDebitCardsSuccessCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();
        while(iterator.hasNext()) {
            // With more than one view attached, each receives onDebitCardsReceived with the same
            // response object.
            DebitCardsListView debitCardsListView = (DebitCardsListView)iterator.next();
            debitCardsListView.onDebitCardsReceived(response);
        }
        // Reached only after every view has handled the response; afterApply then drops the
        // one-shot command so it is not replayed again.
        this.viewCommands.afterApply(getDebitCardsSuccessCommand);
    }

    @Override
    public void onDebitCardsFailed(String message, ErrorObj error) {
        DebitCardsListView$$State.GetDebitCardsFailedCommand getDebitCardsFailedCommand = new DebitCardsListView$$State.GetDebitCardsFailedCommand(message, error);
        // The failure is queued before the view check, so it is kept until a view attaches.
        this.viewCommands.beforeApply(getDebitCardsFailedCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            DebitCardsListView debitCardsListView = (DebitCardsListView)iterator.next();
            debitCardsListView.onDebitCardsFailed(message, error );
        }

        // If a view throws during the loop, this line is skipped and the failure stays queued.
        this.viewCommands.afterApply(getDebitCardsFailedCommand);
    }


    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Loading commands carry no data; each call is queued on its own, so showLoading followed
        // by hideLoading while detached replays both, in that order.
        this.viewCommands.beforeApply(hideLoadingCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            DebitCardsListView debitCardsListView = (DebitCardsListView)iterator.next();
            debitCardsListView.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // Queued before the view check, like hideLoading, so a request to show the indicator is
        // not lost while no view is attached.
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            DebitCardsListView debitCardsListView = (DebitCardsListView)iterator.next();
            debitCardsListView.showLoading();
        }

        // afterApply runs only after every attached view has shown the indicator, then drops the
        // command so it is not replayed.
        this.viewCommands.afterApply(showLoadingCommand);
    }
}
