/*
 * Relays three separate request outcomes from a presenter to DataBundlePeriodsView screens,
 * together with the loading toggles: bundle periods, bundles by period, and bundle info, each as a
 * success or a failure. Each method wraps its arguments in a command, offers it to viewCommands
 * through beforeApply, stops if no view is attached, calls each attached view, and finishes with
 * afterApply. Every command uses OneExecutionStateStrategy. An outcome reported while detached
 * waits in the queue and is shown once to the next attached view. One already shown to live views
 * is not kept.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseDataBundleByPeriods;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseDataBundleInfo;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseDataBundlePeriods;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * views and viewCommands come from MvpViewState. Any method added to DataBundlePeriodsView needs a
 * method and a command here, or this class no longer implements the interface.
 */
public class DataBundlePeriodsView$$State extends MvpViewState<DataBundlePeriodsView> implements DataBundlePeriodsView {

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // The command is queued before the view check. Without this step, a loading request made
        // while the screen is being recreated would be lost.
        this.viewCommands.beforeApply(showLoadingCommand);

        if (this.hasNotView()) {
            return;
        }

        for (DataBundlePeriodsView view : this.views) {
            view.showLoading();
        }

        // This line is reached only after the attached views were called. The strategy then drops
        // the command so it never replays.
        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);

        if (this.hasNotView()) {
            return;
        }

        for (DataBundlePeriodsView view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onDataBundlePeriodsFailed(String message, ErrorObj errorObj) {
        // The failure command is built even when no view is attached, because the queued copy is
        // the only way the error reaches a later screen.
        OnDataBundlePeriodsFailedCommand onDataBundlePeriodsFailedCommand = new OnDataBundlePeriodsFailedCommand(message, errorObj);
        this.viewCommands.beforeApply(onDataBundlePeriodsFailedCommand);

        if (this.hasNotView()) {
            return;
        }

        for (DataBundlePeriodsView view : this.views) {
            view.onDataBundlePeriodsFailed(message, errorObj);
        }

        this.viewCommands.afterApply(onDataBundlePeriodsFailedCommand);
    }

    /**
     * Represents a failure of the periods request. Its tag keeps it apart from the by-periods and
     * info failures, which carry the same field types.
     */
    public class OnDataBundlePeriodsFailedCommand extends ViewCommand<DataBundlePeriodsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnDataBundlePeriodsFailedCommand(@Nullable String errorMessage, @Nullable ErrorObj errorObj) {
            super("onDataBundlePeriodsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(@NonNull DataBundlePeriodsView mvpView) {
            mvpView.onDataBundlePeriodsFailed(this.errorMessage, this.errorObj);
        }
    }

    @Override
    public void onDataBundlePeriodsSuccess(ResponseDataBundlePeriods response) {
        // response may be null. It is stored and passed on without a check, both to live views and
        // on replay.
        OnDataBundlePeriodsSuccessCommand onDataBundlePeriodsSuccessCommand = new OnDataBundlePeriodsSuccessCommand(response);
        this.viewCommands.beforeApply(onDataBundlePeriodsSuccessCommand);

        if (this.hasNotView()) {
            return;
        }

        // Every attached view receives the same response object.
        for (DataBundlePeriodsView view : this.views) {
            view.onDataBundlePeriodsSuccess(response);
        }

        this.viewCommands.afterApply(onDataBundlePeriodsSuccessCommand);
    }

    public class OnDataBundlePeriodsSuccessCommand extends ViewCommand<DataBundlePeriodsView> {
        public final ResponseDataBundlePeriods response;

        OnDataBundlePeriodsSuccessCommand(@Nullable ResponseDataBundlePeriods response) {
            super("onDataBundlePeriodsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(@NonNull DataBundlePeriodsView mvpView) {
            mvpView.onDataBundlePeriodsSuccess(this.response);
        }
    }

    @Override
    public void onDataBundleByPeriodsFailed(String message, ErrorObj errorObj) {
        // Follows the same steps as the periods failure, but for the by-periods request. A queued
        // copy of each kind can wait side by side.
        OnDataBundleByPeriodsFailedCommand onDataBundleByPeriodsFailedCommand = new OnDataBundleByPeriodsFailedCommand(message,errorObj);
        this.viewCommands.beforeApply(onDataBundleByPeriodsFailedCommand);

        if (this.hasNotView()) {
            return;
        }

        for (DataBundlePeriodsView view : this.views) {
            view.onDataBundleByPeriodsFailed(message,errorObj);
        }

        this.viewCommands.afterApply(onDataBundleByPeriodsFailedCommand);
    }

    /**
     * apply passes both stored values unchanged to a view that attaches after the failure was
     * reported.
     */
    public class OnDataBundleByPeriodsFailedCommand extends ViewCommand<DataBundlePeriodsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnDataBundleByPeriodsFailedCommand(@Nullable String errorMessage, @Nullable ErrorObj errorObj) {
            super("onDataBundleByPeriodsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(@NonNull DataBundlePeriodsView mvpView) {
            mvpView.onDataBundleByPeriodsFailed(this.errorMessage,this.errorObj);
        }
    }

    @Override
    public void onDataBundleByPeriodsSuccess(ResponseDataBundleByPeriods response) {
        // The by-periods result is queued first, so it is not lost if the screen detaches before
        // it arrives.
        OnDataBundleByPeriodsSuccessCommand onDataBundleByPeriodsSuccessCommand = new OnDataBundleByPeriodsSuccessCommand(response);
        this.viewCommands.beforeApply(onDataBundleByPeriodsSuccessCommand);

        if (this.hasNotView()) {
            return;
        }

        for (DataBundlePeriodsView view : this.views) {
            view.onDataBundleByPeriodsSuccess(response);
        }

        this.viewCommands.afterApply(onDataBundleByPeriodsSuccessCommand);
    }

    /**
     * Holds the by-periods response by reference until it is applied.
     */
    public class OnDataBundleByPeriodsSuccessCommand extends ViewCommand<DataBundlePeriodsView> {
        public final ResponseDataBundleByPeriods response;

        OnDataBundleByPeriodsSuccessCommand(@Nullable ResponseDataBundleByPeriods response) {
            super("onDataBundleByPeriodsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(@NonNull DataBundlePeriodsView mvpView) {
            mvpView.onDataBundleByPeriodsSuccess(this.response);
        }
    }

    @Override
    public void onDataBundleInfoFailed(String message, ErrorObj errorObj) {
        // The info failure is queued and delivered like the other two failures, but under its own
        // tag.
        OnDataBundleInfoFailedCommand onDataBundleInfoFailedCommand = new OnDataBundleInfoFailedCommand(message,errorObj);
        this.viewCommands.beforeApply(onDataBundleInfoFailedCommand);

        if (this.hasNotView()) {
            return;
        }

        for (DataBundlePeriodsView view : this.views) {
            view.onDataBundleInfoFailed(message,errorObj);
        }

        this.viewCommands.afterApply(onDataBundleInfoFailedCommand);
    }

    public class OnDataBundleInfoFailedCommand extends ViewCommand<DataBundlePeriodsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnDataBundleInfoFailedCommand(@Nullable String errorMessage, @Nullable ErrorObj errorObj) {
            super("onDataBundleInfoFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(@NonNull DataBundlePeriodsView mvpView) {
            mvpView.onDataBundleInfoFailed(this.errorMessage,this.errorObj);
        }
    }

    @Override
    public void onDataBundleInfoSuccess(ResponseDataBundleInfo response) {
        // When no view is attached, this info result stays in the queue behind any earlier queued
        // commands and replays after them.
        OnDataBundleInfoSuccessCommand onDataBundleInfoSuccessCommand = new OnDataBundleInfoSuccessCommand(response);
        this.viewCommands.beforeApply(onDataBundleInfoSuccessCommand);

        if (this.hasNotView()) {
            return;
        }

        for (DataBundlePeriodsView view : this.views) {
            view.onDataBundleInfoSuccess(response);
        }

        this.viewCommands.afterApply(onDataBundleInfoSuccessCommand);
    }

    /**
     * Replay target for onDataBundleInfoSuccess. The view state calls apply on each view it
     * restores.
     */
    public class OnDataBundleInfoSuccessCommand extends ViewCommand<DataBundlePeriodsView> {
        public final ResponseDataBundleInfo response;

        OnDataBundleInfoSuccessCommand(@Nullable ResponseDataBundleInfo response) {
            super("onDataBundleInfoSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(@NonNull DataBundlePeriodsView mvpView) {
            mvpView.onDataBundleInfoSuccess(this.response);
        }
    }

    /**
     * Carries no data. Each queued showLoading replays as a separate call.
     */
    public class ShowLoadingCommand extends ViewCommand<DataBundlePeriodsView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(@NonNull DataBundlePeriodsView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * Loading commands are one-shot like the rest, so a hide queued while detached runs on attach
     * even if its show was already delivered.
     */
    public class HideLoadingCommand extends ViewCommand<DataBundlePeriodsView> {

        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(@NonNull DataBundlePeriodsView mvpView) {
            mvpView.hideLoading();
        }
    }

}
