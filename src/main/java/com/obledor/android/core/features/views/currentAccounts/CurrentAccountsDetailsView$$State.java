/*
 * Relays the account-details screen's calls to every attached CurrentAccountsDetailsView: a
 * details response, an error, and the two loading toggles. Each method wraps its arguments in a
 * nested command and appends it to viewCommands before checking for views. When none is attached
 * the command stays queued and Moxy later replays it through apply. Otherwise each view is called
 * directly and OneExecutionStateStrategy then removes the command. For example, showLoading,
 * showCurrentAccountDetails and hideLoading issued while detached reach the next view in that
 * order, once each.
 */
package com.obledor.android.core.features.views.currentAccounts;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseCurrentAccountDetails;
import currentaccounts.CurrentAccountsDetailsView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CurrentAccountsDetailsView$$State extends MvpViewState<CurrentAccountsDetailsView> implements
    CurrentAccountsDetailsView {

  @Override
  public void showCurrentAccountDetailsError(String errorMessage, ErrorObj errorObj) {
    CurrentAccountsDetailsView$$State.GetCurrentAccountDetailsFailedCommand getCurrentAccountDetailsFailedCommand =
        new CurrentAccountsDetailsView$$State.GetCurrentAccountDetailsFailedCommand(errorMessage,
            errorObj);
    // Enqueue first; skipping this would drop an error reported while no screen is attached.
    viewCommands.beforeApply(getCurrentAccountDetailsFailedCommand);

    // Returning before afterApply is what keeps the error queued for a later attach.
    if (hasNotView()) {
      return;
    }
    for (CurrentAccountsDetailsView view : views) {
      view.showCurrentAccountDetailsError(errorMessage, errorObj);
    }
    // The error is removed once every attached view has shown it, so reattaching does not display
    // it again.
    viewCommands.afterApply(getCurrentAccountDetailsFailedCommand);
  }

  @Override
  public void hideLoading() {
    CurrentAccountsDetailsView$$State.HideLoadingCommand hideLoadingCommand =
        new CurrentAccountsDetailsView$$State.HideLoadingCommand();
    viewCommands.beforeApply(hideLoadingCommand);

    if (hasNotView()) {
      return;
    }
    for (CurrentAccountsDetailsView view : views) {
      view.hideLoading();
    }
    viewCommands.afterApply(hideLoadingCommand);
  }

  @Override
  public void showCurrentAccountDetails(ResponseCurrentAccountDetails responseAccountDetails) {
    CurrentAccountsDetailsView$$State.GetCurrentAccountDetailsSuccessCommand getCurrentAccountDetailsSuccessCommand =
        new CurrentAccountsDetailsView$$State.GetCurrentAccountDetailsSuccessCommand(
            responseAccountDetails);
    // Appended behind any loading toggle already waiting, so a replay keeps the original order of
    // loading state and details.
    viewCommands.beforeApply(getCurrentAccountDetailsSuccessCommand);

    if (hasNotView()) {
      return;
    }
    for (CurrentAccountsDetailsView view : views) {
      view.showCurrentAccountDetails(responseAccountDetails);
    }
    viewCommands.afterApply(getCurrentAccountDetailsSuccessCommand);
  }

  @Override
  public void showLoading() {
    CurrentAccountsDetailsView$$State.ShowLoadingCommand showLoadingCommand =
        new CurrentAccountsDetailsView$$State.ShowLoadingCommand();
    viewCommands.beforeApply(showLoadingCommand);

    if (hasNotView()) {
      return;
    }
    for (CurrentAccountsDetailsView view : views) {
      view.showLoading();
    }
    viewCommands.afterApply(showLoadingCommand);
  }

  /**
   * Replays showCurrentAccountDetails with the response reference captured when the presenter made
   * the call.
   */
  public class GetCurrentAccountDetailsSuccessCommand extends ViewCommand<CurrentAccountsDetailsView> {
    public final ResponseCurrentAccountDetails responseAccountDetails;

    @Override
    public void apply(CurrentAccountsDetailsView target) {
      target.showCurrentAccountDetails(responseAccountDetails);
    }

    GetCurrentAccountDetailsSuccessCommand(
        ResponseCurrentAccountDetails responseAccountDetails) {
      // Each command instance carries its own payload, so two successive details responses sent
      // while detached are both replayed in order.
      super("onGetCurrentAccountDetailsSuccess", OneExecutionStateStrategy.class);
      this.responseAccountDetails = responseAccountDetails;
    }
  }

  /**
   * Pairs the message with the ErrorObj so a replay passes both arguments unchanged, null values
   * included.
   */
  public class GetCurrentAccountDetailsFailedCommand extends ViewCommand<CurrentAccountsDetailsView> {
    public final String errorMessage;

    public final ErrorObj errorObj;

    @Override
    public void apply(CurrentAccountsDetailsView target) {
      target.showCurrentAccountDetailsError(errorMessage, errorObj);
    }

    GetCurrentAccountDetailsFailedCommand(String errorMessage, ErrorObj errorObj) {
      super("onGetCurrentAccountDetailsFailed", OneExecutionStateStrategy.class);
      this.errorMessage = errorMessage;
      this.errorObj = errorObj;
    }
  }

  public class ShowLoadingCommand extends ViewCommand<CurrentAccountsDetailsView> {
    @Override
    public void apply(CurrentAccountsDetailsView target) {
      target.showLoading();
    }

    ShowLoadingCommand() {
      super("showLoading", OneExecutionStateStrategy.class);
    }
  }

  public class HideLoadingCommand extends ViewCommand<CurrentAccountsDetailsView> {
    @Override
    public void apply(CurrentAccountsDetailsView target) {
      target.hideLoading();
    }

    HideLoadingCommand() {
      super("hideLoading", OneExecutionStateStrategy.class);
    }
  }
}
