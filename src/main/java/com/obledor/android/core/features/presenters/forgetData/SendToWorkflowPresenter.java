/*
 * Sends a SendToWorkflowInput through WorkflowModel.sendToWorkflow in several variants that differ
 * only in the request headers. Every public send method follows the same steps: reject null input
 * via showError, store the component tag, create a new WorkflowModel with this presenter as
 * callback, show loading if nothing is pending for the tag, then build the headers and send with
 * false as the first argument. All variants share one callback pair. onTransferLoaded wraps a
 * non-null body in a TransferResult, and onTransferFailed forwards the error; both hide loading
 * first under the pending-task check. componentTag and workflowRequest hold the values of the most
 * recent send.
 */
package com.obledor.android.core.features.presenters.forgetData;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.forgetData.SendToWorkflowInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.transfer.ResponseGenericTransfer;

import results.TransferResult;

import app.transactions.callbacks.AuthorizeDetailsCallback;

import app.security.SecureTask;

import app.util.DateHelper;

import workflow.WorkflowModel;

import app.resources.StringResources;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class SendToWorkflowPresenter extends BasePresenter<AuthorizeDetailsCallback> implements WorkflowModel.TransferCallback {
    /**
     * Replaced by every send method and kept after the call returns.
     */
    private WorkflowModel workflowRequest;
    /**
     * Shared by all send variants. The callbacks check pending tasks for the tag of the last send
     * started.
     */
    private Integer componentTag;

    public void sendToWorkflow(SendToWorkflowInput input) {
        if (input == null) {
            showError();
            return;
        }

        componentTag = input.getComponentTag();

        workflowRequest = new WorkflowModel(this);

        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        HashMap<String, String> headers = new HashMap<>();
        // The plain send sets only this cart header, which sendEditCart also sets.
        headers.put("ITSAPP-CART", "2");
        workflowRequest.sendToWorkflow(false, headers, input);
    }

    public void sendStoreAndForward(SendToWorkflowInput input) {
        if (input == null) {
            showError();
            return;
        }

        componentTag = input.getComponentTag();

        workflowRequest = new WorkflowModel(this);

        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        HashMap<String, String> headers = new HashMap<>();
        // The operation id is always added. The date header is added only when a store-and-forward
        // date is present, formatted by DateHelper.toIsoString.
        headers.put("ITSAPP-SF", "true");
        headers.put("ITSAPP-OPERID", input.getOperationId());
        if (input.getStoreAndForwardDate() != null) {
            headers.put("ITSAPP-SFDATE", DateHelper.toIsoString(input.getStoreAndForwardDate()));
        }

        workflowRequest.sendToWorkflow(false, headers, input);
    }

    @Override
    public void onTransferLoaded(Response<ResponseGenericTransfer> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // A null body is reported as a success with null, not as a failure.
        if (response.body() != null) {
            TransferResult transferResult = new TransferResult(response.body());
            getViewState().onSendToWorkflowSuccess(transferResult);
        } else {
            getViewState().onSendToWorkflowSuccess(null);
        }
    }

    @Override
    public void onTransferFailed(String error, ErrorObj errorObj) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onSendToWorkflowFailed(error, errorObj);
    }

    /**
     * Shared by all send variants. The view gets error code "5" with the invalid-input text as
     * both message and error text.
     */
    private void showError() {
        ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
        getViewState().onSendToWorkflowFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), errorObj);
    }

    /**
     * Returns a new empty map on every call and does not read the input.
     */
    public HashMap<String, String> createEmptyHeaders(SendToWorkflowInput input) {
        HashMap<String, String> headers = new HashMap<>();
        return headers;
    }

    public void sendEditCart(SendToWorkflowInput input) {
        if (input == null) {
            showError();
            return;
        }

        componentTag = input.getComponentTag();

        workflowRequest = new WorkflowModel(this);

        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> headers = new HashMap<>();
        // Adds the same cart header as sendToWorkflow, plus the edit-cart id taken from the input.
        headers.put("ITSAPP-CART", "2");
        headers.put("ITSAPP-CARTID", input.getEditCartId());

        workflowRequest.sendToWorkflow(false, headers, input);
    }

    public void sendWithToken(SendToWorkflowInput input) {
        if (input == null) {
            showError();
            return;
        }

        componentTag = input.getComponentTag();

        workflowRequest = new WorkflowModel(this);

        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> headers = new HashMap<>();
        headers.put("OBLEDOR-ACCESSCODETYPE", input.getCredentialType());
        // The token value is encrypted with SecureTask.encryptWithInteractionId and then trimmed
        // before being sent.
        headers.put("ITSAPP-TOKEN", SecureTask.encryptWithInteractionId(input.getTokenValue()).trim());

        // The favourite id header is added only when the id is neither null nor empty.
        if (input.getFavoriteId() != null && !input.getFavoriteId().isEmpty()) {
            headers.put("ITSAPP-FAVID", input.getFavoriteId());
        }

        workflowRequest.sendToWorkflow(false, headers, input);

    }

    public void sendWithFavorite(SendToWorkflowInput input) {
        if (input == null) {
            showError();
            return;
        }

        componentTag = input.getComponentTag();

        workflowRequest = new WorkflowModel(this);

        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> headers = new HashMap<>();
        // Without a usable favourite id, the request goes out with an empty header map.
        if (input.getFavoriteId() != null && !input.getFavoriteId().isEmpty()) {
            headers.put("ITSAPP-FAVID", input.getFavoriteId());
        }

        workflowRequest.sendToWorkflow(false, headers, input);
    }
}
