/*
 * Buffers the current-accounts list screen's calls and fans them out to every attached
 * CurrentAccountsListView: the accounts response, an error, and the loading toggles. Each method
 * enqueues a command carrying its arguments and exits early if no view exists, which leaves the
 * command for replay. Otherwise it calls each view and lets OneExecutionStateStrategy remove the
 * command. A queued error followed by a queued success while detached are both applied, in that
 * order, to the next view.
 */
package com.obledor.android.core.features.views.currentAccounts;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseGenericAccounts;
import currentaccounts.CurrentAccountsListView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CurrentAccountsListView$$State extends MvpViewState<CurrentAccountsListView> implements
    CurrentAccountsListView {

  @Override
  public void showCurrentAccountsError(String errorMessage, ErrorObj errorObj) {
    CurrentAccountsListView$$State.GetCurrentAccountsFailedCommand getCurrentAccountsFailedCommand =
        new CurrentAccountsListView$$State.GetCurrentAccountsFailedCommand(errorMessage, errorObj);
    // The failure is recorded before the view check so a detached screen still learns of it on
    // attach.
    viewCommands.beforeApply(getCurrentAccountsFailedCommand);

    if (hasNotView()) {
      return;
    }
    for (CurrentAccountsListView view : views) {
      view.showCurrentAccountsError(errorMessage, errorObj);
    }
    // Removing the delivered error keeps it from reappearing when the same screen is shown again.
    viewCommands.afterApply(getCurrentAccountsFailedCommand);
  }

  @Override
  public void showCurrentAccounts(ResponseGenericAccounts responseGenericAccounts) {
    CurrentAccountsListView$$State.GetCurrentAccountsSuccessCommand getCurrentAccountsSuccessCommand =
        new CurrentAccountsListView$$State.GetCurrentAccountsSuccessCommand(
            responseGenericAccounts);
    // Queued ahead of the view check; the response object itself is held by reference, not
    // rebuilt.
    viewCommands.beforeApply(getCurrentAccountsSuccessCommand);

    // No attached view: the response stays queued and is applied exactly once when one attaches.
    if (hasNotView()) {
      return;
    }
    for (CurrentAccountsListView view : views) {
      view.showCurrentAccounts(responseGenericAccounts);
    }
    // If any view's showCurrentAccounts throws, this removal is skipped and the response stays
    // queued for the next attach.
    viewCommands.afterApply(getCurrentAccountsSuccessCommand);
  }

  @Override
  public void hideLoading() {
    CurrentAccountsListView$$State.HideLoadingCommand hideLoadingCommand =
        new CurrentAccountsListView$$State.HideLoadingCommand();
    viewCommands.beforeApply(hideLoadingCommand);

    if (hasNotView()) {
      return;
    }
    for (CurrentAccountsListView view : views) {
      view.hideLoading();
    }
    viewCommands.afterApply(hideLoadingCommand);
  }

  @Override
  public void showLoading() {
    CurrentAccountsListView$$State.ShowLoadingCommand showLoadingCommand =
        new CurrentAccountsListView$$State.ShowLoadingCommand();
    viewCommands.beforeApply(showLoadingCommand);

    if (hasNotView()) {
      return;
    }
    for (CurrentAccountsListView view : views) {
      view.showLoading();
    }
    viewCommands.afterApply(showLoadingCommand);
  }

  public class GetCurrentAccountsSuccessCommand extends ViewCommand<CurrentAccountsListView> {
    /**
     * Keeps the response passed to showCurrentAccounts so apply can hand the identical object to a
     * view attached later.
     */
    public final ResponseGenericAccounts responseGenericAccounts;

    @Override
    public void apply(CurrentAccountsListView target) {
      target.showCurrentAccounts(responseGenericAccounts);
    }

    GetCurrentAccountsSuccessCommand(ResponseGenericAccounts responseGenericAccounts) {
      super("onGetCurrentAccountsSuccess", OneExecutionStateStrategy.class);
      this.responseGenericAccounts = responseGenericAccounts;
    }
  }

  /**
   * The error command mirrors the success command so failures are replayed with the same one-time
   * delivery as results.
   */
  public class GetCurrentAccountsFailedCommand extends ViewCommand<CurrentAccountsListView> {
    public final String errorMessage;

    public final ErrorObj errorObj;

    @Override
    public void apply(CurrentAccountsListView target) {
      target.showCurrentAccountsError(errorMessage, errorObj);
    }

    GetCurrentAccountsFailedCommand(String errorMessage, ErrorObj errorObj) {
      // The tag names a get-failed event while the view method is showCurrentAccountsError;
      // nothing in this file reads it.
      super("onGetCurrentAccountsFailed", OneExecutionStateStrategy.class);
      this.errorMessage = errorMessage;
      this.errorObj = errorObj;
    }
  }

  public class ShowLoadingCommand extends ViewCommand<CurrentAccountsListView> {
    @Override
    public void apply(CurrentAccountsListView target) {
      target.showLoading();
    }

    ShowLoadingCommand() {
      super("showLoading", OneExecutionStateStrategy.class);
    }
  }

  public class HideLoadingCommand extends ViewCommand<CurrentAccountsListView> {
    @Override
    public void apply(CurrentAccountsListView target) {
      target.hideLoading();
    }

    HideLoadingCommand() {
      super("hideLoading", OneExecutionStateStrategy.class);
    }
  }
}
