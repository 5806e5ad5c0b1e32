/*
 * Records every call made on the subscription view as a command and forwards it to the attached
 * views, so activation, deactivation and loading results also reach a view that attaches later.
 * Each interface method wraps its arguments in one of the nested commands, passes it to
 * viewCommands.beforeApply, stops there if hasNotView is true, and otherwise calls the same method
 * on each view in views before ending with afterApply. All six commands use
 * OneExecutionStateStrategy, under which a command stays queued until it has been applied once and
 * is then removed. A result raised while no view is attached is therefore delivered once, on the
 * next attach.
 */
package com.obledor.android.core.features.views.garlaNix;

import app.callback3.GarlaNixManageSubscriptionView;
import app.model4.GarlaNixActivationResponse;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * View state for GarlaNixManageSubscriptionView views on the social banking subscription screen.
 * Each callback is recorded as a command so that it reaches a view that attaches after the result
 * arrived.
 */
public class GarlaNixManageSubscriptionView$$State extends MvpViewState<GarlaNixManageSubscriptionView> implements GarlaNixManageSubscriptionView {




    /**
     * Activation and deactivation success both carry a GarlaNixActivationResponse. Which
     * callback receives it depends only on the command class, not on the data.
     */
    public class GarlaNixActivationSuccessCommand extends ViewCommand<GarlaNixManageSubscriptionView> {

        /**
         * Keeps the reference given to the constructor, so the view receives the very object
         * passed to onGarlaNixActivationSuccess, including null, and sees any changes made to it
         * before replay.
         */
        public final GarlaNixActivationResponse data;

        @Override
        public void apply(GarlaNixManageSubscriptionView operationcallback) {
            operationcallback.onGarlaNixActivationSuccess(data);
        }

        GarlaNixActivationSuccessCommand(GarlaNixActivationResponse socialbankingactivationresponse) {
            // The string is the command's tag and the class selects the strategy that viewCommands
            // consults in beforeApply and afterApply; apply alone decides which callback runs.
            super("onGarlaNixActivationSuccess", OneExecutionStateStrategy.class);
            data = socialbankingactivationresponse;
        }
    }


    /**
     * Message and error are held exactly as given, null included, and passed unchanged to
     * onGarlaNixActivationFailed on replay.
     */
    public class GarlaNixActivationFailedCommand extends ViewCommand<GarlaNixManageSubscriptionView> {

        public final String message;
        public final ErrorObj error;

        @Override
        public void apply(GarlaNixManageSubscriptionView operationcallback) {
            operationcallback.onGarlaNixActivationFailed(message, error);
        }

        /**
         * Non-static inner class, so each instance is tied to the enclosing state object that
         * builds it in onGarlaNixActivationFailed.
         */
        GarlaNixActivationFailedCommand(String s, ErrorObj errorObj) {
            super("onGarlaNixActivationFailed", OneExecutionStateStrategy.class);
            message = s;
            error = errorObj;
        }
    }


    /**
     * Built only by onGarlaNixDeactivationSuccess; it stores the response so that a view attaching
     * after deactivation still gets onGarlaNixDeactivationSuccess with it.
     */
    public class GarlaNixDeactivationSuccessCommand extends ViewCommand<GarlaNixManageSubscriptionView> {

        public final GarlaNixActivationResponse data;

        @Override
        public void apply(GarlaNixManageSubscriptionView operationcallback) {
            operationcallback.onGarlaNixDeactivationSuccess(data);
        }

        GarlaNixDeactivationSuccessCommand(GarlaNixActivationResponse socialbankingactivationresponse) {
            super("onGarlaNixDeactivationSuccess", OneExecutionStateStrategy.class);
            data = socialbankingactivationresponse;
        }
    }


    /**
     * Built only by onGarlaNixDeactivationFailed; message and error are replayed as given, null
     * included.
     */
    public class GarlaNixDeactivationFailedCommand extends ViewCommand<GarlaNixManageSubscriptionView> {

        public final String message;
        public final ErrorObj error;

        @Override
        public void apply(GarlaNixManageSubscriptionView operationcallback) {
            operationcallback.onGarlaNixDeactivationFailed(message, error);
        }

        GarlaNixDeactivationFailedCommand(String s, ErrorObj errorObj) {
            super("onGarlaNixDeactivationFailed", OneExecutionStateStrategy.class);
            message = s;
            error = errorObj;
        }
    }


    /**
     * Carries no data. Both loading commands are queued in call order while no view is attached,
     * so a view that attaches after showLoading and then hideLoading receives showLoading first
     * and hideLoading second.
     */
    public class ShowLoadingCommand extends ViewCommand<GarlaNixManageSubscriptionView> {

