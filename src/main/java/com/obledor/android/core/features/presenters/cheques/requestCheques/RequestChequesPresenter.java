/*
 * Drives the cheque-book request screen: it loads cheque types and branches, sends the request
 * itself and forwards each result to a PelraRioView. Every public entry point rejects null input
 * with a code "5" error and stores the input's component tag. It then shows loading unless tasks
 * are pending for that tag and starts a model whose listener is this presenter. ChequeTypesModel,
 * BranchesModel and RequestChequesModel call back into the overridden methods, which hide loading
 * under the same check and pass the body or the error to the matching view method. requestCheques
 * and submitRequest differ only in the HTTP headers they attach.
 */
package com.obledor.android.core.features.presenters.cheques.requestCheques;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.cheques.requestCheques.RequestChequesInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.branches.ResponseBranches;
import com.obledor.android.core.model.network.response.cheques.ResponseChequeTypes;
import com.obledor.android.core.model.network.response.cheques.ResponseRequestCheques;

import app.security.SecureTask;

import app.util.DateHelper;

import branches.BranchesModel;

import pelrario.PelraRioView;

import chequemodels.ChequeTypesModel;

import chequerequests.RequestChequesModel;

import java.util.HashMap;

import calendar.CalendarHelper;

import chequerequest.ChequeRequestResult;

import moxy.InjectViewState;

import app.resources.StringResources;

import retrofit2.Response;

@InjectViewState
public class RequestChequesPresenter extends BasePresenter<PelraRioView> implements ChequeTypesModel.ChequeTypesListener, BranchesModel.BranchesCallback, RequestChequesModel.RequestChequesListener {

    /**
     * Shared by all three flows and overwritten by each call, so callbacks from an earlier call
     * check pending tasks against the tag of the latest call.
     */
    private Integer componentTag;

    public void loadChequeTypes(BaseInput inputModel) {
        if (inputModel == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().onChequeTypesFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), errorObj);
            return;
        }

        componentTag = inputModel.getComponentTag();
        ChequeTypesModel interactor = new ChequeTypesModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();
        // The lookups pass true and no header map to their model, while both cheque sends below
        // pass false with a header map.
        interactor.fetchChequeTypes(true, null, inputModel);
    }

    public void getBranches(BaseInput inputModel) {
        if (inputModel == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().onBranchesFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), errorObj);
            return;
        }

        componentTag = inputModel.getComponentTag();
        BranchesModel interactor = new BranchesModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();
        interactor.fetchBranches(true, null, inputModel);
    }

    public void requestCheques(RequestChequesInput inputModel) {
        if (inputModel == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().onChequeFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), errorObj);
            return;
        }

        componentTag = inputModel.getComponentTag();
        RequestChequesModel interactor = new RequestChequesModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();

        // Headers for a store-and-forward send. The flag header is always "true", and the
        // operation id is copied as it is, even when it is null.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("ITSAPP-SF", "true");
        headers.put("ITSAPP-OPERID", inputModel.getOperationId());
        // The date header is optional. When a date is present, it is converted through
        // CalendarHelper and written in ISO form by DateHelper.
        if (inputModel.getStoreAndForwardDate() != null) {
            String storeAndForwardDate = DateHelper.toIsoStringFromDateTime(new CalendarHelper(inputModel.getStoreAndForwardDate().getTime()));
            headers.put("ITSAPP-SFDATE", storeAndForwardDate);
        }
        interactor.sendChequeRequest(false, headers, inputModel);
    }

    public void submitRequest(RequestChequesInput inputModel) {
        if (inputModel == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().onChequeFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), errorObj);
            return;
        }

        componentTag = inputModel.getComponentTag();
        RequestChequesModel interactor = new RequestChequesModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();
        HashMap<String, String> headers = new HashMap<>();
        // The credential type and the token header are added together or not at all. Both need a
        // non-empty type and a non-null token; otherwise the request goes out with no credential
        // headers.
        if (inputModel.getCredentialType() != null && !inputModel.getCredentialType().isEmpty() && inputModel.getTokenValue() != null) {
            headers.put("OBLEDOR-ACCESSCODETYPE", inputModel.getCredentialType());
            // The token is encrypted by SecureTask and then trimmed, so no leading or trailing
            // whitespace from the encrypted text ends up in the header.
            String encryptedTokenValue = SecureTask.encryptWithInteractionId(inputModel.getTokenValue()).trim();
            headers.put("ITSAPP-TOKEN", encryptedTokenValue);
        }
        // The favorite id header is sent only when the id is non-null and non-empty.
        if (inputModel.getFavoriteId() != null && !inputModel.getFavoriteId().isEmpty()) {
            headers.put("ITSAPP-FAVID", inputModel.getFavoriteId());
        }

        interactor.sendChequeRequest(false, headers, inputModel);
    }

    @Override
    public void onChequeTypesSuccess(Response<ResponseChequeTypes> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        // A null response is forwarded as null rather than dereferenced, so the view always gets
        // its success callback.
        if (response != null) {
            getViewState().onChequeTypesSuccess(response.body());
        } else {
            getViewState().onChequeTypesSuccess(null);
        }
    }

    @Override
    public void onRequestSuccess(Response<ResponseRequestCheques> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        if (response != null) {
            // The body is wrapped in a ChequeRequestResult before it reaches the view. A null
            // response skips the wrapper and sends null.
            getViewState().onChequeSuccess(new ChequeRequestResult(response.body()));
        } else {
            getViewState().onChequeSuccess(null);
        }
    }

    /**
     * Errors delivered through onError are shown with the cheque-types failure view method.
     * Request errors and branch errors have their own handlers below.
     */
    @Override
    public void onError(String message, ErrorObj errorObj) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onChequeTypesFailed(message, errorObj);
    }

    @Override
    public void onRequestError(String message, ErrorObj errorObj) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onChequeFailed(message, errorObj);
    }

    @Override
    public void onBranchesFailed(String message, ErrorObj errorObj) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onBranchesFailed(message, errorObj);
    }

    @Override
    public void onBranchesSuccess(Response<ResponseBranches> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        if (response != null) {
            getViewState().onBranchesSuccess(response.body());
        } else {
            getViewState().onBranchesSuccess(null);
        }
    }

    /**
     * Builds the form fields for a cheque request from six input values keyed by fixed names. A
     * null requestModel or a null quantity throws NullPointerException, while other null values
     * are stored as null.
     */
    public HashMap<String, String> buildRequestParams(RequestChequesInput requestModel) {
        HashMap<String, String> params = new HashMap<>();
        params.put("AccountNumber", requestModel.getAccountNumber());
        params.put("AccountCurrency", requestModel.getAccountCurrency());
        params.put("DeliveryBranch", requestModel.getDeliveryBranch());
        params.put("CheckbookTypeId", requestModel.getCheckbookTypeId());
        params.put("Quantity", requestModel.getQuantity().toString());
        params.put("Name", requestModel.getName());
        return params;
    }
}
