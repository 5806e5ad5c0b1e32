/*
 * Buffers and fans out card-list screen calls: a list of cards, an error, or a loading toggle sent
 * by a presenter reaches every attached view, or waits for the next one if none is attached. Each
 * of the four overridden methods wraps its arguments in a nested ViewCommand and appends it to the
 * inherited viewCommands queue. It then calls the same method on each view in views and finally
 * lets the strategy remove the command. The nested classes keep the captured arguments so Moxy can
 * replay them through apply when it restores state on a newly attached view.
 */
package com.obledor.android.core.features.views.creditCards;

import app.cards.CardsView;
import com.obledor.android.core.model.network.objects.cards.Card;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CreditCardsListView$$State extends MvpViewState<CardsView> implements CardsView {

  @Override
  public void showCards(List<Card> cards) {
    CreditCardsListView$$State.GetCreditCardsSuccessCommand getCreditCardsSuccessCommand =
        new CreditCardsListView$$State.GetCreditCardsSuccessCommand(cards);
    // Enqueuing comes before the view check so the call survives when nothing is attached;
    // OneExecutionStateStrategy appends the command to the end of the queue here.
    viewCommands.beforeApply(getCreditCardsSuccessCommand);

    // With no view attached the method returns early and skips afterApply, so the command stays
    // queued and is replayed once through apply when a view attaches.
    if (hasNotView()) {
      return;
    }
    for (CardsView view : views) {
      view.showCards(cards);
    }
    // The strategy drops the delivered command here, so a view attaching later does not receive
    // these cards a second time; if a view's showCards throws, this line is never reached and the
    // command stays queued.
    viewCommands.afterApply(getCreditCardsSuccessCommand);
  }

  @Override
  public void hideLoading() {
    CreditCardsListView$$State.HideLoadingCommand hideLoadingCommand =
        new CreditCardsListView$$State.HideLoadingCommand();
    viewCommands.beforeApply(hideLoadingCommand);

    if (hasNotView()) {
      return;
    }
    for (CardsView view : views) {
      view.hideLoading();
    }
    viewCommands.afterApply(hideLoadingCommand);
  }

  @Override
  public void showError(String errorMessage, ErrorObj errorObj) {
    CreditCardsListView$$State.GetCreditCardsFailedCommand getCreditCardsFailedCommand =
        new CreditCardsListView$$State.GetCreditCardsFailedCommand(errorMessage, errorObj);
    viewCommands.beforeApply(getCreditCardsFailedCommand);

    if (hasNotView()) {
      return;
    }
    for (CardsView view : views) {
      view.showError(errorMessage, errorObj);
    }
    viewCommands.afterApply(getCreditCardsFailedCommand);
  }

  @Override
  public void showLoading() {
    CreditCardsListView$$State.ShowLoadingCommand showLoadingCommand =
        new CreditCardsListView$$State.ShowLoadingCommand();
    viewCommands.beforeApply(showLoadingCommand);

    if (hasNotView()) {
      return;
    }
    for (CardsView view : views) {
      view.showLoading();
    }
    viewCommands.afterApply(showLoadingCommand);
  }

  public class GetCreditCardsSuccessCommand extends ViewCommand<CardsView> {
    /**
     * Holds the caller's list reference as passed, so changes the caller makes to that list before
     * a replay show up in what the view receives.
     */
    public final List<Card> cards;

    @Override
    public void apply(CardsView target) {
      target.showCards(cards);
    }

    GetCreditCardsSuccessCommand(List<Card> cards) {
      // The tag differs from the method name showCards, and nothing in this file reads it.
      super("onGetCreditCardsSuccess", OneExecutionStateStrategy.class);
      this.cards = cards;
    }
  }

  public class GetCreditCardsFailedCommand extends ViewCommand<CardsView> {
    public final String errorMessage;

    public final ErrorObj errorObj;

    @Override
    public void apply(CardsView target) {
      target.showError(errorMessage, errorObj);
    }

    GetCreditCardsFailedCommand(String errorMessage, ErrorObj errorObj) {
      super("onGetCreditCardsFailed", OneExecutionStateStrategy.class);
      this.errorMessage = errorMessage;
      this.errorObj = errorObj;
    }
  }

  public class ShowLoadingCommand extends ViewCommand<CardsView> {
    @Override
    public void apply(CardsView target) {
      target.showLoading();
    }

    ShowLoadingCommand() {
      super("showLoading", OneExecutionStateStrategy.class);
    }
  }

  public class HideLoadingCommand extends ViewCommand<CardsView> {
    @Override
    public void apply(CardsView target) {
      target.hideLoading();
    }

    HideLoadingCommand() {
      super("hideLoading", OneExecutionStateStrategy.class);
    }
  }
}
