/*
 * Presents the pending-operations screens. Each request method validates its input, stores the
 * input's component tag, shows a loading indicator unless tasks for that tag are already pending,
 * and hands the input to a new OperationInteractor with this presenter as the listener. The
 * callbacks below hide the indicator once no tasks remain for the stored tag. They then wrap the
 * Retrofit response body in an output model for a view-state method, or pass the message and
 * ErrorObj to an error method. Token variants add two headers built from the input's credential
 * type and token, and helpers build label maps and check operation status.
 */
package com.obledor.android.core.features.presenters.operation.pendingOperations;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.operation.OperationInput;
import com.obledor.android.core.model.input.operation.pendingOperations.GetOperationsInput;
import com.obledor.android.core.model.input.operation.pendingOperations.ManageBulkInput;
import com.obledor.android.core.model.input.operation.pendingOperations.cancelOperation.CancelOperationInput;
import com.obledor.android.core.model.input.operation.pendingOperations.operationAuthorizeDetail.OperationAuthorizeDetailsInput;
import com.obledor.android.core.model.network.objects.customer.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.model.network.objects.operations.OperationDetail;
import com.obledor.android.core.model.network.response.executeAuthorization.ResponseExecuteAuthorization;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.operations.operationAuthorizeDetail.ResponseOperationAuthorizeDetail;
import com.obledor.android.core.model.network.response.operations.pendingOperations.ResponseGetOperations;
import com.obledor.android.core.model.network.response.operations.pendingOperations.ResponseGetOperationsCount;

import java.util.ArrayList;
import java.util.HashMap;

import moxy.InjectViewState;

import app.operation.OperationInteractor;

import app.operations2.GetPendingOperationsOutput;
import app.operations2.OperationAuthorizeDetailOutput;

import app.authorization.AuthorizationResponse;

import app.security.SecureTask;

import app.operationcount.OperationsCountModel;
import app.operations.BulkOperationsResult;

import app.resources.StringResources;

import retrofit2.Response;

import app.callbacks.operation.OperationCallbacks;

/**
 * Implements every OperationInteractor listener it uses, so one presenter can receive all of its
 * replies. Each request method casts this to a single listener interface to choose which one the
 * interactor gets. Each kind of request reports to its own view-state methods, so the view can
 * tell the replies apart even though one OperationCallbacks receives them all.
 */
