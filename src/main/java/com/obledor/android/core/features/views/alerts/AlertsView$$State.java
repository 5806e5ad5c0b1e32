/*
 * Buffers the alerts screen's result and error callbacks, along with the loading-indicator calls,
 * so a presenter can report them whether or not a view is attached. Each AlertsView method builds
 * a command holding its arguments, queues it, calls the same method on every attached view and
 * then removes the command. If no view is attached, the method returns after queuing, and the
 * command's apply later repeats the call with the stored arguments. The commands share only the
 * viewCommands queue and the views set from MvpViewState, and replay keeps the order in which the
 * calls were made.
 */
package com.obledor.android.core.features.views.alerts;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import payment.AlertsView;
import accounts.AlertNotificationsData;
import accounts.AlertChannelsData;
import accounts.AlertGroupsData;
import accounts.AlertSubscriptionsResponse;
import accounts.ItemData;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Queues every AlertsView call and delivers it to all attached views; each command uses
 * OneExecutionStateStrategy, so it runs once and is then removed.
 */
public class AlertsView$$State extends MvpViewState<AlertsView> implements AlertsView {
    @Override
    public void onDetailsLoaded(AlertGroupsData accountDetailsData) {

        GetAlertGroupsSuccessCommand command = new GetAlertGroupsSuccessCommand(accountDetailsData);
        // beforeApply must run before hasNotView: with no view attached, this is the only step
        // that keeps the call for later delivery.
        viewCommands.beforeApply(command);

        // The early return means afterApply is skipped, so the queued command survives until a
        // view attaches and apply replays it.
        if(hasNotView()) {
            return;
        }

        for(AlertsView v : views) {
            v.onDetailsLoaded(accountDetailsData);
        }
        // Removal happens only after every attached view has received the call, so the command is
        // not replayed to a view that already saw it.
        viewCommands.afterApply(command);
    }

    /**
     * Holds the AlertGroupsData passed to onDetailsLoaded so a view that attaches later gets the
     * same argument; there is no null check, so a null value is stored and passed on unchanged.
     */
    public class GetAlertGroupsSuccessCommand extends ViewCommand<AlertsView> {
        public final AlertGroupsData details;

        GetAlertGroupsSuccessCommand(AlertGroupsData details) {
            super("onGetAlertGroupsSuccess", OneExecutionStateStrategy.class);
            this.details = details;
        }

        @Override
        public void apply(AlertsView v) {
            v.onDetailsLoaded(details);
        }
    }

