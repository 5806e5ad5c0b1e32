/*
 * Relays EmailSubscriptionView calls from a presenter to every attached view while recording each
 * call as a command. A method first registers its command through viewCommands.beforeApply, skips
 * delivery if no view is attached, and otherwise loops over the views before calling afterApply.
 * Because every command here uses OneExecutionStateStrategy, calls made with no view attached wait
 * in order and each is delivered once on attach. For example, showLoading then hideLoading with no
 * view leaves two commands queued, and an attaching view receives showLoading followed by
 * hideLoading, after which the queue is empty.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseEmailSubscription;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class EmailSubscriptionView$$State extends MvpViewState<EmailSubscriptionView> implements EmailSubscriptionView {
	@Override
	public void hideLoading() {
		HideLoadingCommand command = new HideLoadingCommand();
		// Must run before hasNotView, or a call made while detached would be lost instead of
		// replayed.
		viewCommands.beforeApply(command);
		if (hasNotView()) {
			return;
		}
		for (EmailSubscriptionView view : views) {
			view.hideLoading();
		}
		// Skipped on the early return, which is what keeps an undelivered command queued.
		viewCommands.afterApply(command);
	}

	@Override
	public void onGenericItemFailed(String errorMessage, ErrorObj errorObj) {
		OnGenericItemFailedCommand command = new OnGenericItemFailedCommand(errorMessage, errorObj);
		viewCommands.beforeApply(command);
		if (hasNotView()) {
			return;
		}
		for (EmailSubscriptionView view : views) {
			view.onGenericItemFailed(errorMessage, errorObj);
		}
		viewCommands.afterApply(command);
	}

	@Override
	public void onGenericItemSuccess(ResponseEmailSubscription response) {
		// Holds the response so it can be handed to a view that attaches after this call.
		OnGenericItemSuccessCommand command = new OnGenericItemSuccessCommand(response);
		viewCommands.beforeApply(command);
		if (hasNotView()) {
			return;
		}
		for (EmailSubscriptionView view : views) {
			view.onGenericItemSuccess(response);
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
		for (EmailSubscriptionView view : views) {
			view.showLoading();
		}
		viewCommands.afterApply(command);
	}

	/**
	 * Carries no data; apply repeats hideLoading on a view that attaches after the command was
	 * queued, and the string names the view method being replayed.
	 */
	public class HideLoadingCommand extends ViewCommand<EmailSubscriptionView> {
		HideLoadingCommand() {
			super("hideLoading", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(EmailSubscriptionView mvpView) {
			mvpView.hideLoading();
		}
	}

	public class OnGenericItemFailedCommand extends ViewCommand<EmailSubscriptionView> {
		public final String errorMessage;

		public final ErrorObj errorObj;

		OnGenericItemFailedCommand(String errorMessage, ErrorObj errorObj) {
			super("onGenericItemFailed", OneExecutionStateStrategy.class);
			this.errorMessage = errorMessage;
			this.errorObj = errorObj;
		}

		@Override
		public void apply(EmailSubscriptionView mvpView) {
			mvpView.onGenericItemFailed(errorMessage, errorObj);
		}
	}

	public class OnGenericItemSuccessCommand extends ViewCommand<EmailSubscriptionView> {
		public final ResponseEmailSubscription response;

		OnGenericItemSuccessCommand(ResponseEmailSubscription response) {
			super("onGenericItemSuccess", OneExecutionStateStrategy.class);
			this.response = response;
		}

		@Override
		public void apply(EmailSubscriptionView mvpView) {
			mvpView.onGenericItemSuccess(response);
		}
	}

	public class ShowLoadingCommand extends ViewCommand<EmailSubscriptionView> {
		ShowLoadingCommand() {
			super("showLoading", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(EmailSubscriptionView mvpView) {
			mvpView.showLoading();
		}
	}
}
