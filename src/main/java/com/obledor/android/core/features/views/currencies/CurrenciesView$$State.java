/*
 * Buffers the currencies screen's calls and forwards them to attached CurrenciesView2 views: a
 * currencies response, an error with message and ErrorObj, and the two loading toggles. Each
 * overridden method builds a command holding its arguments and appends it to viewCommands. It
 * returns early when no view is attached, otherwise calls every view and then removes the command.
 * Result and error commands are separate classes, so a queued success and a queued failure both
 * survive and replay in the order they were issued.
 */
package com.obledor.android.core.features.views.currencies;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currencies.ResponseCurrencies;
import currencies.CurrenciesView2;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CurrenciesView$$State extends MvpViewState<CurrenciesView2> implements CurrenciesView2 {

  @Override
  public void showCurrencies(ResponseCurrencies responseCurrencies) {
    CurrenciesView$$State.GetCurrenciesSuccessCommand getCurrenciesSuccessCommand =
        new CurrenciesView$$State.GetCurrenciesSuccessCommand(responseCurrencies);
    // Queued before the view check so a response arriving while the screen is detached is still
    // delivered on attach.
    viewCommands.beforeApply(getCurrenciesSuccessCommand);

    // No view means no afterApply, so the response waits in the queue and is applied once when a
    // view attaches.
    if (hasNotView()) {
      return;
    }
    for (CurrenciesView2 view : views) {
      view.showCurrencies(responseCurrencies);
    }
    // Removal after delivery means a later attach, such as after a configuration change, does not
    // show this response again.
    viewCommands.afterApply(getCurrenciesSuccessCommand);
  }

  @Override
  public void hideLoading() {
    CurrenciesView$$State.HideLoadingCommand hideLoadingCommand =
        new CurrenciesView$$State.HideLoadingCommand();
    viewCommands.beforeApply(hideLoadingCommand);

    if (hasNotView()) {
      return;
    }
    for (CurrenciesView2 view : views) {
      view.hideLoading();
    }
    viewCommands.afterApply(hideLoadingCommand);
  }

  @Override
  public void showCurrenciesError(String errorMessage, ErrorObj errorObj) {
    CurrenciesView$$State.GetCurrenciesFailedCommand getCurrenciesFailedCommand =
        new CurrenciesView$$State.GetCurrenciesFailedCommand(errorMessage, errorObj);
    viewCommands.beforeApply(getCurrenciesFailedCommand);

    if (hasNotView()) {
      return;
    }
    for (CurrenciesView2 view : views) {
      view.showCurrenciesError(errorMessage, errorObj);
    }
    viewCommands.afterApply(getCurrenciesFailedCommand);
  }

  @Override
  public void showLoading() {
    CurrenciesView$$State.ShowLoadingCommand showLoadingCommand =
        new CurrenciesView$$State.ShowLoadingCommand();
    viewCommands.beforeApply(showLoadingCommand);

    if (hasNotView()) {
      return;
    }
    for (CurrenciesView2 view : views) {
      view.showLoading();
    }
    viewCommands.afterApply(showLoadingCommand);
  }

  public class GetCurrenciesSuccessCommand extends ViewCommand<CurrenciesView2> {
    /**
     * Stores the response object reference as given; apply passes that same object to the view.
     */
    public final ResponseCurrencies responseCurrencies;

    @Override
    public void apply(CurrenciesView2 target) {
      target.showCurrencies(responseCurrencies);
    }

    GetCurrenciesSuccessCommand(ResponseCurrencies responseCurrencies) {
      super("onGetCurrenciesSuccess", OneExecutionStateStrategy.class);
      this.responseCurrencies = responseCurrencies;
    }
  }

  /**
   * Carries both the message text and the ErrorObj so a replayed error calls showCurrenciesError
   * with exactly the arguments of the original call.
   */
  public class GetCurrenciesFailedCommand extends ViewCommand<CurrenciesView2> {
    public final String errorMessage;

    public final ErrorObj errorObj;

    @Override
    public void apply(CurrenciesView2 target) {
      target.showCurrenciesError(errorMessage, errorObj);
    }

    GetCurrenciesFailedCommand(String errorMessage, ErrorObj errorObj) {
      // The tag names a get-failed event while the view method is showCurrenciesError; nothing in
      // this file reads the tag.
      super("onGetCurrenciesFailed", OneExecutionStateStrategy.class);
      this.errorMessage = errorMessage;
      this.errorObj = errorObj;
    }
  }

  public class ShowLoadingCommand extends ViewCommand<CurrenciesView2> {
    @Override
    public void apply(CurrenciesView2 target) {
      target.showLoading();
    }

    ShowLoadingCommand() {
      super("showLoading", OneExecutionStateStrategy.class);
    }
  }

  public class HideLoadingCommand extends ViewCommand<CurrenciesView2> {
    @Override
    public void apply(CurrenciesView2 target) {
      target.hideLoading();
    }

    HideLoadingCommand() {
      super("hideLoading", OneExecutionStateStrategy.class);
    }
  }
}
