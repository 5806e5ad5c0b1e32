/*
 * Wraps every ExchangesValueView call in a command object so a presenter can call the view whether
 * or not a screen is attached. Each method creates the command, queues it with
 * viewCommands.beforeApply, and returns if hasNotView reports no attached view; otherwise it calls
 * the method on each attached view and finishes with afterApply. Every command here uses
 * OneExecutionStateStrategy, so a call made with no view stays in the queue until the next attach,
 * runs once there, and is then removed. Order is kept, so a queued success and a later hideLoading
 * replay in that order.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseExchangesValue;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ExchangesValueView$$State extends MvpViewState<ExchangesValueView> implements ExchangesValueView {
	@Override
	public void hideLoading() {
		HideLoadingCommand command = new HideLoadingCommand();
		viewCommands.beforeApply(command);
		// With no view attached the command is left in the queue, because afterApply below is not
		// reached.
		if (hasNotView()) {
			return;
		}
		for (ExchangesValueView view : views) {
			view.hideLoading();
		}
		// For the one-execution strategy this removes the command that beforeApply queued, since
		// every live view has already received it.
		viewCommands.afterApply(command);
	}

	@Override
	public void onExchangesValueFailed(String errorMessage, ErrorObj errorObj) {
		// Both arguments are kept as final fields so a later replay passes exactly the values
		// given here.
		OnExchangesValueFailedCommand command = new OnExchangesValueFailedCommand(errorMessage, errorObj);
		viewCommands.beforeApply(command);
		if (hasNotView()) {
			return;
		}
		for (ExchangesValueView view : views) {
			view.onExchangesValueFailed(errorMessage, errorObj);
		}
		viewCommands.afterApply(command);
	}

	@Override
	public void onExchangesValueSuccess(ResponseExchangesValue response) {
		OnExchangesValueSuccessCommand command = new OnExchangesValueSuccessCommand(response);
		viewCommands.beforeApply(command);
		if (hasNotView()) {
			return;
		}
		for (ExchangesValueView view : views) {
			view.onExchangesValueSuccess(response);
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
		for (ExchangesValueView view : views) {
			view.showLoading();
		}
		viewCommands.afterApply(command);
	}

	public class HideLoadingCommand extends ViewCommand<ExchangesValueView> {
		HideLoadingCommand() {
			super("hideLoading", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(ExchangesValueView mvpView) {
			mvpView.hideLoading();
		}
	}

	public class OnExchangesValueFailedCommand extends ViewCommand<ExchangesValueView> {
		public final String errorMessage;

		public final ErrorObj errorObj;

		OnExchangesValueFailedCommand(String errorMessage, ErrorObj errorObj) {
			super("onExchangesValueFailed", OneExecutionStateStrategy.class);
			this.errorMessage = errorMessage;
			this.errorObj = errorObj;
		}

		@Override
		public void apply(ExchangesValueView mvpView) {
			mvpView.onExchangesValueFailed(errorMessage, errorObj);
		}
	}

	/**
	 * Stores the response for delivery to a view attached after the call; apply forwards it
	 * unchanged.
	 */
	public class OnExchangesValueSuccessCommand extends ViewCommand<ExchangesValueView> {
		public final ResponseExchangesValue response;

		OnExchangesValueSuccessCommand(ResponseExchangesValue response) {
			super("onExchangesValueSuccess", OneExecutionStateStrategy.class);
			this.response = response;
		}

		@Override
		public void apply(ExchangesValueView mvpView) {
			mvpView.onExchangesValueSuccess(response);
		}
	}

	public class ShowLoadingCommand extends ViewCommand<ExchangesValueView> {
		ShowLoadingCommand() {
			super("showLoading", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(ExchangesValueView mvpView) {
			mvpView.showLoading();
		}
	}
}