    @Override
    public void onPaymentError(String s, ErrorObj errorObj) {

        // onPaymentError is recorded as GetAlertChannelsFailedCommand, whose apply calls
        // onPaymentError again with the stored message and error.
        GetAlertChannelsFailedCommand command = new GetAlertChannelsFailedCommand(s, errorObj);
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for(AlertsView v : views) {
            v.onPaymentError(s, errorObj);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Stores the message and ErrorObj exactly as received; for example, onPaymentError("x", err)
     * made while detached is later replayed as v.onPaymentError("x", err).
     */
    public class GetAlertChannelsFailedCommand extends ViewCommand<AlertsView> {
        public final String message;
        public final ErrorObj error;

        GetAlertChannelsFailedCommand(String message, ErrorObj error) {
            super("onGetAlertChannelsFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(AlertsView v) {
            v.onPaymentError(message, error);
        }
    }

    @Override
    public void onTransferError(String s, ErrorObj errorObj) {

        // onTransferError is recorded as SubscribeNotificationsAccountFailedCommand and replayed
        // through onTransferError, not through any other error callback.
        SubscribeNotificationsAccountFailedCommand command = new SubscribeNotificationsAccountFailedCommand(s, errorObj);
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for(AlertsView v : views) {
            v.onTransferError(s, errorObj);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Its two public final fields are fixed when the command is built, so a replay cannot pick up
     * a later message or error.
     */
    public class SubscribeNotificationsAccountFailedCommand extends ViewCommand<AlertsView> {
        public final String message;
        public final ErrorObj error;

        SubscribeNotificationsAccountFailedCommand(String message, ErrorObj error) {
            super("onSubscribeNotificationsAccountFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(AlertsView v) {
            v.onTransferError(message, error);
        }
    }

    @Override
    public void onStatementLoaded(AlertSubscriptionsResponse alertSubscriptionsResponse) {

        // onStatementLoaded is paired with GetAlertSubscriptionsSuccessCommand, which keeps the
        // AlertSubscriptionsResponse reference for replay.
        GetAlertSubscriptionsSuccessCommand command = new GetAlertSubscriptionsSuccessCommand(alertSubscriptionsResponse);
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for(AlertsView v : views) {
            v.onStatementLoaded(alertSubscriptionsResponse);
        }
        viewCommands.afterApply(command);
    }

    public class GetAlertSubscriptionsSuccessCommand extends ViewCommand<AlertsView> {
        public final AlertSubscriptionsResponse subscriptions;

        GetAlertSubscriptionsSuccessCommand(AlertSubscriptionsResponse subscriptions) {
            super("onGetAlertSubscriptionsSuccess", OneExecutionStateStrategy.class);
            this.subscriptions = subscriptions;
        }

        @Override
        public void apply(AlertsView v) {
            v.onStatementLoaded(subscriptions);
        }
    }

    /**
     * onLoadError is recorded as GetActiveNotificationsFailedCommand. Several error callbacks
     * share the same (message, error) shape, so when changing one, check which command class it
     * builds.
     */
    @Override
    public void onLoadError(String s, ErrorObj errorObj) {

        GetActiveNotificationsFailedCommand command = new GetActiveNotificationsFailedCommand(s, errorObj);
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for(AlertsView v : views) {
            v.onLoadError(s, errorObj);
        }
        viewCommands.afterApply(command);
    }

    public class GetActiveNotificationsFailedCommand extends ViewCommand<AlertsView> {
        public final String message;
        public final ErrorObj error;

        GetActiveNotificationsFailedCommand(String message, ErrorObj error) {
            super("onGetActiveNotificationsFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(AlertsView v) {
            v.onLoadError(message, error);
        }
    }

    /**
     * Two hideLoading calls made while detached queue two separate commands, because this strategy
     * adds each command without merging it with earlier ones. Both are replayed, in order.
     */
    @Override
    public void hideLoading() {

        HideLoadingCommand command = new HideLoadingCommand();
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for(AlertsView v : views) {
            v.hideLoading();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Takes no arguments, so each instance carries only the tag string and the strategy class.
     */
    public class HideLoadingCommand extends ViewCommand<AlertsView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AlertsView v) {
            v.hideLoading();
        }
    }
    @Override
    public void onAccountLoaded(AlertNotificationsData accountData) {

        // The command keeps the AlertNotificationsData reference it was given; a replay passes that
        // same object.
        GetActiveNotificationsSuccessCommand command = new GetActiveNotificationsSuccessCommand(accountData);
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for(AlertsView v : views) {
            v.onAccountLoaded(accountData);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Pairs with onAccountLoaded; apply forwards the stored AlertNotificationsData to the view.
     */
    public class GetActiveNotificationsSuccessCommand extends ViewCommand<AlertsView> {
        public final AlertNotificationsData account;

        GetActiveNotificationsSuccessCommand(AlertNotificationsData account) {
            super("onGetActiveNotificationsSuccess", OneExecutionStateStrategy.class);
            this.account = account;
        }

        @Override
        public void apply(AlertsView v) {
            v.onAccountLoaded(account);
        }
    }

    @Override
    public void onListLoaded(AlertChannelsData accountListData) {

        // onListLoaded is recorded as GetAlertChannelsSuccessCommand, whose accountList field
        // holds the AlertChannelsData for replay.
        GetAlertChannelsSuccessCommand command = new GetAlertChannelsSuccessCommand(accountListData);
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for(AlertsView v : views) {
            v.onListLoaded(accountListData);
        }
        viewCommands.afterApply(command);
    }

    public class GetAlertChannelsSuccessCommand extends ViewCommand<AlertsView> {
        public final AlertChannelsData accountList;

        GetAlertChannelsSuccessCommand(AlertChannelsData accountList) {
            super("onGetAlertChannelsSuccess", OneExecutionStateStrategy.class);
            this.accountList = accountList;
        }

        @Override
        public void apply(AlertsView v) {
            v.onListLoaded(accountList);
        }
    }

    @Override
    public void onRequestError(String s, ErrorObj errorObj) {

        // onRequestError is recorded as GetAlertSubscriptionsFailedCommand and replayed through
        // onRequestError with the same two arguments.
        GetAlertSubscriptionsFailedCommand command = new GetAlertSubscriptionsFailedCommand(s, errorObj);
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for(AlertsView v : views) {
            v.onRequestError(s, errorObj);
        }
        viewCommands.afterApply(command);
    }

    public class GetAlertSubscriptionsFailedCommand extends ViewCommand<AlertsView> {
        public final String message;
        public final ErrorObj error;

        GetAlertSubscriptionsFailedCommand(String message, ErrorObj error) {
            super("onGetAlertSubscriptionsFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(AlertsView v) {
            v.onRequestError(message, error);
        }
    }

    /**
     * If showLoading and then hideLoading are called while no view is attached, both are queued
     * and replayed in that order, so the view ends with loading hidden.
     */
    @Override
    public void showLoading() {

        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for(AlertsView v : views) {
            v.showLoading();
        }
        viewCommands.afterApply(command);
    }

    public class ShowLoadingCommand extends ViewCommand<AlertsView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AlertsView v) {
            v.showLoading();
        }
    }
    @Override
    public void onItemLoaded(ItemData itemData) {

        // onItemLoaded is paired with SubscribeNotificationsAccountSuccessCommand, which keeps the
        // ItemData for a later attach.
        SubscribeNotificationsAccountSuccessCommand command = new SubscribeNotificationsAccountSuccessCommand(itemData);
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for(AlertsView v : views) {
            v.onItemLoaded(itemData);
        }
        viewCommands.afterApply(command);
    }

    public class SubscribeNotificationsAccountSuccessCommand extends ViewCommand<AlertsView> {
        public final ItemData item;

        SubscribeNotificationsAccountSuccessCommand(ItemData item) {
            super("onSubscribeNotificationsAccountSuccess", OneExecutionStateStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(AlertsView v) {
            v.onItemLoaded(item);
        }
    }

    @Override
    public void onFailure(String s, ErrorObj errorObj) {

        // onFailure is recorded as GetAlertGroupsFailedCommand. A call such as onFailure("x", err)
        // made while detached reaches a later view as v.onFailure("x", err).
        GetAlertGroupsFailedCommand command = new GetAlertGroupsFailedCommand(s, errorObj);
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for(AlertsView v : views) {
            v.onFailure(s, errorObj);
        }
        viewCommands.afterApply(command);
    }

    public class GetAlertGroupsFailedCommand extends ViewCommand<AlertsView> {
        public final String message;
        public final ErrorObj error;

        GetAlertGroupsFailedCommand(String message, ErrorObj error) {
            super("onGetAlertGroupsFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(AlertsView v) {
            // Replay goes through the same onFailure method a live call uses, so the view cannot
            // tell whether the call is fresh or replayed.
            v.onFailure(message, error);
        }
    }
}
