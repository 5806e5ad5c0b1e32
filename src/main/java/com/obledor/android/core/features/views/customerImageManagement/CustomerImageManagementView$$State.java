/*
 * Relays the results of fetching and saving a customer image, the errors from each, and
 * loading-indicator calls to attached ResponseCallback views. Each of the six methods wraps its
 * arguments in a ViewCommand, calls viewCommands.beforeApply, returns early if no view is
 * attached, otherwise calls the same method on every view, and finishes with afterApply. The fetch
 * path (onBase64Received, onFetchError) and the save path (onGenericResponse, onSaveError) use
 * separate command classes with different tags. All commands use OneExecutionStateStrategy, so a
 * call made while no view is attached waits in the queue and is delivered once when a view
 * attaches.
 */
package com.obledor.android.core.features.views.customerImageManagement;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import java.util.Iterator;

import response.ResponseCallback;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CustomerImageManagementView$$State extends MvpViewState<ResponseCallback> implements ResponseCallback {

    @Override
    public void onBase64Received(ResponseBase64 response) {
        CustomerImageManagementView$$State.CustomerImageSuccessCommand customerImageSuccessCommand = new CustomerImageSuccessCommand(response);
        // Queuing happens here, before the view check, so a base64 result that arrives while the
        // screen is detached is still delivered later.
        this.viewCommands.beforeApply(customerImageSuccessCommand);
        if (this.hasNotView()) {
            return;
        }

        // Each attached view receives the same response object; nothing is copied or filtered on
        // the way.
        Iterator iterator = this.views.iterator();
        while(iterator.hasNext()) {
            ResponseCallback view = (ResponseCallback)iterator.next();
            view.onBase64Received(response);
        }
        // Once every view has handled the call, afterApply removes the command, so a view that
        // attaches later does not see the fetch result a second time.
        this.viewCommands.afterApply(customerImageSuccessCommand);
    }

    @Override
    public void onGenericResponse(ResponseGeneric response) {
        // A save result is wrapped in UpdateCustomerImageSuccessCommand, not
        // CustomerImageSuccessCommand, so on replay it reaches onGenericResponse rather than
        // onBase64Received.
        UpdateCustomerImageSuccessCommand accountDetailsSuccessCommand = new UpdateCustomerImageSuccessCommand(response);
        this.viewCommands.beforeApply(accountDetailsSuccessCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();
        while(iterator.hasNext()) {
            ResponseCallback view = (ResponseCallback)iterator.next();
            view.onGenericResponse(response);
        }
        this.viewCommands.afterApply(accountDetailsSuccessCommand);
    }

    @Override
    public void onFetchError(String message, ErrorObj error) {
        // A fetch error goes into CustomerImageFailedCommand, whose apply calls onFetchError; a
        // save error uses a different command class, so the two error paths do not mix.
        CustomerImageFailedCommand accountDetailsFailedCommand = new CustomerImageFailedCommand(message, error);
        this.viewCommands.beforeApply(accountDetailsFailedCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();
        while(iterator.hasNext()) {
            ResponseCallback view = (ResponseCallback)iterator.next();
            view.onFetchError(message, error);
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
            ResponseCallback view = (ResponseCallback)iterator.next();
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
            ResponseCallback view = (ResponseCallback)iterator.next();
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void onSaveError(String message, ErrorObj error) {
        // Save failures use UpdateCustomerImageFailedCommand, whose apply calls onSaveError, so a
        // replayed save error reaches the same callback as a live one.
        UpdateCustomerImageFailedCommand accountDetailsFailedCommand = new UpdateCustomerImageFailedCommand(message, error);
        this.viewCommands.beforeApply(accountDetailsFailedCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();
        while(iterator.hasNext()) {
            ResponseCallback view = (ResponseCallback)iterator.next();
            view.onSaveError(message, error);
        }
        this.viewCommands.afterApply(accountDetailsFailedCommand);
    }

    public class CustomerImageSuccessCommand extends ViewCommand<ResponseCallback> {
        public final ResponseBase64 response;

        CustomerImageSuccessCommand(ResponseBase64 response) {
            // The response is held so that apply can pass the same object to a view that attaches
            // after the fetch has finished.
            super("onCustomerImageSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(ResponseCallback viewImplements) {
            viewImplements.onBase64Received(this.response);
        }
    }

    public class CustomerImageFailedCommand extends ViewCommand<ResponseCallback> {
        public final String message;
        public final ErrorObj error;

        CustomerImageFailedCommand(String message, ErrorObj error) {
            super("onCustomerImageFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(ResponseCallback viewImplements) {
            // Replays a queued fetch error with the message and error exactly as they were passed,
            // including null values.
            viewImplements.onFetchError(this.message, this.error);
        }
    }

    public class UpdateCustomerImageSuccessCommand extends ViewCommand<ResponseCallback> {
        public final ResponseGeneric response;

        UpdateCustomerImageSuccessCommand(ResponseGeneric response) {
            super("onUpdateCustomerImageSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(ResponseCallback viewImplements) {
            // Replays a queued save result by calling onGenericResponse with the stored
            // ResponseGeneric.
            viewImplements.onGenericResponse(this.response);
        }
    }

    public class UpdateCustomerImageFailedCommand extends ViewCommand<ResponseCallback> {
        public final String message;
        public final ErrorObj error;

        UpdateCustomerImageFailedCommand(String message, ErrorObj error) {
            super("onUpdateCustomerImageFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(ResponseCallback viewImplements) {
            // Replays a queued save error through onSaveError with its stored message and error.
            viewImplements.onSaveError(this.message, this.error);
        }
    }

    public class HideLoadingCommand extends ViewCommand<ResponseCallback> {
        HideLoadingCommand() {
            // These commands carry no data; a showLoading and a hideLoading queued together are
            // both kept and replayed in call order, so the last one called sets the final state.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ResponseCallback viewImplements) {
            viewImplements.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<ResponseCallback> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ResponseCallback viewImplements) {
            viewImplements.showLoading();
        }
    }
}
