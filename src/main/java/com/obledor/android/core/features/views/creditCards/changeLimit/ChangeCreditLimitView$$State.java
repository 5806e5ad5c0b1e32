/*
 * Relays showLoading and hideLoading from a presenter to every attached BaseContract view on the
 * credit-limit screen, and keeps pending calls while none is attached. Each method enqueues its
 * command before checking for views. It removes the command only after all views have been called,
 * so a pending toggle is replayed once, in call order, to the next view that attaches.
 */
package com.obledor.android.core.features.views.creditCards.changeLimit;

import contract.BaseContract;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ChangeCreditLimitView$$State extends MvpViewState<BaseContract> implements
    BaseContract {

  @Override
  public void hideLoading() {
    ChangeCreditLimitView$$State.HideLoadingCommand hideLoadingCommand =
        new ChangeCreditLimitView$$State.HideLoadingCommand();
    viewCommands.beforeApply(hideLoadingCommand);

    if (hasNotView()) {
      return;
    }
    for (BaseContract view : views) {
      view.hideLoading();
    }
    // Because the command is removed after delivery, repeated attach and detach cycles do not
    // repeat a toggle that a view has already handled.
    viewCommands.afterApply(hideLoadingCommand);
  }

  @Override
  public void showLoading() {
    ChangeCreditLimitView$$State.ShowLoadingCommand showLoadingCommand =
        new ChangeCreditLimitView$$State.ShowLoadingCommand();
    viewCommands.beforeApply(showLoadingCommand);

    if (hasNotView()) {
      return;
    }
    for (BaseContract view : views) {
      view.showLoading();
    }
    viewCommands.afterApply(showLoadingCommand);
  }

  public class ShowLoadingCommand extends ViewCommand<BaseContract> {
    @Override
    public void apply(BaseContract target) {
      target.showLoading();
    }

    ShowLoadingCommand() {
      super("showLoading", OneExecutionStateStrategy.class);
    }
  }

  public class HideLoadingCommand extends ViewCommand<BaseContract> {
    @Override
    public void apply(BaseContract target) {
      target.hideLoading();
    }

    HideLoadingCommand() {
      super("hideLoading", OneExecutionStateStrategy.class);
    }
  }
}
