/*
 * Forwards the MobileMoneyPaymentTypes request's success, failure and loading calls to whichever
 * views are attached, and holds any call that finds no view. Each public method builds a matching
 * command and hands it to viewCommands.beforeApply. It then calls the same method on each view in
 * views and finishes with afterApply. With OneExecutionStateStrategy on all four commands, a held
 * call is delivered to the next attached view once and is then discarded.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseMobileMoneyPaymentTypes;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class MobileMoneyPaymentTypesView$$State extends MvpViewState<MobileMoneyPaymentTypesView> implements MobileMoneyPaymentTypesView {
  @Override
  public void onMobileMoneyPaymentTypesSuccess(ResponseMobileMoneyPaymentTypes response) {
    MobileMoneyPaymentTypesView$$State.OnMobileMoneyPaymentTypesSuccessCommand command = new MobileMoneyPaymentTypesView$$State.OnMobileMoneyPaymentTypesSuccessCommand(response);
    viewCommands.beforeApply(command);

    // When no view is attached the method stops here, before afterApply, so the command queued
    // above remains and is replayed later; a failure reported while no view is attached still
    // reaches the view that attaches next.
    if (hasNotView()) return;

    for(MobileMoneyPaymentTypesView view : views) {
      view.onMobileMoneyPaymentTypesSuccess(response);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void onMobileMoneyPaymentTypesFailed(String errorMessage, ErrorObj errorObj) {
    MobileMoneyPaymentTypesView$$State.OnMobileMoneyPaymentTypesFailedCommand command = new MobileMoneyPaymentTypesView$$State.OnMobileMoneyPaymentTypesFailedCommand(errorMessage, errorObj);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for(MobileMoneyPaymentTypesView view : views) {
      // The same message and ErrorObj go to every attached view; with two views, both get the
      // failure, and only afterwards is the command dropped.
      view.onMobileMoneyPaymentTypesFailed(errorMessage, errorObj);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showLoading() {
    MobileMoneyPaymentTypesView$$State.ShowLoadingCommand command = new MobileMoneyPaymentTypesView$$State.ShowLoadingCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for(MobileMoneyPaymentTypesView view : views) {
      view.showLoading();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void hideLoading() {
    MobileMoneyPaymentTypesView$$State.HideLoadingCommand command = new MobileMoneyPaymentTypesView$$State.HideLoadingCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for(MobileMoneyPaymentTypesView view : views) {
      view.hideLoading();
    }

    viewCommands.afterApply(command);
  }

  /**
   * Carries the response until apply runs; apply is what the queue calls when replaying to a newly
   * attached view, so it must invoke the same view method as the direct path above.
   */
  public class OnMobileMoneyPaymentTypesSuccessCommand extends ViewCommand<MobileMoneyPaymentTypesView> {
    public final ResponseMobileMoneyPaymentTypes response;

    OnMobileMoneyPaymentTypesSuccessCommand(ResponseMobileMoneyPaymentTypes response) {
      super("onMobileMoneyPaymentTypesSuccess", OneExecutionStateStrategy.class);
      this.response = response;
    }

    @Override
    public void apply(MobileMoneyPaymentTypesView view) {
      view.onMobileMoneyPaymentTypesSuccess(response);
    }
  }

  public class OnMobileMoneyPaymentTypesFailedCommand extends ViewCommand<MobileMoneyPaymentTypesView> {
    public final String errorMessage;

    public final ErrorObj errorObj;

    OnMobileMoneyPaymentTypesFailedCommand(String errorMessage, ErrorObj errorObj) {
      super("onMobileMoneyPaymentTypesFailed", OneExecutionStateStrategy.class);
      this.errorMessage = errorMessage;
      this.errorObj = errorObj;
    }

    @Override
    public void apply(MobileMoneyPaymentTypesView view) {
      view.onMobileMoneyPaymentTypesFailed(errorMessage, errorObj);
    }
  }

  public class ShowLoadingCommand extends ViewCommand<MobileMoneyPaymentTypesView> {
    ShowLoadingCommand() {
      super("showLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(MobileMoneyPaymentTypesView view) {
      view.showLoading();
    }
  }

  /**
   * The tag string passed to super is the name of the view method the command calls, as in the
   * other commands here.
   */
  public class HideLoadingCommand extends ViewCommand<MobileMoneyPaymentTypesView> {
    HideLoadingCommand() {
      super("hideLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(MobileMoneyPaymentTypesView view) {
      view.hideLoading();
    }
  }
}
