/*
 * Bridges PhoneCodesMvpView callbacks and Moxy's command queue. Each of the four methods builds a
 * command and queues it through viewCommands. If any view is attached, it calls the matching
 * method on each one, then lets OneExecutionStateStrategy remove the command. Because queuing
 * comes before the attachment check, calls made with no view attached stay queued and are applied
 * once, in call order, when a view attaches.
 */
package com.obledor.android.core.features.views.onBoarding;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import java.util.Iterator;

import app.onboarding.PhoneCodesOutput;
import v4.PhoneCodesMvpView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class PhoneCodesView$$State extends MvpViewState<PhoneCodesMvpView> implements PhoneCodesMvpView {

    @Override
    public void onPhoneCodesSuccess(PhoneCodesOutput phoneCodesOutput) {
        // The PhoneCodesOutput is kept in the command, so a replay delivers the same object.
        OnPhoneCodesSuccessCommand response = new OnPhoneCodesSuccessCommand(phoneCodesOutput);
        // Queued first; the early return below depends on this.
        viewCommands.beforeApply(response);
        // With no view attached, the command stays queued, and the next view to attach gets
        // onPhoneCodesSuccess once.
        if (hasNotView()) {
            return;
        }

        // Every attached view gets the result.
        Iterator it = views.iterator();
        while (it.hasNext()) {
            ((PhoneCodesMvpView) it.next()).onPhoneCodesSuccess(phoneCodesOutput);
        }
        // Drops the command after delivery, so a later attach does not reapply it.
        viewCommands.afterApply(response);
    }

    @Override
    public void onPhoneCodesFailed(String  msg, ErrorObj errorObj) {
        // The failure path mirrors the success path; the message and ErrorObj travel in the
        // command.
        OnPhoneCodesFailedCommand response = new OnPhoneCodesFailedCommand(msg, errorObj);
        viewCommands.beforeApply(response);
        if (hasNotView()) {
            return;
        }

        Iterator it = views.iterator();
        while (it.hasNext()) {
            ((PhoneCodesMvpView) it.next()).onPhoneCodesFailed(msg, errorObj);
        }
        viewCommands.afterApply(response);
    }

    @Override
    public void hideLoading() {
        // Loading calls are queued too, so a hideLoading issued while detached still reaches the
        // next attached view.
        HideLoadingCommand response = new HideLoadingCommand();
        viewCommands.beforeApply(response);
        if (hasNotView()) {
            return;
        }

        Iterator it = views.iterator();
        while (it.hasNext()) {
            ((PhoneCodesMvpView) it.next()).hideLoading();
        }
        viewCommands.afterApply(response);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand response = new ShowLoadingCommand();
        viewCommands.beforeApply(response);
        if (hasNotView()) {
            return;
        }

        Iterator it = views.iterator();
        while (it.hasNext()) {
            ((PhoneCodesMvpView) it.next()).showLoading();
        }
        viewCommands.afterApply(response);
    }

    /**
     * Replays onPhoneCodesSuccess with the stored output.
     */
    public class OnPhoneCodesSuccessCommand extends ViewCommand<PhoneCodesMvpView> {
        public final PhoneCodesOutput phoneCodes;

        OnPhoneCodesSuccessCommand(PhoneCodesOutput phoneCodesOutput) {
            super("onPhoneCodesSuccess", OneExecutionStateStrategy.class);
            this.phoneCodes = phoneCodesOutput;
        }

        @Override
        public void apply(PhoneCodesMvpView phoneCodesMvpView) {
            phoneCodesMvpView.onPhoneCodesSuccess(this.phoneCodes);
        }
    }

    /**
     * Replays onPhoneCodesFailed with the stored message and error.
     */
    public class OnPhoneCodesFailedCommand extends ViewCommand<PhoneCodesMvpView> {
        public final ErrorObj error;
        public final String msg;

        OnPhoneCodesFailedCommand(String msg, ErrorObj errorObj) {
            super("onPhoneCodesFailed", OneExecutionStateStrategy.class);
            this.msg = msg;
            this.error = errorObj;
        }

        @Override
        public void apply(PhoneCodesMvpView phoneCodesMvpView) {
            phoneCodesMvpView.onPhoneCodesFailed(this.msg, this.error);
        }
    }

    /**
     * Carries no payload; it replays showLoading once.
     */
    public class ShowLoadingCommand extends ViewCommand<PhoneCodesMvpView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhoneCodesMvpView phoneCodesMvpView) {
            phoneCodesMvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<PhoneCodesMvpView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhoneCodesMvpView phoneCodesMvpView) {
            phoneCodesMvpView.hideLoading();
        }
    }
}
