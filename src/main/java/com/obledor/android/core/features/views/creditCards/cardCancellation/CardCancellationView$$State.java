/*
 * Queues the showLoading and hideLoading calls of the card cancellation screen and pushes each one
 * to every attached view. Both methods follow the same sequence: enqueue a command, return early
 * if no view is attached, otherwise call every view and let OneExecutionStateStrategy remove the
 * command. Replay keeps queue order, so a show followed by a hide while detached reaches the next
 * view as show then hide.
 */
package com.obledor.android.core.features.views.creditCards.cardCancellation;

import app.service.CardCancellationView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state for CardCancellationView. The two loading calls are queued so that views
 * attaching later receive them.
 */
public class CardCancellationView$$State extends MvpViewState<CardCancellationView> implements CardCancellationView {

  @Override
  public void hideLoading() {
    CardCancellationView$$State.HideLoadingCommand hideLoadingCommand =
        new CardCancellationView$$State.HideLoadingCommand();
    viewCommands.beforeApply(hideLoadingCommand);

    if (hasNotView()) {
      return;
    }
    for (CardCancellationView view : views) {
      view.hideLoading();
    }
    // Removing the command after delivery stops a view that attaches later from re-running a
    // loading toggle that has already been shown.
    viewCommands.afterApply(hideLoadingCommand);
  }

  @Override
  public void showLoading() {
    CardCancellationView$$State.ShowLoadingCommand showLoadingCommand =
        new CardCancellationView$$State.ShowLoadingCommand();
    viewCommands.beforeApply(showLoadingCommand);

    if (hasNotView()) {
      return;
    }
    for (CardCancellationView view : views) {
      view.showLoading();
    }
    viewCommands.afterApply(showLoadingCommand);
  }

  public class ShowLoadingCommand extends ViewCommand<CardCancellationView> {
    @Override
    public void apply(CardCancellationView target) {
      target.showLoading();
    }

    ShowLoadingCommand() {
      super("showLoading", OneExecutionStateStrategy.class);
    }
  }

  public class HideLoadingCommand extends ViewCommand<CardCancellationView> {
    @Override
    public void apply(CardCancellationView target) {
      target.hideLoading();
    }

    HideLoadingCommand() {
      super("hideLoading", OneExecutionStateStrategy.class);
    }
  }
}