        @Override
        public void apply(GarlaNixManageSubscriptionView operationcallback) {
            operationcallback.showLoading();
        }

        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }
    }


    /**
     * Counterpart of ShowLoadingCommand; it replays hideLoading with no arguments.
     */
    public class HideLoadingCommand extends ViewCommand<GarlaNixManageSubscriptionView> {

        @Override
        public void apply(GarlaNixManageSubscriptionView operationcallback) {
            operationcallback.hideLoading();
        }

        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }
    }


    /**
     * The four result methods and the two loading methods below share one sequence: build the
     * command, queue it, deliver it live if a view is attached, then let the strategy drop it.
     */
    @Override
    public void onGarlaNixDeactivationFailed(String s, ErrorObj errorObj) {
        GarlaNixManageSubscriptionView$$State.GarlaNixDeactivationFailedCommand socialbankingdeactivationfailedcommand = new GarlaNixManageSubscriptionView$$State.GarlaNixDeactivationFailedCommand(s, errorObj);
        // The command is queued before the view check, so it is kept even when the method returns
        // early below.
        viewCommands.beforeApply(socialbankingdeactivationfailedcommand);
        // With no view attached, this return skips afterApply, so the queued command survives and
        // is replayed once a view attaches.
        if (hasNotView())
            return;
        GarlaNixManageSubscriptionView operationcallback;
        // The update clause runs after the body, so each pass first takes iterator.next() and then
        // calls onGarlaNixDeactivationFailed on it; with two attached views, each receives exactly
        // one call, in iteration order.
        for(Iterator<GarlaNixManageSubscriptionView> iterator = views.iterator(); iterator.hasNext(); operationcallback.onGarlaNixDeactivationFailed(s, errorObj))
            operationcallback = iterator.next();

        // Reached only after every attached view got the call; the strategy then removes the
        // command so it is not replayed to these views again.
        viewCommands.afterApply(socialbankingdeactivationfailedcommand);
    }

    @Override
    public void onGarlaNixDeactivationSuccess(GarlaNixActivationResponse socialbankingactivationresponse) {
        GarlaNixManageSubscriptionView$$State.GarlaNixDeactivationSuccessCommand socialbankingdeactivationsuccesscommand = new GarlaNixManageSubscriptionView$$State.GarlaNixDeactivationSuccessCommand(socialbankingactivationresponse);
        // Queuing first is what lets a success that arrives while the screen has no view still
        // reach that view later.
        viewCommands.beforeApply(socialbankingdeactivationsuccesscommand);
        if (hasNotView())
            return;
        GarlaNixManageSubscriptionView operationcallback;
        for(Iterator<GarlaNixManageSubscriptionView> iterator = views.iterator(); iterator.hasNext(); operationcallback.onGarlaNixDeactivationSuccess(socialbankingactivationresponse))
            operationcallback = iterator.next();

        viewCommands.afterApply(socialbankingdeactivationsuccesscommand);
    }

    @Override
    public void onGarlaNixActivationFailed(String s, ErrorObj errorObj) {
        GarlaNixManageSubscriptionView$$State.GarlaNixActivationFailedCommand socialbankingactivationfailedcommand = new GarlaNixManageSubscriptionView$$State.GarlaNixActivationFailedCommand(s, errorObj);
        viewCommands.beforeApply(socialbankingactivationfailedcommand);
        if (hasNotView())
            return;
        GarlaNixManageSubscriptionView operationcallback;
        // Message and error go to each view unchanged; this loop does no check on either being
        // null.
        for(Iterator<GarlaNixManageSubscriptionView> iterator = views.iterator(); iterator.hasNext(); operationcallback.onGarlaNixActivationFailed(s, errorObj))
            operationcallback = iterator.next();

        viewCommands.afterApply(socialbankingactivationfailedcommand);
    }

    @Override
    public void onGarlaNixActivationSuccess(GarlaNixActivationResponse socialbankingactivationresponse) {
        GarlaNixManageSubscriptionView$$State.GarlaNixActivationSuccessCommand socialbankingactivationsuccesscommand = new GarlaNixManageSubscriptionView$$State.GarlaNixActivationSuccessCommand(socialbankingactivationresponse);
        viewCommands.beforeApply(socialbankingactivationsuccesscommand);
        if (hasNotView())
            return;
        GarlaNixManageSubscriptionView operationcallback;
        // An exception thrown by a view's callback leaves the loop before afterApply, so the
        // command stays queued.
        for(Iterator<GarlaNixManageSubscriptionView> iterator = views.iterator(); iterator.hasNext(); operationcallback.onGarlaNixActivationSuccess(socialbankingactivationresponse))
            operationcallback = iterator.next();

        viewCommands.afterApply(socialbankingactivationsuccesscommand);
    }

    @Override
    public void hideLoading() {
        GarlaNixManageSubscriptionView$$State.HideLoadingCommand hideloadingcommand = new GarlaNixManageSubscriptionView$$State.HideLoadingCommand();
        viewCommands.beforeApply(hideloadingcommand);
        if (hasNotView())
            return;
        GarlaNixManageSubscriptionView operationcallback;
        // hideLoading is forwarded even if no showLoading came before it; nothing here tracks
        // whether loading is shown.
        for(Iterator<GarlaNixManageSubscriptionView> iterator = views.iterator(); iterator.hasNext(); operationcallback.hideLoading())
            operationcallback = iterator.next();

        viewCommands.afterApply(hideloadingcommand);
    }

    @Override
    public void showLoading() {
        GarlaNixManageSubscriptionView$$State.ShowLoadingCommand showloadingcommand = new GarlaNixManageSubscriptionView$$State.ShowLoadingCommand();
        // Each call queues a new command, so two showLoading calls made while detached are both
        // replayed on attach.
        viewCommands.beforeApply(showloadingcommand);
        if (hasNotView())
            return;
        GarlaNixManageSubscriptionView operationcallback;
        for(Iterator<GarlaNixManageSubscriptionView> iterator = views.iterator(); iterator.hasNext(); operationcallback.showLoading())
            operationcallback = iterator.next();

        viewCommands.afterApply(showloadingcommand);
    }
}