@InjectViewState
public class PendingOperationsManagementPresenter extends BasePresenter<OperationCallbacks> implements OperationInteractor.GetOperationsListener, OperationInteractor.OperationDetailListener,
        OperationInteractor.CancelOperationListener, OperationInteractor.ExecuteAuthorizationListener, OperationInteractor.OperationsCountListener, OperationInteractor.ManageBulkListener, OperationInteractor.ManageBulkResultListener {

    /**
     * Tag of the most recent request, written by every request method before the interactor is
     * called. Callbacks look up pending tasks with this value, so if a second request starts
     * before the first replies, both replies are checked against the second request's tag.
     */
    private int componentTag;
    /**
     * Operation detail from the latest authorize-details reply that had a body. It stays unchanged
     * when a reply arrives without a body.
     */
    private OperationDetail operationDetail;

    /**
     * Guards loadAuthorizeDetails. A null input produces an ErrorObj with code "5" and the
     * invalid-input text, reported through onDeleteError, the same channel onOperationDetailError
     * uses. It returns false so the caller skips the request.
     */
    private boolean validateAuthorizeInput(OperationAuthorizeDetailsInput operation) {
        if (operation == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().onDeleteError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), error);
            return false;
        }
        return true;
    }

    /**
     * Shared by loadOperations and loadOperationsCount. A null input is reported through
     * onDetailError, so a missing count input reaches the view on the operations-list error
     * channel, not onReadError.
     */
    private boolean validateGetOperationsInput(GetOperationsInput operation) {
        if (operation == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().onDetailError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), error);
            return false;
        }
        return true;
    }

    /**
     * Shared by fetchOperation and fetchOperationWithToken. A null input goes to onCancelError,
     * the same channel onExecuteAuthorizationError uses.
     */
    private boolean validateOperationInput(OperationInput operation) {
        if (operation == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().onCancelError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), error);
            return false;
        }
        return true;
    }

    /**
     * Used by the manageBulk variants and routed to onManageBulkError, like manageBulkError. The
     * ErrorObj carries the invalid-input text while the message passed to the view is the generic
     * server error.
     */
    private void showGenericError() {
        ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
        getViewState().onManageBulkError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_generic_server_error_message), error);

    }

    /**
     * Used only by authorizeBulk. It reports through onUpdateError so that input failures and
     * onManageBulkResultError reach the view on the same channel. As in showGenericError, the
     * ErrorObj holds the invalid-input text while the view message is the generic server error.
     */
    private void showServerError() {
        ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
        getViewState().onUpdateError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_generic_server_error_message), error);
    }

    /**
     * Guards cancelOperation. A null input is reported through onLoadError, which also receives
     * onCancelOperationError.
     */
    private boolean validateCancelInput(CancelOperationInput cancelOperationInput) {
        if (cancelOperationInput == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().onLoadError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), error);
            return false;
        }

        return true;
    }

    /**
     * Requests the count of pending operations. Success arrives in onOperationsCountSuccess
     * (onResultLoaded) and failure in onOperationsCountError (onReadError).
     */
    public void loadOperationsCount(GetOperationsInput operation) {
        if (validateGetOperationsInput(operation)) {
            componentTag = operation.getComponentTag();
            // The indicator is shown only when no task is pending for this tag. If another task
            // with the same tag is already running, its indicator is reused rather than shown
            // again.
            if (!BaseServiceActivity.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }
            OperationInteractor operationInteractor = new OperationInteractor((OperationInteractor.OperationsCountListener) this);
            // The false flag and null header map are passed unchanged on every non-token call in
            // this class.
            operationInteractor.getOperationsCount(false, null,operation);
        }
    }

    /**
     * Loads the list of pending operations. The reply arrives in onGetOperationsSuccess
     * (onPageLoaded) or onGetOperationsError (onDetailError).
     */
    public void loadOperations(GetOperationsInput operation) {
        if (validateGetOperationsInput(operation)) {
            componentTag = operation.getComponentTag();
            if (!BaseServiceActivity.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }
            OperationInteractor operationInteractor = new OperationInteractor((OperationInteractor.GetOperationsListener) this);
            operationInteractor.getOperations(false, null,operation);
        }
    }

    /**
     * Loads the authorization details of one operation. A successful reply also updates the
     * operationDetail field before the view gets onOptionsLoaded.
     */
    public void loadAuthorizeDetails(OperationAuthorizeDetailsInput operation) {
        if (validateAuthorizeInput(operation)) {
            componentTag = operation.getComponentTag();
            if (!BaseServiceActivity.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }
            OperationInteractor operationInteractor = new OperationInteractor((OperationInteractor.OperationDetailListener) this);
            operationInteractor.getOperationAuthorizeDetails(false, null, operation);
        }
    }

    /**
     * Cancels one operation. The reply arrives in onCancelOperationSuccess (onResponseReceived) or
     * onCancelOperationError (onLoadError).
     */
    public void cancelOperation(CancelOperationInput cancelOperationInput) {
        if (validateCancelInput(cancelOperationInput)) {
            componentTag = cancelOperationInput.getComponentTag();
            if (!BaseServiceActivity.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }
            OperationInteractor operationInteractor = new OperationInteractor((OperationInteractor.CancelOperationListener) this);
            operationInteractor.cancelOperation(false, null, cancelOperationInput);
        }
    }

    /**
     * Sends a bulk action on several operations. Both a null input and a null collection end the
     * call through showGenericError before the tag is stored or loading is shown. An empty
     * collection passes both checks and is sent.
     */
    public void manageBulk(ManageBulkInput manageBulkInput) {
        if (manageBulkInput == null) {
            showGenericError();
            return;
        }
        if (manageBulkInput.getCollection() == null) {
            showGenericError();
            return;
        }
        componentTag = manageBulkInput.getComponentTag();
        OperationInteractor operationInteractor =
                new OperationInteractor((OperationInteractor.ManageBulkListener) this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        operationInteractor.manageBulk(false, null,manageBulkInput);
    }

    /**
     * Ignores its argument and returns a new empty map on every call. Callers can change the
     * result without affecting other calls.
     */
    public HashMap<String, String> createEmptyBulkHeaders(ManageBulkInput manageBulkInput){
        return new HashMap<>();
    }
    public HashMap<String, String> createEmptyBulkParams(ManageBulkInput manageBulkInput){
        return new HashMap<>();
    }

    /**
     * Same checks and reply path as manageBulk. It differs only in passing a header map built from
     * the input, so the input must carry a credential type and a token value.
     */
    public void manageBulkWithToken(ManageBulkInput manageBulkInput) {
        if (manageBulkInput == null) {
            showGenericError();
            return;
        }
        if (manageBulkInput.getCollection() == null) {
            showGenericError();
            return;
        }
        componentTag = manageBulkInput.getComponentTag();
        OperationInteractor operationInteractor =
                new OperationInteractor((OperationInteractor.ManageBulkListener) this);
        if (!BaseServiceActivity.existPendingTasks(manageBulkInput.getComponentTag())) {
            getViewState().showLoading();
        }
        // The header map is an anonymous HashMap subclass filled by its instance initializer. The
        // token header holds the token value after it passes through
        // SecureTask.encryptWithInteractionId and is trimmed of surrounding whitespace.
        operationInteractor.manageBulk(
                false, new HashMap<String, String>() {
                    {
                        put("OBLEDOR-ACCESSCODETYPE", manageBulkInput.getCredentialType());
                        put("ITSAPP-TOKEN", SecureTask.encryptWithInteractionId(manageBulkInput.getTokenValue()).trim());
                    }
                }, manageBulkInput);
    }

    /**
     * Maps each detail's text to its value. The list is cast without checks, so every element must
     * be an ObjectDetailValue or the loop throws ClassCastException when it reaches that element.
     * An empty list gives an empty map. If two details share a text, the later one's value wins:
     * texts A, B, A with values 1, 2, 3 give {A=3, B=2}.
     */
    public HashMap<String, String> toValueMap(ArrayList<Object> fields) {
        HashMap<String, String> fieldsStrings = new HashMap<>();
        for (ObjectDetailValue objectDetail : (ArrayList<ObjectDetailValue>) ((ArrayList) fields)) {
            fieldsStrings.put(objectDetail.getText(), objectDetail.getValue());
        }
        return fieldsStrings;
    }

    /**
     * Executes the authorization for one operation. The reply arrives in
     * onExecuteAuthorizationSuccess (onSummaryLoaded) or onExecuteAuthorizationError
     * (onCancelError).
     */
    public void fetchOperation(OperationInput operationInput) {
        if (validateOperationInput(operationInput)) {
            componentTag = operationInput.getComponentTag();
            OperationInteractor operationInteractor = new OperationInteractor((OperationInteractor.ExecuteAuthorizationListener) this);
            if (!BaseServiceActivity.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }
            operationInteractor.executeAuthorization(false, null, operationInput);
        }
    }

    /**
     * Token variant of fetchOperation. It builds the same two headers as manageBulkWithToken, but
     * from the OperationInput.
     */
    public void fetchOperationWithToken(OperationInput operationInput) {
        if (validateOperationInput(operationInput)) {
            componentTag = operationInput.getComponentTag();
            OperationInteractor operationInteractor = new OperationInteractor((OperationInteractor.ExecuteAuthorizationListener) this);
            if (!BaseServiceActivity.existPendingTasks(operationInput.getComponentTag())) {
                getViewState().showLoading();
            }
            operationInteractor.executeAuthorization(
                    false, new HashMap<String, String>() {
                        {
                            put("OBLEDOR-ACCESSCODETYPE", operationInput.getCredentialType());
                            put("ITSAPP-TOKEN", SecureTask.encryptWithInteractionId(operationInput.getTokenValue()).trim());
                        }
                    }, operationInput);
        }
    }

    /**
     * Uses manageBulkWithListener with the result listener, so the outcome arrives in
     * manageBulkResultSuccess (onItemLoaded) or manageBulkResultError (onUpdateError). This is
     * unlike manageBulk, whose outcome reaches onDetailLoaded or onManageBulkError.
     */
    public void authorizeBulk(ManageBulkInput manageBulkInput) {
        // A null input or null collection is reported through showServerError, not
        // showGenericError, to match the onUpdateError channel of the result listener.
        if (manageBulkInput == null) {
            showServerError();
            return;
        }
        if (manageBulkInput.getCollection() == null) {
            showServerError();
            return;
        }
        componentTag = manageBulkInput.getComponentTag();
        OperationInteractor operationInteractor =
                new OperationInteractor((OperationInteractor.ManageBulkResultListener) this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        operationInteractor.manageBulkWithListener(false, null,manageBulkInput);
    }

    /**
     * Forwards the raw ResponseGeneric body without wrapping it. A null response still produces
     * onResponseReceived(null), so the view always gets a call it can react to.
     */
    @Override
    public void onCancelOperationSuccess(Response<ResponseGeneric> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (response != null) {
            getViewState().onResponseReceived(response.body());
        } else {
            getViewState().onResponseReceived(null);
        }
    }

    @Override
    public void onCancelOperationError(String message, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onLoadError(message, error);
    }

    /**
     * Returns false only for the cancelled and expired status ids and true for any other status.
     * The operation and its status id must be non-null, because equals is called on the status id.
     */
    public boolean isActiveOperation(Operation operation) {
        return !operation.getOperationStatusId().equals(Operation.OperationStatusType.CancelledStatusType.id()) &&
                !operation.getOperationStatusId().equals(Operation.OperationStatusType.ExpiredStatusType.id());
    }

    /**
     * Collects contact-detail labels keyed by field id. When fieldIds is given, those ids are used
     * as they are. When it is null, the switch supplies a list by operation type, and unknown
     * types fall back to the same list as types 4 to 6.
     */
    public HashMap<String, String> buildContactLabels(int operationTypeId, OperationDetail operationDetail, String[] fieldIds) {
        HashMap<String, String> labels = new HashMap<>();
        // Without explicit ids, pick the contact detail ids used by the operation type
        if (fieldIds == null) {
            switch (operationTypeId) {
                case 3:
                    fieldIds = new String[]{"16", "2", "3", "6"};
                    break;
                case 4:
                case 5:
                case 6:
                    fieldIds = new String[]{"2", "5", "6"};
                    break;
                case 29:
                    fieldIds = new String[]{"1", "2"};
                    break;
                case 137:
                    fieldIds = new String[]{"5", "4", "6"};
                    break;
                case 144:
                    fieldIds = new String[]{"7", "3", "1", "4"};
                    break;
                case 21:
                case 354:
                    fieldIds = new String[]{"1", "2", "3"};
                    break;
                case 279:
                    fieldIds = new String[]{"3", "2"};
                    break;
                case 2096:
                case 3004:
                    fieldIds = new String[]{};
                    break;
                case 163:
                    fieldIds = new String[]{"4", "12", "7", "9", "10"};
                    break;
                case 168:
                    fieldIds = new String[]{"12", "6", "9", "10"};
                    break;
                case 974:
                    fieldIds = new String[]{"4", "14", "7", "9", "10"};
                    break;
                case 248:
                    fieldIds = new String[]{"2", "3", "4", "6", "9"};
                    break;
                case 172:
                    fieldIds = new String[]{"1"};
                    break;
                case 3002:
                    fieldIds = new String[]{"1", "2", "5", "6"};
                    break;
                default:
                    fieldIds = new String[]{"2", "5", "6"};
                    break;
            }
        }
        // For each requested id, every contact detail value is scanned, and the numeric id is
        // compared as a string. For example, type 29 with no ids gives {"1","2"}; details with ids
        // 1 and 5 yield only {"1"=label of id 1}. If two details share an id, the later label
        // overwrites the earlier one. Types 2096 and 3004 always give an empty map.
        for (String fieldId : fieldIds) {
            for (ContactDetailValue contactDetailValue : operationDetail.getContactDetailValues()) {
                if (fieldId.equals(String.valueOf(contactDetailValue.getContactDetailValueId()))) {
                    labels.put(fieldId, contactDetailValue.getLabelValue());
                }
            }
        }
        return labels;
    }

    @Override
    public void onGetOperationsSuccess(Response<ResponseGetOperations> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        if (response != null) {
            GetPendingOperationsOutput output = new GetPendingOperationsOutput(response.body());
            getViewState().onPageLoaded(output);
        } else {
            getViewState().onPageLoaded(null);
        }

    }

    @Override
    public void onGetOperationsError(String message, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onDetailError(message, error);
    }

    @Override
    public void onOperationsCountSuccess(Response<ResponseGetOperationsCount> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (response.body() != null) {
            OperationsCountModel output = new OperationsCountModel(response.body());
            getViewState().onResultLoaded(output);
        } else {
            getViewState().onResultLoaded(null);
        }
    }

    @Override
    public void onOperationsCountError(String message, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onReadError(message, error);
    }

    @Override
    public void onOperationDetailSuccess(Response<ResponseOperationAuthorizeDetail> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (response != null) {
            if (response.body() != null) {
                operationDetail = response.body().getResult().getOperationDetail();
            }
            OperationAuthorizeDetailOutput operationAuthorizeDetailOutput = new OperationAuthorizeDetailOutput(response.body());
            getViewState().onOptionsLoaded(operationAuthorizeDetailOutput);
        } else {
            getViewState().onOptionsLoaded(null);
        }
    }

    @Override
    public void onOperationDetailError(String message, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onDeleteError(message, error);
    }

    @Override
    public void onExecuteAuthorizationSuccess(Response<ResponseExecuteAuthorization> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (response != null) {
            AuthorizationResponse authorizationResponse = new AuthorizationResponse(response.body());
            getViewState().onSummaryLoaded(authorizationResponse);
        } else {
            getViewState().onSummaryLoaded(null);
        }
    }

    @Override
    public void onExecuteAuthorizationError(String message, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onCancelError(message, error);
    }

    @Override
    public void onManageBulkResultSuccess(Response<ResponseGeneric> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (response != null && response.body() != null) {
            BulkOperationsResult bulkOperationsResult = new BulkOperationsResult(response.body(), response.body().getResult());
            getViewState().onItemLoaded(bulkOperationsResult);
        } else {
            getViewState().onItemLoaded(null);
        }
    }

    @Override
    public void onManageBulkResultError(String message, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onUpdateError(message, error);
    }

    @Override
    public void onManageBulkSuccess(Response<ResponseGeneric> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (response != null && response.body() != null) {
            BulkOperationsResult bulkOperationsResult = new BulkOperationsResult(response.body(), response.body().getResult());
            getViewState().onDetailLoaded(bulkOperationsResult);
        } else {
            getViewState().onDetailLoaded(null);
        }
    }

    @Override
    public void onManageBulkError(String message, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onManageBulkError(message, error);
    }

}
