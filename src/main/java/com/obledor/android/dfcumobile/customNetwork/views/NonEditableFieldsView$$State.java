/*
 * Routes the NonEditableFields request's result and loading calls to attached views, queuing each
 * call so that a view not yet attached still gets it. Every method creates its command, passes it
 * to viewCommands.beforeApply and stops if hasNotView reports no view. Otherwise it invokes the
 * same method on each attached view and finishes with afterApply. All commands use
 * OneExecutionStateStrategy, so a queued command is removed as soon as it has been delivered.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseNonEditableFields;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class NonEditableFieldsView$$State extends MvpViewState<NonEditableFieldsView> implements NonEditableFieldsView {
  @Override
  public void onNonEditableFieldsSuccess(ResponseNonEditableFields response) {
    NonEditableFieldsView$$State.OnNonEditableFieldsSuccessCommand command = new NonEditableFieldsView$$State.OnNonEditableFieldsSuccessCommand(response);
    viewCommands.beforeApply(command);

    // An early return leaves the command queued; for example, hideLoading called while no view is
    // attached is replayed when a view attaches, so that view still receives the hide.
    if (hasNotView()) return;

    for(NonEditableFieldsView view : views) {
      view.onNonEditableFieldsSuccess(response);
    }

    // Runs only when views were present; it drops the command so that a later attach does not
    // repeat this success.
    viewCommands.afterApply(command);
  }

  @Override
  public void onNonEditableFieldsFailed(String errorMessage, ErrorObj errorObj) {
    NonEditableFieldsView$$State.OnNonEditableFieldsFailedCommand command = new NonEditableFieldsView$$State.OnNonEditableFieldsFailedCommand(errorMessage, errorObj);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    // Each attached view receives the same errorMessage and errorObj; nothing here checks them for
    // null.
    for(NonEditableFieldsView view : views) {
      view.onNonEditableFieldsFailed(errorMessage, errorObj);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showLoading() {
    NonEditableFieldsView$$State.ShowLoadingCommand command = new NonEditableFieldsView$$State.ShowLoadingCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for(NonEditableFieldsView view : views) {
      view.showLoading();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void hideLoading() {
    NonEditableFieldsView$$State.HideLoadingCommand command = new NonEditableFieldsView$$State.HideLoadingCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for(NonEditableFieldsView view : views) {
      view.hideLoading();
    }

    viewCommands.afterApply(command);
  }

  /**
   * Holds the NonEditableFields response until apply replays it; the object is stored as given,
   * including null.
   */
  public class OnNonEditableFieldsSuccessCommand extends ViewCommand<NonEditableFieldsView> {
    public final ResponseNonEditableFields response;

    OnNonEditableFieldsSuccessCommand(ResponseNonEditableFields response) {
      super("onNonEditableFieldsSuccess", OneExecutionStateStrategy.class);
      this.response = response;
    }

    @Override
    public void apply(NonEditableFieldsView view) {
      view.onNonEditableFieldsSuccess(response);
    }
  }

  public class OnNonEditableFieldsFailedCommand extends ViewCommand<NonEditableFieldsView> {
    public final String errorMessage;

    public final ErrorObj errorObj;

    OnNonEditableFieldsFailedCommand(String errorMessage, ErrorObj errorObj) {
      super("onNonEditableFieldsFailed", OneExecutionStateStrategy.class);
      this.errorMessage = errorMessage;
      this.errorObj = errorObj;
    }

    @Override
    public void apply(NonEditableFieldsView view) {
      view.onNonEditableFieldsFailed(errorMessage, errorObj);
    }
  }

  /**
   * Takes no arguments, so the command only records that showLoading was called.
   */
  public class ShowLoadingCommand extends ViewCommand<NonEditableFieldsView> {
    ShowLoadingCommand() {
      super("showLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(NonEditableFieldsView view) {
      view.showLoading();
    }
  }

  public class HideLoadingCommand extends ViewCommand<NonEditableFieldsView> {
    HideLoadingCommand() {
      super("hideLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(NonEditableFieldsView view) {
      view.hideLoading();
    }
  }
}
