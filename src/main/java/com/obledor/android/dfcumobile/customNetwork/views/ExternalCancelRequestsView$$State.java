/*
 * Routes ExternalCancelRequestsView calls from a presenter to every attached view while keeping a
 * queue of commands for views that are not yet attached. Each public method creates a command,
 * registers it with viewCommands.beforeApply, returns at once if hasNotView reports no attached
 * view, otherwise calls the same method on each attached view, and ends with afterApply. Every
 * command uses OneExecutionStateStrategy, so a call made while detached is replayed once to the
 * next attaching view and then removed. For example, showLoading, a failure and hideLoading made
 * with no view are delivered in that order on attach, leaving the queue empty.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseExternalCancelRequests;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ExternalCancelRequestsView$$State extends MvpViewState<ExternalCancelRequestsView> implements ExternalCancelRequestsView {
	@Override
	public void hideLoading() {
		HideLoadingCommand command = new HideLoadingCommand();
		// Registering first is what lets a call made while detached be replayed later instead of
		// lost.
		viewCommands.beforeApply(command);
		// An early return here leaves the command queued, because afterApply is never reached.
		if (hasNotView()) {
			return;
		}
		for (ExternalCancelRequestsView view : views) {
			view.hideLoading();
		}
		// For the one-execution strategy this removes the command, so attached views that already
		// ran it do not get it again.
		viewCommands.afterApply(command);
	}

	@Override
	public void onExternalCancelRequestsFailed(String errorMessage, ErrorObj errorObj) {
		// The message and error object are stored in the command so a replay repeats the same
		// failure.
		OnExternalCancelRequestsFailedCommand command = new OnExternalCancelRequestsFailedCommand(errorMessage, errorObj);
		viewCommands.beforeApply(command);
		if (hasNotView()) {
			return;
		}
		for (ExternalCancelRequestsView view : views) {
			view.onExternalCancelRequestsFailed(errorMessage, errorObj);
		}
		viewCommands.afterApply(command);
	}

	@Override
	public void onExternalCancelRequestsSuccess(ResponseExternalCancelRequests responseExternalCancelRequests) {
		// Keeps the response object for views attached after this call; apply hands it over
		// unchanged.
		OnExternalCancelRequestsSuccessCommand command = new OnExternalCancelRequestsSuccessCommand(responseExternalCancelRequests);
		viewCommands.beforeApply(command);
		if (hasNotView()) {
			return;
		}
		for (ExternalCancelRequestsView view : views) {
			view.onExternalCancelRequestsSuccess(responseExternalCancelRequests);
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
		for (ExternalCancelRequestsView view : views) {
			view.showLoading();
		}
		viewCommands.afterApply(command);
	}

	/**
	 * Takes no arguments, so replay only repeats hideLoading; the constructor is package-private,
	 * leaving the state methods and same-package code to create it.
	 */
	public class HideLoadingCommand extends ViewCommand<ExternalCancelRequestsView> {
		HideLoadingCommand() {
			super("hideLoading", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(ExternalCancelRequestsView mvpView) {
			mvpView.hideLoading();
		}
	}

	public class OnExternalCancelRequestsFailedCommand extends ViewCommand<ExternalCancelRequestsView> {
		public final String errorMessage;

		public final ErrorObj errorObj;

		OnExternalCancelRequestsFailedCommand(String errorMessage, ErrorObj errorObj) {
			super("onExternalCancelRequestsFailed", OneExecutionStateStrategy.class);
			this.errorMessage = errorMessage;
			this.errorObj = errorObj;
		}

		@Override
		public void apply(ExternalCancelRequestsView mvpView) {
			mvpView.onExternalCancelRequestsFailed(errorMessage, errorObj);
		}
	}

	public class OnExternalCancelRequestsSuccessCommand extends ViewCommand<ExternalCancelRequestsView> {
		public final ResponseExternalCancelRequests responseExternalCancelRequests;

		OnExternalCancelRequestsSuccessCommand(ResponseExternalCancelRequests responseExternalCancelRequests) {
			super("onExternalCancelRequestsSuccess", OneExecutionStateStrategy.class);
			this.responseExternalCancelRequests = responseExternalCancelRequests;
		}

		@Override
		public void apply(ExternalCancelRequestsView mvpView) {
			mvpView.onExternalCancelRequestsSuccess(responseExternalCancelRequests);
		}
	}

	public class ShowLoadingCommand extends ViewCommand<ExternalCancelRequestsView> {
		ShowLoadingCommand() {
			super("showLoading", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(ExternalCancelRequestsView mvpView) {
			mvpView.showLoading();
		}
	}
}
