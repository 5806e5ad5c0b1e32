/*
 * Turns each of the four view calls into a command object, records it in the inherited
 * viewCommands queue, then calls the same method on every view in the inherited views set. Every
 * method runs beforeApply, returns early when no view is attached, and otherwise loops the views
 * and then runs afterApply. Under OneExecutionStateStrategy that last step drops the command from
 * the queue, so a command stays queued only when no view received it.
 */
package com.obledor.android.core.features.views.login;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;

import app.login.CheckUserSecurityQuestionStatusView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Forwards each CheckUserSecurityQuestionStatusView call to attached views. Calls made while no
 * view is attached are queued as commands and replayed when a view attaches.
 */
public class CheckUserSecurityQuestionStatusView$$State extends MvpViewState<CheckUserSecurityQuestionStatusView> implements CheckUserSecurityQuestionStatusView {

  /**
   * Holds the message and error of one showGenericError call so apply can repeat that exact call
   * on a view that attaches later.
   */
  public class StatusFailedCommand extends ViewCommand<CheckUserSecurityQuestionStatusView> {
    public final String message;

    public final ErrorObj error;

    StatusFailedCommand(String message, ErrorObj error) {
      // The first argument is the command's tag; the strategy class decides how the command sits
      // in the queue, here kept until it has run once.
      super("onCheckUserSecurityQuestionStatusFailed", OneExecutionStateStrategy.class);
      this.message = message;
      this.error = error;
    }

    @Override
    public void apply(CheckUserSecurityQuestionStatusView mvpView) {
      mvpView.showGenericError(message, error);
    }
  }

  @Override
  public void showGenericError(String message, ErrorObj error) {
    StatusFailedCommand statusFailedCommand = new StatusFailedCommand(message, error);
    // Queued before the view check so the call is not lost when no view is attached.
    viewCommands.beforeApply(statusFailedCommand);

    // With no view, afterApply is skipped and the command stays queued; if any view's
    // showGenericError throws, it also stays, since afterApply is never reached.
    if (hasNotView()) return;

    for (CheckUserSecurityQuestionStatusView view : views) {
      view.showGenericError(message, error);
    }

    viewCommands.afterApply(statusFailedCommand);
  }

  public class StatusSuccessCommand extends ViewCommand<CheckUserSecurityQuestionStatusView> {
    public final ResponseGenericConfirmation response;

    /**
     * Stores the response reference as passed, with no null check, so a replay hands the view that
     * same object.
     */
    StatusSuccessCommand(ResponseGenericConfirmation response) {
      super("onCheckUserSecurityQuestionStatusSuccess", OneExecutionStateStrategy.class);
      this.response = response;
    }

    @Override
    public void apply(CheckUserSecurityQuestionStatusView mvpView) {
      mvpView.showGenericConfirmation(response);
    }
  }

  @Override
  public void showGenericConfirmation(ResponseGenericConfirmation response) {
    StatusSuccessCommand statusSuccessCommand = new StatusSuccessCommand(response);
    viewCommands.beforeApply(statusSuccessCommand);

    if (hasNotView()) return;

    for (CheckUserSecurityQuestionStatusView view : views) {
      view.showGenericConfirmation(response);
    }

    viewCommands.afterApply(statusSuccessCommand);
  }

  public class HideLoadingCommand extends ViewCommand<CheckUserSecurityQuestionStatusView> {
    HideLoadingCommand() {
      super("hideLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(CheckUserSecurityQuestionStatusView mvpView) {
      mvpView.hideLoading();
    }
  }

  @Override
  public void hideLoading() {
    HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
    viewCommands.beforeApply(hideLoadingCommand);

    if (hasNotView()) return;

    for (CheckUserSecurityQuestionStatusView view : views) {
      view.hideLoading();
    }

    viewCommands.afterApply(hideLoadingCommand);
  }

  public class ShowLoadingCommand extends ViewCommand<CheckUserSecurityQuestionStatusView> {
    ShowLoadingCommand() {
      super("showLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(CheckUserSecurityQuestionStatusView mvpView) {
      mvpView.showLoading();
    }
  }

  @Override
  public void showLoading() {
    ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
    viewCommands.beforeApply(showLoadingCommand);

    // Example: showLoading then hideLoading with no view leave both commands queued in that order;
    // on attach they replay show then hide, so the view ends with loading hidden.
    if (hasNotView()) return;

    for (CheckUserSecurityQuestionStatusView view : views) {
      view.showLoading();
    }

    viewCommands.afterApply(showLoadingCommand);
  }
}
