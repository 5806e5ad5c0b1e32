/*
 * Passes NssfPayment results and loading changes to the attached views and keeps any call made
 * while none is attached. Each method wraps its arguments in a command, records it in the
 * viewCommands queue inherited from MvpViewState, and calls every attached view. It then asks the
 * queue to remove the command. OneExecutionStateStrategy on every command means a recorded call
 * reaches the next attached view once and is then dropped.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseNssfPayment;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class NssfPaymentView$$State extends MvpViewState<NssfPaymentView> implements NssfPaymentView {
  @Override
  public void onNssfPaymentSuccess(ResponseNssfPayment responseNssfPayment) {
    NssfPaymentView$$State.OnNssfPaymentSuccessCommand command = new NssfPaymentView$$State.OnNssfPaymentSuccessCommand(responseNssfPayment);
    // Recording first means that an early return below still leaves the payment result queued for
    // the next view to attach.
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    // With several views attached, each is called in turn with the same response before the
    // command is removed.
    for(NssfPaymentView view : views) {
      view.onNssfPaymentSuccess(responseNssfPayment);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void onNssfPaymentFailed(String errorMessage, ErrorObj errorObj) {
    NssfPaymentView$$State.OnNssfPaymentFailedCommand command = new NssfPaymentView$$State.OnNssfPaymentFailedCommand(errorMessage, errorObj);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for(NssfPaymentView view : views) {
      view.onNssfPaymentFailed(errorMessage, errorObj);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showLoading() {
    NssfPaymentView$$State.ShowLoadingCommand command = new NssfPaymentView$$State.ShowLoadingCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for(NssfPaymentView view : views) {
      view.showLoading();
    }

    viewCommands.afterApply(command);
  }

  /**
   * Example: if onNssfPaymentSuccess and then hideLoading are called while no view is attached,
   * both are replayed in that order to the next view, and each is removed right after it is
   * applied.
   */
  @Override
  public void hideLoading() {
    NssfPaymentView$$State.HideLoadingCommand command = new NssfPaymentView$$State.HideLoadingCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for(NssfPaymentView view : views) {
      view.hideLoading();
    }

    viewCommands.afterApply(command);
  }

  public class OnNssfPaymentSuccessCommand extends ViewCommand<NssfPaymentView> {
    public final ResponseNssfPayment responseNssfPayment;

    OnNssfPaymentSuccessCommand(ResponseNssfPayment responseNssfPayment) {
      super("onNssfPaymentSuccess", OneExecutionStateStrategy.class);
      this.responseNssfPayment = responseNssfPayment;
    }

    @Override
    public void apply(NssfPaymentView view) {
      view.onNssfPaymentSuccess(responseNssfPayment);
    }
  }

  /**
   * Stores the failure message and ErrorObj as given, so apply can hand them to a view that
   * attaches after the failure was reported.
   */
  public class OnNssfPaymentFailedCommand extends ViewCommand<NssfPaymentView> {
    public final String errorMessage;

    public final ErrorObj errorObj;

    OnNssfPaymentFailedCommand(String errorMessage, ErrorObj errorObj) {
      super("onNssfPaymentFailed", OneExecutionStateStrategy.class);
      this.errorMessage = errorMessage;
      this.errorObj = errorObj;
    }

    @Override
    public void apply(NssfPaymentView view) {
      view.onNssfPaymentFailed(errorMessage, errorObj);
    }
  }

  public class ShowLoadingCommand extends ViewCommand<NssfPaymentView> {
    ShowLoadingCommand() {
      super("showLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(NssfPaymentView view) {
      view.showLoading();
    }
  }

  public class HideLoadingCommand extends ViewCommand<NssfPaymentView> {
    HideLoadingCommand() {
      super("hideLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(NssfPaymentView view) {
      view.hideLoading();
    }
  }
}
