/*
 * Carries the saving-constitution screen's results to attached views through Moxy's view-state:
 * interest-rate loads, RallaTix image loads and saving creation, each as success data or as a
 * message with an ErrorObj, plus loader show and hide. Every overriding method builds an inner
 * command holding its arguments, passes it to viewCommands.beforeApply, returns if no view is
 * attached, calls the same method on each attached view, then passes the command to afterApply.
 * All commands use OneExecutionStateStrategy, so a call made while detached is replayed once on
 * the next attach, and queued calls replay in the order they were made.
 */
package com.obledor.android.core.features.views.savingConstitution;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.rallaTix.ResponseCustomerInterestRates;
import com.obledor.android.core.model.network.response.rallaTix.ResponseRallaTixImage;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import savingconstitution.SavingConstitutionView;
import app.savings.SavingCreationResponse;

public class SavingConstitutionView$$State extends MvpViewState<SavingConstitutionView> implements SavingConstitutionView {
    @Override
    public void onCreateSavingFailed(String message, ErrorObj error) {
        CreateSavingFailedCommand createSavingFailedCommand = new CreateSavingFailedCommand(message, error);
        // Queued first so a creation failure reported while detached is not lost.
        this.viewCommands.beforeApply(createSavingFailedCommand);

        // The early return leaves the command in the queue, and its apply later replays the
        // message and error to the view that attaches.
        if (hasNotView()) return;

        for (SavingConstitutionView view : this.views) {
            view.onCreateSavingFailed(message, error);
        }

        // Runs only after every attached view has been called, so removing the command cannot drop
        // a call that those views have not seen.
        this.viewCommands.afterApply(createSavingFailedCommand);
    }

    @Override
    public void onGetInterestRatesFailed(String message, ErrorObj error) {
        GetInterestRatesFailedCommand getInterestRatesFailedCommand = new GetInterestRatesFailedCommand(message, error);
        // Queued before the view check so an interest-rate failure raised while detached reaches
        // the next attached view.
        this.viewCommands.beforeApply(getInterestRatesFailedCommand);

        if (hasNotView()) return;

        for (SavingConstitutionView view : this.views) {
            view.onGetInterestRatesFailed(message, error);
        }

        this.viewCommands.afterApply(getInterestRatesFailedCommand);
    }

    @Override
    public void onGetRallaTixSuccess(ResponseRallaTixImage data) {
        GetRallaTixSuccessCommand getRallaTixSuccessCommand = new GetRallaTixSuccessCommand(data);
        this.viewCommands.beforeApply(getRallaTixSuccessCommand);

        if (hasNotView()) return;

        for (SavingConstitutionView view : this.views) {
            // Each attached view gets the same data reference; nothing here copies it.
            view.onGetRallaTixSuccess(data);
        }

        this.viewCommands.afterApply(getRallaTixSuccessCommand);
    }

