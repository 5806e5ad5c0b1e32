/*
 * Relays LoginResultView's four calls, namely login error, login success, and showing and hiding
 * loading, to attached views through the command queue. Each method queues a command and returns
 * while no view is attached, so the command waits for replay. Otherwise it calls every view and
 * then drops the command through afterApply.
 */
package com.obledor.android.core.features.views.login;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.login.ResponseLogin;

import app.login.LoginResultView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Inherits views, viewCommands and hasNotView from MvpViewState; its nested commands are distinct
 * types from the same-named ones in the LoginView state.
 */
public class MultiStepLoginView$$State extends MvpViewState<LoginResultView> implements LoginResultView {

  /**
   * Stores message and error for a replay of showLoginError.
   */
  public class LoginFailedCommand extends ViewCommand<LoginResultView> {
    public final String message;

    public final ErrorObj error;

    LoginFailedCommand(String message, ErrorObj error) {
      super("onLoginFailed", OneExecutionStateStrategy.class);
      this.message = message;
      this.error = error;
    }

    @Override
    public void apply(LoginResultView mvpView) {
      mvpView.showLoginError(message, error);
    }
  }

  @Override
  public void showLoginError(String message, ErrorObj error) {
    LoginFailedCommand loginFailedCommand = new LoginFailedCommand(message, error);
    viewCommands.beforeApply(loginFailedCommand);

    // Without a view the command stays queued; a view that attaches later receives showLoginError
    // once, after which the strategy removes it.
    if (hasNotView()) return;

    for (LoginResultView view : views) {
      view.showLoginError(message, error);
    }

    viewCommands.afterApply(loginFailedCommand);
  }

  public class HideLoadingCommand extends ViewCommand<LoginResultView> {
    HideLoadingCommand() {
      super("hideLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(LoginResultView mvpView) {
      mvpView.hideLoading();
    }
  }

  @Override
  public void hideLoading() {
    HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
    viewCommands.beforeApply(hideLoadingCommand);

    if (hasNotView()) return;

    for (LoginResultView view : views) {
      view.hideLoading();
    }

    viewCommands.afterApply(hideLoadingCommand);
  }

  public class ShowLoadingCommand extends ViewCommand<LoginResultView> {
    ShowLoadingCommand() {
      super("showLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(LoginResultView mvpView) {
      mvpView.showLoading();
    }
  }

  @Override
  public void showLoading() {
    ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
    viewCommands.beforeApply(showLoadingCommand);

    if (hasNotView()) return;

    for (LoginResultView view : views) {
      view.showLoading();
    }

    viewCommands.afterApply(showLoadingCommand);
  }

  /**
   * Holds the ResponseLogin; apply forwards it to showLogin.
   */
  public class LoginSuccessCommand extends ViewCommand<LoginResultView> {
    public final ResponseLogin response;

    LoginSuccessCommand(ResponseLogin response) {
      super("onLoginSuccess", OneExecutionStateStrategy.class);
      this.response = response;
    }

    @Override
    public void apply(LoginResultView mvpView) {
      mvpView.showLogin(response);
    }
  }

  @Override
  public void showLogin(ResponseLogin response) {
    LoginSuccessCommand loginSuccessCommand = new LoginSuccessCommand(response);
    viewCommands.beforeApply(loginSuccessCommand);

    // Example: showLoading and then showLogin while detached queue two commands, which a new view
    // receives in that same order.
    if (hasNotView()) return;

    for (LoginResultView view : views) {
      view.showLogin(response);
    }

    viewCommands.afterApply(loginSuccessCommand);
  }
}
