/*
 * Sits between a presenter and any attached DstvPaymentView screens, turning each view call into a
 * command object that is both sent to live views and kept in a queue. Each public method builds
 * its command, passes it to viewCommands.beforeApply, returns early when no view is attached,
 * otherwise calls every attached view directly, and then calls afterApply. All four commands use
 * OneExecutionStateStrategy, so a call made while no view is attached stays queued and is replayed
 * once to the next view that attaches, then dropped.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseDstvPayment;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class DstvPaymentView$$State extends MvpViewState<DstvPaymentView> implements DstvPaymentView {
	@Override
	public void hideLoading() {
		HideLoadingCommand command = new HideLoadingCommand();
		// Queued before the view check so that, with no view attached, the command is still held
		// for replay when one attaches.
		viewCommands.beforeApply(command);
		if (hasNotView()) {
			return;
		}
		for (DstvPaymentView view : views) {
			view.hideLoading();
		}
		// Reached only after the live views got the call; under the one-execution strategy this
		// takes the command back out of the queue so it is not replayed.
		viewCommands.afterApply(command);
	}

	@Override
	public void onDstvPaymentFailed(String errorMessage, ErrorObj errorObj) {
		// The message and error object are captured in the command so a queued failure is replayed
		// later with the same arguments.
		OnDstvPaymentFailedCommand command = new OnDstvPaymentFailedCommand(errorMessage, errorObj);
		viewCommands.beforeApply(command);
		if (hasNotView()) {
			return;
		}
		for (DstvPaymentView view : views) {
			view.onDstvPaymentFailed(errorMessage, errorObj);
		}
		viewCommands.afterApply(command);
	}

	@Override
	public void onDstvPaymentSuccess(ResponseDstvPayment responseDstvPayment) {
		OnDstvPaymentSuccessCommand command = new OnDstvPaymentSuccessCommand(responseDstvPayment);
		viewCommands.beforeApply(command);
		if (hasNotView()) {
			return;
		}
		for (DstvPaymentView view : views) {
			view.onDstvPaymentSuccess(responseDstvPayment);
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
		for (DstvPaymentView view : views) {
			view.showLoading();
		}
		viewCommands.afterApply(command);
	}

	public class HideLoadingCommand extends ViewCommand<DstvPaymentView> {
		HideLoadingCommand() {
			super("hideLoading", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(DstvPaymentView mvpView) {
			mvpView.hideLoading();
		}
	}

	public class OnDstvPaymentFailedCommand extends ViewCommand<DstvPaymentView> {
		public final String errorMessage;

		public final ErrorObj errorObj;

		OnDstvPaymentFailedCommand(String errorMessage, ErrorObj errorObj) {
			super("onDstvPaymentFailed", OneExecutionStateStrategy.class);
			this.errorMessage = errorMessage;
			this.errorObj = errorObj;
		}

		@Override
		public void apply(DstvPaymentView mvpView) {
			mvpView.onDstvPaymentFailed(errorMessage, errorObj);
		}
	}

	public class OnDstvPaymentSuccessCommand extends ViewCommand<DstvPaymentView> {
		public final ResponseDstvPayment responseDstvPayment;

		OnDstvPaymentSuccessCommand(ResponseDstvPayment responseDstvPayment) {
			super("onDstvPaymentSuccess", OneExecutionStateStrategy.class);
			this.responseDstvPayment = responseDstvPayment;
		}

		@Override
		public void apply(DstvPaymentView mvpView) {
			mvpView.onDstvPaymentSuccess(responseDstvPayment);
		}
	}

	public class ShowLoadingCommand extends ViewCommand<DstvPaymentView> {
		ShowLoadingCommand() {
			super("showLoading", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(DstvPaymentView mvpView) {
			mvpView.showLoading();
		}
	}
}
