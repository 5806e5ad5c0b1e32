/*
 * Keeps AliasAvailableMvpView calls in Moxy's queue and forwards them to whatever views are
 * attached. Every method creates a command and queues it with viewCommands. It returns early when
 * no view is attached; otherwise it calls each view and then lets OneExecutionStateStrategy remove
 * the command. A result or failure that arrives while no view is attached therefore waits in the
 * queue and is applied once to the next view that attaches.
 */
package com.obledor.android.core.features.views.onBoarding;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import java.util.Iterator;

import alias.AliasAvailabilityResponse;
import onboardingviews.AliasAvailableMvpView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class AliasAvailableView$$State extends MvpViewState<AliasAvailableMvpView> implements AliasAvailableMvpView {

    @Override
    public void hideLoading() {
        // Loading commands are queued like results, so a loading change made while detached is
        // applied on attach.
        HideLoadingCommand command = new HideLoadingCommand();
        // Appends the command before anything else; the early return below relies on it already
        // being queued.
        viewCommands.beforeApply(command);
        // Example: hideLoading called while detached leaves its command in the queue, and the next
        // attached view runs hideLoading once.
        if (hasNotView()) {
            return;
        }

        Iterator it = views.iterator();
        while (it.hasNext()) {
            ((AliasAvailableMvpView) it.next()).hideLoading();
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

        Iterator it = views.iterator();
        while (it.hasNext()) {
            ((AliasAvailableMvpView) it.next()).showLoading();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onAliasAvailableSuccess(AliasAvailabilityResponse availability) {
        // Holds the AliasAvailabilityResponse reference for a possible later replay.
        OnAliasAvailableSuccessCommand command = new OnAliasAvailableSuccessCommand(availability);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        // All attached views receive the availability result.
        Iterator it = views.iterator();
        while (it.hasNext()) {
            ((AliasAvailableMvpView) it.next()).onAliasAvailableSuccess(availability);
        }
        // Afterwards the strategy drops the command, so reattaching does not repeat it.
        viewCommands.afterApply(command);
    }

    @Override
    public void onAliasAvailableFailed(String msg, ErrorObj error) {
        // The local is named response, but it holds the failure command. It is queued and released
        // like the others.
        OnAliasAvailableFailedCommand response = new OnAliasAvailableFailedCommand(msg, error);
        viewCommands.beforeApply(response);
        if (hasNotView()) {
            return;
        }

        Iterator it = views.iterator();
        while (it.hasNext()) {
            ((AliasAvailableMvpView) it.next()).onAliasAvailableFailed(msg, error);
        }
        viewCommands.afterApply(response);
    }

    /**
     * Replays onAliasAvailableSuccess on a view that attached after the call.
     */
    public class OnAliasAvailableSuccessCommand extends ViewCommand<AliasAvailableMvpView> {
        public final AliasAvailabilityResponse availability;

        OnAliasAvailableSuccessCommand(AliasAvailabilityResponse availability) {
            super("onAliasAvailableSuccess", OneExecutionStateStrategy.class);
            this.availability = availability;
        }

        @Override
        public void apply(AliasAvailableMvpView aliasAvailableMvpView) {
            aliasAvailableMvpView.onAliasAvailableSuccess(this.availability);
        }
    }

    /**
     * Replays onAliasAvailableFailed with the stored message and ErrorObj.
     */
    public class OnAliasAvailableFailedCommand extends ViewCommand<AliasAvailableMvpView> {
        public final ErrorObj error;
        public final String msg;

        OnAliasAvailableFailedCommand(String msg, ErrorObj error) {
            super("onAliasAvailableFailed", OneExecutionStateStrategy.class);
            this.msg = msg;
            this.error = error;
        }

        @Override
        public void apply(AliasAvailableMvpView aliasAvailableMvpView) {
            aliasAvailableMvpView.onAliasAvailableFailed(this.msg, this.error);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<AliasAvailableMvpView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AliasAvailableMvpView aliasAvailableMvpView) {
            aliasAvailableMvpView.showLoading();
        }
    }

    /**
     * Replays hideLoading once.
     */
    public class HideLoadingCommand extends ViewCommand<AliasAvailableMvpView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AliasAvailableMvpView aliasAvailableMvpView) {
            aliasAvailableMvpView.hideLoading();
        }
    }
}
