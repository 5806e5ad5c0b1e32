/*
 * Queues and fans out the two loading calls of BaseListener for the card payment screen. A call
 * made while no view is attached stays queued and reaches the next view through the command's
 * apply. A call made with views attached goes to each of them and is then removed by
 * OneExecutionStateStrategy, so no view ever gets it twice.
 */
package com.obledor.android.core.features.views.creditCards.payments;

import app.base2.BaseListener;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CreditCardPaymentView$$State extends MvpViewState<BaseListener> implements
    BaseListener {

  @Override
  public void hideLoading() {
    CreditCardPaymentView$$State.HideLoadingCommand hideLoadingCommand =
        new CreditCardPaymentView$$State.HideLoadingCommand();
    viewCommands.beforeApply(hideLoadingCommand);

    // An empty or absent view set ends the call here with the command still queued; this is the
    // only path that keeps it for replay.
    if (hasNotView()) {
      return;
    }
    for (BaseListener view : views) {
      view.hideLoading();
    }
    viewCommands.afterApply(hideLoadingCommand);
  }

  @Override
  public void showLoading() {
    CreditCardPaymentView$$State.ShowLoadingCommand showLoadingCommand =
        new CreditCardPaymentView$$State.ShowLoadingCommand();
    viewCommands.beforeApply(showLoadingCommand);

    if (hasNotView()) {
      return;
    }
    for (BaseListener view : views) {
      view.showLoading();
    }
    viewCommands.afterApply(showLoadingCommand);
  }

  public class ShowLoadingCommand extends ViewCommand<BaseListener> {
    @Override
    public void apply(BaseListener target) {
      target.showLoading();
    }

    ShowLoadingCommand() {
      super("showLoading", OneExecutionStateStrategy.class);
    }
  }

  public class HideLoadingCommand extends ViewCommand<BaseListener> {
    @Override
    public void apply(BaseListener target) {
      target.hideLoading();
    }

    HideLoadingCommand() {
      super("hideLoading", OneExecutionStateStrategy.class);
    }
  }
}
