/*
 * Queues and fans out the transactions screen's calls to attached CurrentAccountsTransactionsView
 * views: a transactions response, an error, and the loading toggles. Every method appends a
 * command holding its arguments to viewCommands, then returns early while no view is attached so
 * the command can be replayed through apply later. With views attached it calls each one and then
 * removes the command, so each call is seen once. Because the queue keeps insertion order, a
 * detached sequence of showLoading, error and hideLoading reaches the next view in exactly that
 * order.
 */
package com.obledor.android.core.features.views.currentAccounts;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;
import accountsview.CurrentAccountsTransactionsView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CurrentAccountsTransactionsView$$State extends MvpViewState<CurrentAccountsTransactionsView> implements
    CurrentAccountsTransactionsView {

  @Override
  public void showCurrentAccountTransactionsError(String errorMessage, ErrorObj errorObj) {
    CurrentAccountsTransactionsView$$State.GetCurrentAccountTransactionsFailedCommand getCurrentAccountTransactionsFailedCommand =
        new CurrentAccountsTransactionsView$$State.GetCurrentAccountTransactionsFailedCommand(errorMessage, errorObj);
    // Enqueuing first ensures a failed transactions request reported during detachment is not
    // lost.
    viewCommands.beforeApply(getCurrentAccountTransactionsFailedCommand);

    // Early return keeps the error command queued, since afterApply is never reached on this path.
    if (hasNotView()) {
      return;
    }
    for (CurrentAccountsTransactionsView view : views) {
      view.showCurrentAccountTransactionsError(errorMessage, errorObj);
    }
    // The strategy removes the error after all attached views have handled it, so it is not shown
    // twice.
    viewCommands.afterApply(getCurrentAccountTransactionsFailedCommand);
  }

  @Override
  public void hideLoading() {
    CurrentAccountsTransactionsView$$State.HideLoadingCommand hideLoadingCommand =
        new CurrentAccountsTransactionsView$$State.HideLoadingCommand();
    viewCommands.beforeApply(hideLoadingCommand);

    if (hasNotView()) {
      return;
    }
    for (CurrentAccountsTransactionsView view : views) {
      view.hideLoading();
    }
    viewCommands.afterApply(hideLoadingCommand);
  }

  @Override
  public void showCurrentAccountTransactions(ResponseGenericTransactions responseTransactions) {
    CurrentAccountsTransactionsView$$State.GetCurrentAccountTransactionsSuccessCommand getCurrentAccountTransactionsSuccessCommand =
        new CurrentAccountsTransactionsView$$State.GetCurrentAccountTransactionsSuccessCommand(responseTransactions);
    // Appended after any earlier pending command, which keeps replay order equal to call order.
    viewCommands.beforeApply(getCurrentAccountTransactionsSuccessCommand);

    // With no view, the transactions response waits in the queue and is applied once on the next
    // attach.
    if (hasNotView()) {
      return;
    }
    for (CurrentAccountsTransactionsView view : views) {
      view.showCurrentAccountTransactions(responseTransactions);
    }
    // Dropping the delivered response means reattaching relies on the view's own state rather than
    // a second replay.
    viewCommands.afterApply(getCurrentAccountTransactionsSuccessCommand);
  }

  @Override
  public void showLoading() {
    CurrentAccountsTransactionsView$$State.ShowLoadingCommand showLoadingCommand =
        new CurrentAccountsTransactionsView$$State.ShowLoadingCommand();
    viewCommands.beforeApply(showLoadingCommand);

    if (hasNotView()) {
      return;
    }
    for (CurrentAccountsTransactionsView view : views) {
      view.showLoading();
    }
    viewCommands.afterApply(showLoadingCommand);
  }

  public class GetCurrentAccountTransactionsSuccessCommand extends ViewCommand<CurrentAccountsTransactionsView> {
    /**
     * Holds the response reference as passed, so apply gives a late-attaching view the same object
     * the presenter sent.
     */
    public final ResponseGenericTransactions responseTransactions;

    @Override
    public void apply(CurrentAccountsTransactionsView target) {
      target.showCurrentAccountTransactions(responseTransactions);
    }

    GetCurrentAccountTransactionsSuccessCommand(ResponseGenericTransactions responseTransactions) {
      // The tag leaves out the "Get" that the class name contains; nothing in this file reads it.
      super("onCurrentAccountTransactionsSuccess", OneExecutionStateStrategy.class);
      this.responseTransactions = responseTransactions;
    }
  }

  /**
   * Stores both error arguments unchanged so a replayed showCurrentAccountTransactionsError
   * matches the original call.
   */
  public class GetCurrentAccountTransactionsFailedCommand extends ViewCommand<CurrentAccountsTransactionsView> {
    public final String errorMessage;

    public final ErrorObj errorObj;

    @Override
    public void apply(CurrentAccountsTransactionsView target) {
      target.showCurrentAccountTransactionsError(errorMessage, errorObj);
    }

    GetCurrentAccountTransactionsFailedCommand(String errorMessage, ErrorObj errorObj) {
      super("onCurrentAccountTransactionsFailed", OneExecutionStateStrategy.class);
      this.errorMessage = errorMessage;
      this.errorObj = errorObj;
    }
  }

  public class ShowLoadingCommand extends ViewCommand<CurrentAccountsTransactionsView> {
    @Override
    public void apply(CurrentAccountsTransactionsView target) {
      target.showLoading();
    }

    ShowLoadingCommand() {
      super("showLoading", OneExecutionStateStrategy.class);
    }
  }

  public class HideLoadingCommand extends ViewCommand<CurrentAccountsTransactionsView> {
    @Override
    public void apply(CurrentAccountsTransactionsView target) {
      target.hideLoading();
    }

    HideLoadingCommand() {
      super("hideLoading", OneExecutionStateStrategy.class);
    }
  }
}
