/*
 * Forwards results of loading and cancelling scheduled orders, plus loading show and hide calls,
 * to every attached ScheduledOrdersCallback, and keeps each call as a command for a view that is
 * not attached yet. Every interface method builds the matching nested command and queues it
 * through viewCommands.beforeApply. It returns early when hasNotView is true; otherwise it calls
 * the same method on each view and finishes with afterApply. Every command uses
 * OneExecutionStateStrategy, so a call made while no view is attached is replayed once when a view
 * attaches and is then removed from the queue.
 */
package com.obledor.android.core.features.views.scheduled;

import app.scheduled.ScheduledOrdersCallback;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.scheduled.ResponseCancelScheduledOrders;
import com.obledor.android.core.model.network.response.scheduled.ResponseScheduledTransactions;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Callers hold this object as the ScheduledOrdersCallback; the views it forwards to are the
 * collection kept by MvpViewState, which may be empty.
 */
public class ScheduledOrdersView$$State extends MvpViewState<ScheduledOrdersCallback> implements ScheduledOrdersCallback {

    /**
     * Builds GetScheduledOrdersFailedCommand, whose apply calls onGetScheduledTransactionsError,
     * so a replay reaches the same callback as the live call.
     */
    @Override
    public void onGetScheduledTransactionsError(String s, ErrorObj errorObj) {
        ScheduledOrdersView$$State.GetScheduledOrdersFailedCommand getscheduledordersfailedcommand = new ScheduledOrdersView$$State.GetScheduledOrdersFailedCommand(s, errorObj);
        // Queued before the view check, so an error reported while the screen is detached is not
        // lost.
        viewCommands.beforeApply(getscheduledordersfailedcommand);
        if (hasNotView())
            return;
        ScheduledOrdersCallback scheduledorderscallback;
        // Each pass assigns the next view in the body, then the update clause calls the callback
        // on it, giving one call per attached view.
        for(Iterator<ScheduledOrdersCallback> iterator = views.iterator(); iterator.hasNext(); scheduledorderscallback.onGetScheduledTransactionsError(s, errorObj))
            scheduledorderscallback = iterator.next();

        // Skipped when hasNotView returns early or a view throws; in either case the command stays
        // queued for replay.
        viewCommands.afterApply(getscheduledordersfailedcommand);
    }

    /**
     * Live delivery and replay both pass the same ResponseScheduledTransactions reference; nothing
     * here copies or checks it.
     */
    @Override
    public void onGetScheduledTransactionsSuccess(ResponseScheduledTransactions responsescheduledtransactions) {
        ScheduledOrdersView$$State.GetScheduledOrdersSuccessCommand getscheduledorderssuccesscommand = new ScheduledOrdersView$$State.GetScheduledOrdersSuccessCommand(responsescheduledtransactions);
        viewCommands.beforeApply(getscheduledorderssuccesscommand);
        if (hasNotView())
            return;
        ScheduledOrdersCallback scheduledorderscallback;
        for(Iterator<ScheduledOrdersCallback> iterator = views.iterator(); iterator.hasNext(); scheduledorderscallback.onGetScheduledTransactionsSuccess(responsescheduledtransactions))
            scheduledorderscallback = iterator.next();

        viewCommands.afterApply(getscheduledorderssuccesscommand);
    }

    /**
     * Cancellation success follows the same queue, deliver, release order; the response may be
     * null and is passed on as it is.
     */
    @Override
    public void onCancelScheduledOrdersSuccess(ResponseCancelScheduledOrders responsecancelscheduledorders) {
        ScheduledOrdersView$$State.CancelScheduledOrdersSuccessCommand cancelscheduledorderssuccesscommand = new ScheduledOrdersView$$State.CancelScheduledOrdersSuccessCommand(responsecancelscheduledorders);
        viewCommands.beforeApply(cancelscheduledorderssuccesscommand);
        if (hasNotView())
            return;
        ScheduledOrdersCallback scheduledorderscallback;
        for(Iterator<ScheduledOrdersCallback> iterator = views.iterator(); iterator.hasNext(); scheduledorderscallback.onCancelScheduledOrdersSuccess(responsecancelscheduledorders))
            scheduledorderscallback = iterator.next();

        viewCommands.afterApply(cancelscheduledorderssuccesscommand);
    }

    /**
     * Uses the same message and error pair as the load error, but builds
     * CancelScheduledOrdersFailedCommand, which replays onCancelScheduledOrdersError.
     */
    @Override
    public void onCancelScheduledOrdersError(String s, ErrorObj errorObj) {
        ScheduledOrdersView$$State.CancelScheduledOrdersFailedCommand cancelscheduledordersfailedcommand = new ScheduledOrdersView$$State.CancelScheduledOrdersFailedCommand(s, errorObj);
        viewCommands.beforeApply(cancelscheduledordersfailedcommand);
        if (hasNotView())
            return;
        ScheduledOrdersCallback scheduledorderscallback;
        for(Iterator<ScheduledOrdersCallback> iterator = views.iterator(); iterator.hasNext(); scheduledorderscallback.onCancelScheduledOrdersError(s, errorObj))
            scheduledorderscallback = iterator.next();

        viewCommands.afterApply(cancelscheduledordersfailedcommand);
    }

