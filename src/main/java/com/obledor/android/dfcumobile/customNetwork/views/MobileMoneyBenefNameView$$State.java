/*
 * Relays the outcome of the MobileMoneyBenefName request to the attached views and keeps any call
 * that finds no view. Each of the four interface methods wraps its arguments in a command object
 * and registers it with the shared viewCommands queue. It then forwards the call directly to every
 * attached view, after which the queue drops the command. Because every command uses
 * OneExecutionStateStrategy, a call made while no view is attached stays queued and is delivered
 * once to the view that attaches next.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseMobileMoneyBenefName;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class MobileMoneyBenefNameView$$State extends MvpViewState<MobileMoneyBenefNameView> implements MobileMoneyBenefNameView {
  @Override
  public void onMobileMoneyBenefNameSuccess(ResponseMobileMoneyBenefName response) {
    MobileMoneyBenefNameView$$State.OnMobileMoneyBenefNameSuccessCommand command = new MobileMoneyBenefNameView$$State.OnMobileMoneyBenefNameSuccessCommand(response);
    // Registering the command before the no-view check is what keeps it: if the method returns
    // early below, the command stays in the queue and reaches the next attached view.
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for(MobileMoneyBenefNameView view : views) {
      view.onMobileMoneyBenefNameSuccess(response);
    }

    // Under OneExecutionStateStrategy this removes the command again, so a view that attaches
    // later does not get a result already delivered to the views present now.
    viewCommands.afterApply(command);
  }

  @Override
  public void onMobileMoneyBenefNameFailed(String errorMessage, ErrorObj errorObj) {
    MobileMoneyBenefNameView$$State.OnMobileMoneyBenefNameFailedCommand command = new MobileMoneyBenefNameView$$State.OnMobileMoneyBenefNameFailedCommand(errorMessage, errorObj);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for(MobileMoneyBenefNameView view : views) {
      view.onMobileMoneyBenefNameFailed(errorMessage, errorObj);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showLoading() {
    MobileMoneyBenefNameView$$State.ShowLoadingCommand command = new MobileMoneyBenefNameView$$State.ShowLoadingCommand();
    viewCommands.beforeApply(command);

    // Example: if showLoading and then hideLoading are both called with no view attached, two
    // commands wait in the queue, and a view attaching afterwards receives showLoading followed by
    // hideLoading.
    if (hasNotView()) return;

    for(MobileMoneyBenefNameView view : views) {
      view.showLoading();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void hideLoading() {
    MobileMoneyBenefNameView$$State.HideLoadingCommand command = new MobileMoneyBenefNameView$$State.HideLoadingCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for(MobileMoneyBenefNameView view : views) {
      view.hideLoading();
    }

    viewCommands.afterApply(command);
  }

  public class OnMobileMoneyBenefNameSuccessCommand extends ViewCommand<MobileMoneyBenefNameView> {
    public final ResponseMobileMoneyBenefName response;

    OnMobileMoneyBenefNameSuccessCommand(ResponseMobileMoneyBenefName response) {
      super("onMobileMoneyBenefNameSuccess", OneExecutionStateStrategy.class);
      this.response = response;
    }

    @Override
    public void apply(MobileMoneyBenefNameView view) {
      view.onMobileMoneyBenefNameSuccess(response);
    }
  }

  /**
   * Holds the failure details until apply runs; both fields are stored as given, so a null message
   * or error object reaches the view unchanged.
   */
  public class OnMobileMoneyBenefNameFailedCommand extends ViewCommand<MobileMoneyBenefNameView> {
    public final String errorMessage;

    public final ErrorObj errorObj;

    OnMobileMoneyBenefNameFailedCommand(String errorMessage, ErrorObj errorObj) {
      super("onMobileMoneyBenefNameFailed", OneExecutionStateStrategy.class);
      this.errorMessage = errorMessage;
      this.errorObj = errorObj;
    }

    @Override
    public void apply(MobileMoneyBenefNameView view) {
      view.onMobileMoneyBenefNameFailed(errorMessage, errorObj);
    }
  }

  public class ShowLoadingCommand extends ViewCommand<MobileMoneyBenefNameView> {
    ShowLoadingCommand() {
      super("showLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(MobileMoneyBenefNameView view) {
      view.showLoading();
    }
  }

  public class HideLoadingCommand extends ViewCommand<MobileMoneyBenefNameView> {
    HideLoadingCommand() {
      super("hideLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(MobileMoneyBenefNameView view) {
      view.hideLoading();
    }
  }
}