    @Override
    public void onGetInterestRatesSuccess(ResponseCustomerInterestRates data) {
        GetInterestRatesSuccessCommand getInterestRatesSuccessCommand = new GetInterestRatesSuccessCommand(data);
        // Example: when this is called with rates while no view is attached, the command stays
        // queued, and when a view attaches, its apply passes those same rates.
        this.viewCommands.beforeApply(getInterestRatesSuccessCommand);

        if (hasNotView()) return;

        for (SavingConstitutionView view : this.views) {
            view.onGetInterestRatesSuccess(data);
        }

        this.viewCommands.afterApply(getInterestRatesSuccessCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) return;

        for (SavingConstitutionView view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetRallaTixFailed(String message, ErrorObj error) {
        GetRallaTixFailedCommand getRallaTixFailedCommand = new GetRallaTixFailedCommand(message, error);
        // A RallaTix failure follows the same path. Success and failure are separate commands, so
        // a detached success followed by a failure replays both, success first.
        this.viewCommands.beforeApply(getRallaTixFailedCommand);

        if (hasNotView()) return;

        for (SavingConstitutionView view : this.views) {
            view.onGetRallaTixFailed(message, error);
        }

        this.viewCommands.afterApply(getRallaTixFailedCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (SavingConstitutionView view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void onCreateSavingSuccess(SavingCreationResponse response) {

        // Follows the same sequence as the other results: queue, deliver if a view is attached,
        // then dequeue. A success reported while detached is therefore replayed once on reattach,
        // not lost.
        CreateSavingSuccessCommand createSavingSuccessCommand = new CreateSavingSuccessCommand(response);
        this.viewCommands.beforeApply(createSavingSuccessCommand);

        if (hasNotView()) return;

        for (SavingConstitutionView view : this.views) {
            view.onCreateSavingSuccess(response);
        }

        this.viewCommands.afterApply(createSavingSuccessCommand);
    }

    public class GetRallaTixSuccessCommand extends ViewCommand<SavingConstitutionView> {
        /**
         * Stored so a replay after reattach passes the same image response the caller supplied,
         * even if it is null.
         */
        public final ResponseRallaTixImage data;

        GetRallaTixSuccessCommand(ResponseRallaTixImage data) {
            super("onGetRallaTixSuccess", OneExecutionStateStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(SavingConstitutionView mvpView) {
            mvpView.onGetRallaTixSuccess(data);
        }
    }

    public class GetRallaTixFailedCommand extends ViewCommand<SavingConstitutionView> {
        /**
         * The message and error are kept together so the replay reproduces the two-argument
         * failure call unchanged.
         */
        public final String message;
        public final ErrorObj error;

        GetRallaTixFailedCommand(String message, ErrorObj error) {
            super("onGetRallaTixFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(SavingConstitutionView mvpView) {
            mvpView.onGetRallaTixFailed(message, error);
        }
    }

    public class GetInterestRatesSuccessCommand extends ViewCommand<SavingConstitutionView> {
        public final ResponseCustomerInterestRates data;

        GetInterestRatesSuccessCommand(ResponseCustomerInterestRates data) {
            // The tag is the view method's name, and each command in this class has its own tag.
            super("onGetInterestRatesSuccess", OneExecutionStateStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(SavingConstitutionView mvpView) {
            mvpView.onGetInterestRatesSuccess(data);
        }
    }

    public class GetInterestRatesFailedCommand extends ViewCommand<SavingConstitutionView> {
        public final String message;
        public final ErrorObj error;

        GetInterestRatesFailedCommand(String message, ErrorObj error) {
            super("onGetInterestRatesFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(SavingConstitutionView mvpView) {
            mvpView.onGetInterestRatesFailed(message, error);
        }
    }

    public class CreateSavingSuccessCommand extends ViewCommand<SavingConstitutionView> {
        /**
         * Holds the creation response for replay. Like the other commands it is an inner class, so
         * it also keeps a reference to this view-state.
         */
        public final SavingCreationResponse response;

        CreateSavingSuccessCommand(SavingCreationResponse response) {
            super("onCreateSavingSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(SavingConstitutionView mvpView) {
            mvpView.onCreateSavingSuccess(response);
        }
    }

    public class CreateSavingFailedCommand extends ViewCommand<SavingConstitutionView> {
        public final String message;
        public final ErrorObj error;

        CreateSavingFailedCommand(String message, ErrorObj error) {
            super("onCreateSavingFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(SavingConstitutionView mvpView) {
            mvpView.onCreateSavingFailed(message, error);
        }
    }

    /**
     * Show and hide are separate commands under OneExecutionStateStrategy. If both are called
     * while detached, both replay in call order and the last one decides the loader's final state.
     */
    public class ShowLoadingCommand extends ViewCommand<SavingConstitutionView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SavingConstitutionView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<SavingConstitutionView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SavingConstitutionView mvpView) {
            mvpView.hideLoading();
        }
    }


}
