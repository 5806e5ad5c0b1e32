/*
 * Queues and delivers SelectProfileView calls: the profile result, its error, and showing and
 * hiding loading. A call made with views attached goes straight to each of them, and its command
 * is then removed. A call made with none is held in viewCommands and replayed through apply when a
 * view attaches, once per command.
 */
package com.obledor.android.core.features.views.login;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.login.ResponseSelectProfile;

import app.login.SelectProfileView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class SelectProfileView$$State extends MvpViewState<SelectProfileView> implements SelectProfileView {

  /**
   * Holds the ResponseSelectProfile so apply can repeat showSelectProfile.
   */
  public class SelectProfileSuccessCommand extends ViewCommand<SelectProfileView> {
    public final ResponseSelectProfile profile;

    SelectProfileSuccessCommand(ResponseSelectProfile profile) {
      super("onSelectProfileSuccess", OneExecutionStateStrategy.class);
      this.profile = profile;
    }

    @Override
    public void apply(SelectProfileView mvpView) {
      mvpView.showSelectProfile(profile);
    }
  }

  @Override
  public void showSelectProfile(ResponseSelectProfile profile) {
    SelectProfileSuccessCommand selectProfileSuccessCommand = new SelectProfileSuccessCommand(
        profile);
    viewCommands.beforeApply(selectProfileSuccessCommand);

    // The command stays queued when this returns, and is removed only after the loop below reaches
    // every attached view.
    if (hasNotView()) return;

    for (SelectProfileView view : views) {
      view.showSelectProfile(profile);
    }

    viewCommands.afterApply(selectProfileSuccessCommand);
  }

  public class HideLoadingCommand extends ViewCommand<SelectProfileView> {
    HideLoadingCommand() {
      super("hideLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(SelectProfileView mvpView) {
      mvpView.hideLoading();
    }
  }

  @Override
  public void hideLoading() {
    HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
    viewCommands.beforeApply(hideLoadingCommand);

    if (hasNotView()) return;

    for (SelectProfileView view : views) {
      view.hideLoading();
    }

    viewCommands.afterApply(hideLoadingCommand);
  }

  /**
   * Stores message and error of showSelectProfileError; neither is checked for null.
   */
  public class SelectProfileFailedCommand extends ViewCommand<SelectProfileView> {
    public final String message;

    public final ErrorObj error;

    SelectProfileFailedCommand(String message, ErrorObj error) {
      super("onSelectProfileFailed", OneExecutionStateStrategy.class);
      this.message = message;
      this.error = error;
    }

    @Override
    public void apply(SelectProfileView mvpView) {
      mvpView.showSelectProfileError(message, error);
    }
  }

  @Override
  public void showSelectProfileError(String message, ErrorObj error) {
    SelectProfileFailedCommand selectProfileFailedCommand = new SelectProfileFailedCommand(message,
        error);
    viewCommands.beforeApply(selectProfileFailedCommand);

    // Example: with no view, showSelectProfileError queues one command; the first view to attach
    // gets the error, and the strategy then drops it so later attaches do not.
    if (hasNotView()) return;

    for (SelectProfileView view : views) {
      view.showSelectProfileError(message, error);
    }

    viewCommands.afterApply(selectProfileFailedCommand);
  }

  public class ShowLoadingCommand extends ViewCommand<SelectProfileView> {
    ShowLoadingCommand() {
      super("showLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(SelectProfileView mvpView) {
      mvpView.showLoading();
    }
  }

  @Override
  public void showLoading() {
    ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
    viewCommands.beforeApply(showLoadingCommand);

    // A showLoading queued without a later hideLoading replays to the next view and leaves it
    // showing loading.
    if (hasNotView()) return;

    for (SelectProfileView view : views) {
      view.showLoading();
    }

    viewCommands.afterApply(showLoadingCommand);
  }
}
