/*
 * Forwards SetCookiesMvpView calls to attached views while keeping each one in Moxy's command
 * queue until it has been delivered. Every method creates a command, queues it through
 * viewCommands, and stops early if no view is attached. Otherwise it calls each view, and then the
 * one-execution strategy discards the command. A ResponseSetCookies result or a failure that
 * arrives while detached is therefore applied once to the next attached view.
 */
package com.obledor.android.core.features.views.onBoarding;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.onBoarding.ResponseSetCookies;

import java.util.Iterator;

import onboardingviews.SetCookiesMvpView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class SetCookiesView$$State extends MvpViewState<SetCookiesMvpView> implements SetCookiesMvpView {

    @Override
    public void onSetCookiesSuccess(ResponseSetCookies cookies) {
        // The command holds the ResponseSetCookies reference until a view can take it.
        OnSetCookiesSuccessCommand response = new OnSetCookiesSuccessCommand(cookies);
        // Must run before the view check, so the result is queued even when no view is attached.
        viewCommands.beforeApply(response);
        // With no view attached, afterApply is skipped and the command waits; the next view to
        // attach receives onSetCookiesSuccess once.
        if (hasNotView()) {
            return;
        }

        // All attached views get the same result.
        Iterator it = views.iterator();
        while (it.hasNext()) {
            ((SetCookiesMvpView) it.next()).onSetCookiesSuccess(cookies);
        }
        // Lets the strategy remove the command after delivery, so reattaching does not repeat it.
        viewCommands.afterApply(response);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        Iterator it = views.iterator();
        while (it.hasNext()) {
            ((SetCookiesMvpView) it.next()).hideLoading();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onSetCookiesFailed(String msg, ErrorObj errorObj) {
        // The failure follows the same order; the message and ErrorObj are stored in the command.
        OnSetCookiesFailedCommand response = new OnSetCookiesFailedCommand(msg, errorObj);
        viewCommands.beforeApply(response);
        if (hasNotView()) {
            return;
        }

        Iterator it = views.iterator();
        while (it.hasNext()) {
            ((SetCookiesMvpView) it.next()).onSetCookiesFailed(msg, errorObj);
        }
        viewCommands.afterApply(response);
    }

    @Override
    public void showLoading() {
        // A loading call made while detached is kept the same way and replayed on attach.
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        Iterator it = views.iterator();
        while (it.hasNext()) {
            ((SetCookiesMvpView) it.next()).showLoading();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Replays onSetCookiesSuccess with the stored response.
     */
    public class OnSetCookiesSuccessCommand extends ViewCommand<SetCookiesMvpView> {
        public final ResponseSetCookies cookies;

        OnSetCookiesSuccessCommand(ResponseSetCookies responseSetCookies) {
            super("onSetCookiesSuccess", OneExecutionStateStrategy.class);
            this.cookies = responseSetCookies;
        }

        @Override
        public void apply(SetCookiesMvpView setCookiesMvpView) {
            setCookiesMvpView.onSetCookiesSuccess(this.cookies);
        }
    }

    /**
     * Replays onSetCookiesFailed with the stored message and error.
     */
    public class OnSetCookiesFailedCommand extends ViewCommand<SetCookiesMvpView> {
        public final ErrorObj error;
        public final String msg;

        OnSetCookiesFailedCommand( String msg, ErrorObj error) {
            super("onSetCookiesFailed", OneExecutionStateStrategy.class);
            this.msg = msg;
            this.error = error;
        }

        @Override
        public void apply(SetCookiesMvpView setCookiesMvpView) {
            setCookiesMvpView.onSetCookiesFailed(this.msg, this.error);
        }
    }

    /**
     * Carries no payload; it replays showLoading once.
     */
    public class ShowLoadingCommand extends ViewCommand<SetCookiesMvpView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SetCookiesMvpView setCookiesMvpView) {
            setCookiesMvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<SetCookiesMvpView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SetCookiesMvpView setCookiesMvpView) {
            setCookiesMvpView.hideLoading();
        }
    }
}
