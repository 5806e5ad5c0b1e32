/*
 * Lets a presenter report security-configuration results and loading changes to a
 * SecurityConfigView that may not be attached yet. Every method builds a command holding its
 * arguments and registers it with viewCommands.beforeApply, then stops if hasNotView reports no
 * views. Otherwise it calls each view directly and then afterApply, which under
 * OneExecutionStateStrategy takes the command out of the queue.
 */
package com.obledor.android.core.features.views.login;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.login.ResponseSecurityConfigurations;

import app.login.SecurityConfigView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class SecurityConfigurationsView$$State extends MvpViewState<SecurityConfigView> implements SecurityConfigView {

  /**
   * No arguments to store; apply just calls hideLoading.
   */
  public class HideLoadingCommand extends ViewCommand<SecurityConfigView> {
    HideLoadingCommand() {
      super("hideLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(SecurityConfigView mvpView) {
      mvpView.hideLoading();
    }
  }

  @Override
  public void hideLoading() {
    HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
    viewCommands.beforeApply(hideLoadingCommand);

    // Returning here skips afterApply, which is what keeps the command for replay on the next
    // attach.
    if (hasNotView()) return;

    for (SecurityConfigView view : views) {
      view.hideLoading();
    }

    viewCommands.afterApply(hideLoadingCommand);
  }

  /**
   * Keeps message and error together so a replayed showSecurityError gets the same pair.
   */
  public class ConfigurationsFailedCommand extends ViewCommand<SecurityConfigView> {
    public final String message;

    public final ErrorObj error;

    ConfigurationsFailedCommand(String message, ErrorObj error) {
      super("onGetSecurityConfigurationsFailed", OneExecutionStateStrategy.class);
      this.message = message;
      this.error = error;
    }

    @Override
    public void apply(SecurityConfigView mvpView) {
      mvpView.showSecurityError(message, error);
    }
  }

  @Override
  public void showSecurityError(String message, ErrorObj error) {
    ConfigurationsFailedCommand configurationsFailedCommand = new ConfigurationsFailedCommand(
        message, error);
    // Must come before the view check; registering only when views exist would drop errors raised
    // while detached.
    viewCommands.beforeApply(configurationsFailedCommand);

    if (hasNotView()) return;

    for (SecurityConfigView view : views) {
      view.showSecurityError(message, error);
    }

    viewCommands.afterApply(configurationsFailedCommand);
  }

  public class ShowLoadingCommand extends ViewCommand<SecurityConfigView> {
    ShowLoadingCommand() {
      super("showLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(SecurityConfigView mvpView) {
      mvpView.showLoading();
    }
  }

  @Override
  public void showLoading() {
    ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
    viewCommands.beforeApply(showLoadingCommand);

    if (hasNotView()) return;

    for (SecurityConfigView view : views) {
      view.showLoading();
    }

    viewCommands.afterApply(showLoadingCommand);
  }

  /**
   * Holds the ResponseSecurityConfigurations by reference for showSecurityConfigurations.
   */
  public class ConfigurationsSuccessCommand extends ViewCommand<SecurityConfigView> {
    public final ResponseSecurityConfigurations configurations;

    ConfigurationsSuccessCommand(ResponseSecurityConfigurations configurations) {
      super("onGetSecurityConfigurationsSuccess", OneExecutionStateStrategy.class);
      this.configurations = configurations;
    }

    @Override
    public void apply(SecurityConfigView mvpView) {
      mvpView.showSecurityConfigurations(configurations);
    }
  }

  @Override
  public void showSecurityConfigurations(ResponseSecurityConfigurations configurations) {
    ConfigurationsSuccessCommand configurationsSuccessCommand = new ConfigurationsSuccessCommand(
        configurations);
    viewCommands.beforeApply(configurationsSuccessCommand);

    if (hasNotView()) return;

    for (SecurityConfigView view : views) {
      view.showSecurityConfigurations(configurations);
    }

    // Reached only after every view returned normally; an exception from a view leaves the command
    // queued.
    viewCommands.afterApply(configurationsSuccessCommand);
  }
}
