/*
 * Forwards customer-image results, errors and loading-indicator calls from a presenter to the
 * attached CustomerImageView instances. Each of the four methods runs the same sequence: create a
 * command, pass it to viewCommands.beforeApply, return if no view is attached, otherwise call the
 * same method on each view, then call afterApply. The nested command classes store each call's
 * arguments, so a view that attaches later receives them unchanged through apply.
 */
package com.obledor.android.core.features.views.customerImage;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;

import java.util.Iterator;

import app.base642.CustomerImageView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state for CustomerImageView. Each call becomes a one-shot command that goes to every
 * attached view, or waits in the queue while no view is attached.
 */
public class CustomerImageView$$State extends MvpViewState<CustomerImageView> implements CustomerImageView {

    @Override
    public void onBase64Loaded(ResponseBase64 response) {
        CustomerImageView$$State.CustomerImageSuccessCommand customerImageSuccessCommand = new CustomerImageView$$State.CustomerImageSuccessCommand(response);
        // beforeApply has to run before the hasNotView check, because it is what queues the
        // command; the early return below then leaves the response waiting instead of losing it.
        this.viewCommands.beforeApply(customerImageSuccessCommand);
        if (this.hasNotView()) {
            return;
        }

        // If two views are attached, both receive onBase64Loaded with the same response object, in
        // the order the views collection yields them.
        Iterator iterator = this.views.iterator();
        while(iterator.hasNext()) {
            CustomerImageView view = (CustomerImageView)iterator.next();
            view.onBase64Loaded(response);
        }
        // afterApply removes the one-shot command only after every view has handled it; if a view
        // throws inside the loop, this line is skipped and the command stays queued.
        this.viewCommands.afterApply(customerImageSuccessCommand);
    }

    @Override
    public void onError(String message, ErrorObj error) {
        CustomerImageFailedCommand accountDetailsFailedCommand = new CustomerImageFailedCommand(message, error);
        this.viewCommands.beforeApply(accountDetailsFailedCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();
        while(iterator.hasNext()) {
            CustomerImageView view = (CustomerImageView)iterator.next();
            view.onError(message, error);
        }
        this.viewCommands.afterApply(accountDetailsFailedCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();
        while(iterator.hasNext()) {
            CustomerImageView view = (CustomerImageView)iterator.next();
            view.hideLoading();
        }
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();
        while(iterator.hasNext()) {
            CustomerImageView view = (CustomerImageView)iterator.next();
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    public class CustomerImageSuccessCommand extends ViewCommand<CustomerImageView> {
        public final ResponseBase64 response;

        CustomerImageSuccessCommand(ResponseBase64 response) {
            // The response is kept in a final field so that replaying the command to a newly
            // attached view passes the same object the presenter sent.
            super("onCustomerImageSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(CustomerImageView viewImplements) {
            // Called when a queued command is replayed to a view that attaches after
            // onBase64Loaded was first called.
            viewImplements.onBase64Loaded(this.response);
        }
    }

    public class CustomerImageFailedCommand extends ViewCommand<CustomerImageView> {
        public final String message;
        public final ErrorObj error;

        CustomerImageFailedCommand(String message, ErrorObj error) {
            // Both arguments are stored as given, null included, and apply hands them back in the
            // same order.
            super("onCustomerImageFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(CustomerImageView viewImplements) {
            viewImplements.onError(this.message, this.error);
        }
    }

    public class HideLoadingCommand extends ViewCommand<CustomerImageView> {
        HideLoadingCommand() {
            // This command carries no data, so each showLoading and hideLoading call becomes its
            // own queued entry, and replay follows call order.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CustomerImageView viewImplements) {
            viewImplements.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<CustomerImageView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CustomerImageView viewImplements) {
            viewImplements.showLoading();
        }
    }
}
