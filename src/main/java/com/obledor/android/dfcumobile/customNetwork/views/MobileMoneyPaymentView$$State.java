/*
 * Delivers the outcome of a MobileMoneyPayment request to attached views and buffers calls made
 * when none is attached. Success, failure, showLoading and hideLoading all follow one path: build
 * a command, register it in viewCommands, call every view in views directly, then let viewCommands
 * drop it. The queue and the views set come from MvpViewState and are shared by all four methods,
 * so buffered calls of different kinds replay in the order they were made.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseMobileMoneyPayment;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class MobileMoneyPaymentView$$State extends MvpViewState<MobileMoneyPaymentView> implements MobileMoneyPaymentView {
  @Override
  public void onMobileMoneyPaymentSuccess(ResponseMobileMoneyPayment responseMobileMoneyPayment) {
    MobileMoneyPaymentView$$State.OnMobileMoneyPaymentSuccessCommand command = new MobileMoneyPaymentView$$State.OnMobileMoneyPaymentSuccessCommand(responseMobileMoneyPayment);
    // This must precede hasNotView; otherwise a payment result arriving with no view attached
    // would be lost instead of being replayed to the next view.
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for(MobileMoneyPaymentView view : views) {
      view.onMobileMoneyPaymentSuccess(responseMobileMoneyPayment);
    }

    // Reached only after direct delivery; OneExecutionStateStrategy then removes the command, so
    // the same payment result is not shown a second time when a view reattaches.
    viewCommands.afterApply(command);
  }

  @Override
  public void onMobileMoneyPaymentFailed(String errorMessage, ErrorObj errorObj) {
    MobileMoneyPaymentView$$State.OnMobileMoneyPaymentFailedCommand command = new MobileMoneyPaymentView$$State.OnMobileMoneyPaymentFailedCommand(errorMessage, errorObj);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for(MobileMoneyPaymentView view : views) {
      view.onMobileMoneyPaymentFailed(errorMessage, errorObj);
    }

    viewCommands.afterApply(command);
  }

  /**
   * Example: if onMobileMoneyPaymentFailed and then hideLoading are called with no view attached,
   * two commands are queued; on attach the view gets the failure first, then hideLoading, and both
   * are removed after replay.
   */
  @Override
  public void showLoading() {
    MobileMoneyPaymentView$$State.ShowLoadingCommand command = new MobileMoneyPaymentView$$State.ShowLoadingCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for(MobileMoneyPaymentView view : views) {
      view.showLoading();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void hideLoading() {
    MobileMoneyPaymentView$$State.HideLoadingCommand command = new MobileMoneyPaymentView$$State.HideLoadingCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for(MobileMoneyPaymentView view : views) {
      view.hideLoading();
    }

    viewCommands.afterApply(command);
  }

  /**
   * Holds the payment response for a later apply; the instance is stored and passed on as given,
   * so the view sees the same object the caller passed in.
   */
  public class OnMobileMoneyPaymentSuccessCommand extends ViewCommand<MobileMoneyPaymentView> {
    public final ResponseMobileMoneyPayment responseMobileMoneyPayment;

    OnMobileMoneyPaymentSuccessCommand(ResponseMobileMoneyPayment responseMobileMoneyPayment) {
      super("onMobileMoneyPaymentSuccess", OneExecutionStateStrategy.class);
      this.responseMobileMoneyPayment = responseMobileMoneyPayment;
    }

    @Override
    public void apply(MobileMoneyPaymentView view) {
      view.onMobileMoneyPaymentSuccess(responseMobileMoneyPayment);
    }
  }

  public class OnMobileMoneyPaymentFailedCommand extends ViewCommand<MobileMoneyPaymentView> {
    public final String errorMessage;

    public final ErrorObj errorObj;

    OnMobileMoneyPaymentFailedCommand(String errorMessage, ErrorObj errorObj) {
      super("onMobileMoneyPaymentFailed", OneExecutionStateStrategy.class);
      this.errorMessage = errorMessage;
      this.errorObj = errorObj;
    }

    @Override
    public void apply(MobileMoneyPaymentView view) {
      view.onMobileMoneyPaymentFailed(errorMessage, errorObj);
    }
  }

  public class ShowLoadingCommand extends ViewCommand<MobileMoneyPaymentView> {
    ShowLoadingCommand() {
      super("showLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(MobileMoneyPaymentView view) {
      view.showLoading();
    }
  }

  public class HideLoadingCommand extends ViewCommand<MobileMoneyPaymentView> {
    HideLoadingCommand() {
      super("hideLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(MobileMoneyPaymentView view) {
      view.hideLoading();
    }
  }
}
