/*
 * Buffers the two loading toggles of ViewContract for the payment-options screen and forwards them
 * to each attached view. Every call is enqueued first, then either left in the queue for replay
 * when no view exists, or delivered to all views and then removed by OneExecutionStateStrategy.
 * This ensures a toggle reaches the screen exactly once.
 */
package com.obledor.android.core.features.views.creditCards.changeCardPaymentOptions;

import app.view.ViewContract;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ChangeCardPaymentOptionsView$$State extends MvpViewState<ViewContract> implements
    ViewContract {

  @Override
  public void hideLoading() {
    ChangeCardPaymentOptionsView$$State.HideLoadingCommand hideLoadingCommand =
        new ChangeCardPaymentOptionsView$$State.HideLoadingCommand();
    viewCommands.beforeApply(hideLoadingCommand);

    // Returning here leaves the command in viewCommands, so showLoading or hideLoading is applied
    // once to the first view that attaches.
    if (hasNotView()) {
      return;
    }
    for (ViewContract view : views) {
      view.hideLoading();
    }
    viewCommands.afterApply(hideLoadingCommand);
  }

  @Override
  public void showLoading() {
    ChangeCardPaymentOptionsView$$State.ShowLoadingCommand showLoadingCommand =
        new ChangeCardPaymentOptionsView$$State.ShowLoadingCommand();
    viewCommands.beforeApply(showLoadingCommand);

    if (hasNotView()) {
      return;
    }
    for (ViewContract view : views) {
      view.showLoading();
    }
    viewCommands.afterApply(showLoadingCommand);
  }

  public class ShowLoadingCommand extends ViewCommand<ViewContract> {
    @Override
    public void apply(ViewContract target) {
      target.showLoading();
    }

    ShowLoadingCommand() {
      super("showLoading", OneExecutionStateStrategy.class);
    }
  }

  public class HideLoadingCommand extends ViewCommand<ViewContract> {
    @Override
    public void apply(ViewContract target) {
      target.hideLoading();
    }

    HideLoadingCommand() {
      super("hideLoading", OneExecutionStateStrategy.class);
    }
  }
}