    /**
     * Its tag reads onGetScheduledOrdersSuccess, not the interface method name; apply, not the
     * tag, decides that onGetScheduledTransactionsSuccess runs on replay.
     */
    public class GetScheduledOrdersSuccessCommand extends ViewCommand<ScheduledOrdersCallback> {

        public final ResponseScheduledTransactions transactions;

        @Override
        public void apply(ScheduledOrdersCallback scheduledorderscallback) {
            scheduledorderscallback.onGetScheduledTransactionsSuccess(transactions);
        }

        GetScheduledOrdersSuccessCommand(ResponseScheduledTransactions responsescheduledtransactions) {
            super("onGetScheduledOrdersSuccess", OneExecutionStateStrategy.class);
            transactions = responsescheduledtransactions;
        }
    }


    /**
     * Tag onGetScheduledOrdersFailed; it replays onGetScheduledTransactionsError with the stored
     * message and error.
     */
    public class GetScheduledOrdersFailedCommand extends ViewCommand<ScheduledOrdersCallback> {

        public final String message;
        public final ErrorObj error;

        @Override
        public void apply(ScheduledOrdersCallback scheduledorderscallback) {
            scheduledorderscallback.onGetScheduledTransactionsError(message, error);
        }

        GetScheduledOrdersFailedCommand(String s, ErrorObj errorObj) {
            super("onGetScheduledOrdersFailed", OneExecutionStateStrategy.class);
            message = s;
            error = errorObj;
        }
    }


    /**
     * Keeps the cancellation response for replay to a view that attaches after the cancel
     * finished.
     */
    public class CancelScheduledOrdersSuccessCommand extends ViewCommand<ScheduledOrdersCallback> {

        public final ResponseCancelScheduledOrders orders;

        @Override
        public void apply(ScheduledOrdersCallback scheduledorderscallback) {
            scheduledorderscallback.onCancelScheduledOrdersSuccess(orders);
        }

        CancelScheduledOrdersSuccessCommand(ResponseCancelScheduledOrders responsecancelscheduledorders) {
            super("onCancelScheduledOrdersSuccess", OneExecutionStateStrategy.class);
            orders = responsecancelscheduledorders;
        }
    }


    /**
     * Replays onCancelScheduledOrdersError; message and error are stored as given, null included.
     */
    public class CancelScheduledOrdersFailedCommand extends ViewCommand<ScheduledOrdersCallback> {

        public final String message;
        public final ErrorObj error;

        @Override
        public void apply(ScheduledOrdersCallback scheduledorderscallback) {
            scheduledorderscallback.onCancelScheduledOrdersError(message, error);
        }

        CancelScheduledOrdersFailedCommand(String s, ErrorObj errorObj) {
            super("onCancelScheduledOrdersFailed", OneExecutionStateStrategy.class);
            message = s;
            error = errorObj;
        }
    }


    /**
     * No fields; several showLoading calls made while detached each queue one command and are all
     * replayed in order.
     */
    public class ShowLoadingCommand extends ViewCommand<ScheduledOrdersCallback> {

        @Override
        public void apply(ScheduledOrdersCallback scheduledorderscallback) {
            scheduledorderscallback.showLoading();
        }

        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }
    }


    /**
     * Replays hideLoading; it is queued after any earlier ShowLoadingCommand, so a late view sees
     * both in call order.
     */
    public class HideLoadingCommand extends ViewCommand<ScheduledOrdersCallback> {

        @Override
        public void apply(ScheduledOrdersCallback scheduledorderscallback) {
            scheduledorderscallback.hideLoading();
        }

        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }
    }


    /**
     * Nothing here pairs hideLoading with showLoading; each is queued and forwarded on its own.
     */
    @Override
    public void hideLoading() {
        ScheduledOrdersView$$State.HideLoadingCommand hideloadingcommand = new ScheduledOrdersView$$State.HideLoadingCommand();
        viewCommands.beforeApply(hideloadingcommand);
        if (hasNotView())
            return;
        ScheduledOrdersCallback scheduledorderscallback;
        for(Iterator<ScheduledOrdersCallback> iterator = views.iterator(); iterator.hasNext(); scheduledorderscallback.hideLoading())
            scheduledorderscallback = iterator.next();

        viewCommands.afterApply(hideloadingcommand);
    }

    @Override
    public void showLoading() {
        ScheduledOrdersView$$State.ShowLoadingCommand showloadingcommand = new ScheduledOrdersView$$State.ShowLoadingCommand();
        viewCommands.beforeApply(showloadingcommand);
        // Returning here keeps the command queued for the next view that attaches.
        if (hasNotView())
            return;
        ScheduledOrdersCallback scheduledorderscallback;
        for(Iterator<ScheduledOrdersCallback> iterator = views.iterator(); iterator.hasNext(); scheduledorderscallback.showLoading())
            scheduledorderscallback = iterator.next();

        viewCommands.afterApply(showloadingcommand);
    }
}
