/*
 * Forwards ExternalApprovalView calls to all attached views and records each as a command so calls
 * made while no view is attached are not lost. Every public method follows the same order: build
 * the command, viewCommands.beforeApply, return if no view is attached, call each attached view,
 * then viewCommands.afterApply. All four commands use OneExecutionStateStrategy, so queued calls
 * are replayed once, in the order they were made, to the next view that attaches and are then
 * discarded. The inner command classes are non-static, so each instance also holds a reference to
 * this state object.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseExternalApproval;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ExternalApprovalView$$State extends MvpViewState<ExternalApprovalView> implements ExternalApprovalView {
	@Override
	public void hideLoading() {
		HideLoadingCommand command = new HideLoadingCommand();
		// Queueing happens first so the command survives the early return below.
		viewCommands.beforeApply(command);
		// True when no view is attached; the call then waits in the queue instead of reaching a
		// screen.
		if (hasNotView()) {
			return;
		}
		for (ExternalApprovalView view : views) {
			view.hideLoading();
		}
		// Under the one-execution strategy this drops the command again, since each attached view
		// has already run it.
		viewCommands.afterApply(command);
	}

	@Override
	public void onExternalApprovalFailed(String errorMessage, ErrorObj errorObj) {
		OnExternalApprovalFailedCommand command = new OnExternalApprovalFailedCommand(errorMessage, errorObj);
		viewCommands.beforeApply(command);
		if (hasNotView()) {
			return;
		}
		for (ExternalApprovalView view : views) {
			view.onExternalApprovalFailed(errorMessage, errorObj);
		}
		viewCommands.afterApply(command);
	}

	@Override
	public void onExternalApprovalSuccess(ResponseExternalApproval responseExternalApproval) {
		// The response is captured in the command so a view that attaches later still receives the
		// same object.
		OnExternalApprovalSuccessCommand command = new OnExternalApprovalSuccessCommand(responseExternalApproval);
		viewCommands.beforeApply(command);
		if (hasNotView()) {
			return;
		}
		for (ExternalApprovalView view : views) {
			view.onExternalApprovalSuccess(responseExternalApproval);
		}
		viewCommands.afterApply(command);
	}

	@Override
	public void showLoading() {
		ShowLoadingCommand command = new ShowLoadingCommand();
		viewCommands.beforeApply(command);
		if (hasNotView()) {
			return;
		}
		for (ExternalApprovalView view : views) {
			view.showLoading();
		}
		viewCommands.afterApply(command);
	}

	public class HideLoadingCommand extends ViewCommand<ExternalApprovalView> {
		HideLoadingCommand() {
			super("hideLoading", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(ExternalApprovalView mvpView) {
			mvpView.hideLoading();
		}
	}

	public class OnExternalApprovalFailedCommand extends ViewCommand<ExternalApprovalView> {
		public final String errorMessage;

		public final ErrorObj errorObj;

		OnExternalApprovalFailedCommand(String errorMessage, ErrorObj errorObj) {
			super("onExternalApprovalFailed", OneExecutionStateStrategy.class);
			this.errorMessage = errorMessage;
			this.errorObj = errorObj;
		}

		@Override
		public void apply(ExternalApprovalView mvpView) {
			mvpView.onExternalApprovalFailed(errorMessage, errorObj);
		}
	}

	/**
	 * The string passed to the superclass names the view method this command replays.
	 */
	public class OnExternalApprovalSuccessCommand extends ViewCommand<ExternalApprovalView> {
		public final ResponseExternalApproval responseExternalApproval;

		OnExternalApprovalSuccessCommand(ResponseExternalApproval responseExternalApproval) {
			super("onExternalApprovalSuccess", OneExecutionStateStrategy.class);
			this.responseExternalApproval = responseExternalApproval;
		}

		@Override
		public void apply(ExternalApprovalView mvpView) {
			mvpView.onExternalApprovalSuccess(responseExternalApproval);
		}
	}

	public class ShowLoadingCommand extends ViewCommand<ExternalApprovalView> {
		ShowLoadingCommand() {
			super("showLoading", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(ExternalApprovalView mvpView) {
			mvpView.showLoading();
		}
	}
}
