/*
 * Sends cancel-cheques requests for a CancelChequesView and passes the outcome back to it. Each
 * request method stores the input's component tag and builds a new CancelChequesExecutionModel
 * with this presenter as listener. It shows loading unless BaseServiceActivity reports pending
 * tasks for that tag, then hands the model a RequestCancelCheques built from the input plus a
 * header map chosen by the variant: none, credentials, favorite only, store-and-forward, cart add
 * or cart edit. The model answers through onCancelChequesSuccess or onCancelChequesFailed, which
 * hide loading under the same pending-task rule and forward the result to the view state. The
 * componentTag field is shared by request and callback, so a callback checks whichever tag the
 * latest request stored.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.inputs.CancelChequesInput;
import com.obledor.android.dfcumobile.customNetwork.models.CancelChequesExecutionModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestCancelCheques;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseCancelCheques;
import com.obledor.android.dfcumobile.customNetwork.views.CancelChequesView;

import app.security.SecureTask;

import app.util.DateHelper;

import results.TransferResult;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

/**
 * Moxy injects the view state, so getViewState() here returns the CancelChequesView$$State that
 * CancelChequesPresenter$$ViewStateProvider creates.
 */
@InjectViewState
public class CancelChequesPresenter extends BasePresenter<CancelChequesView> implements CancelChequesExecutionModel.CancelChequesExecutionModelListener {

    private static final String TAG = CancelChequesPresenter.class.getSimpleName();
    public static final int TRANSACTION_ID = 1000039;

    /**
     * Recreated by every request method, each time with this presenter as its listener.
     */
    private CancelChequesExecutionModel cancelChequesExecutionModel;
    /**
     * Tag of the most recent request; both callbacks read it to decide whether to hide loading, so
     * with two requests in flight both callbacks check the later tag.
     */
    private Integer componentTag;

    /**
     * Plain variant: passes null instead of a header map, so this class adds no headers to the
     * request.
     */
    public void makeCancelCheques(CancelChequesInput cancelChequesInput) {
        componentTag = cancelChequesInput.getComponentTag();
        cancelChequesExecutionModel = new CancelChequesExecutionModel(this);
        // Loading is shown only when the tag has no pending task, and the callbacks hide it under
        // the same check, so the loading state changes only when no other task on that tag is
        // running.
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        cancelChequesExecutionModel.makeCancelCheques(componentTag, false, null, new RequestCancelCheques(cancelChequesInput));
    }

    /**
     * Authenticated variant: sends the credential type and the encrypted token as headers, plus
     * the favorite id when one is present.
     */
    public void makeCancelChequesWithCredentials(CancelChequesInput cancelChequesInput) {
        componentTag = cancelChequesInput.getComponentTag();
        cancelChequesExecutionModel = new CancelChequesExecutionModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> headers = new HashMap<>();
        headers.put("OBLEDOR-ACCESSCODETYPE", cancelChequesInput.getCredentialType());
        // The token is encrypted with SecureTask.encryptWithInteractionId and then trimmed of
        // leading and trailing whitespace before it is sent.
        headers.put("ITSAPP-TOKEN", SecureTask.encryptWithInteractionId(cancelChequesInput.getTokenValue()).trim());
        // ITSAPP-FAVID is added only when the favorite id is non-null and non-empty; otherwise the
        // header is left out entirely.
        if (cancelChequesInput.getFavoriteId() != null && !cancelChequesInput.getFavoriteId().isEmpty())
            headers.put("ITSAPP-FAVID", cancelChequesInput.getFavoriteId());
        cancelChequesExecutionModel.makeCancelCheques(componentTag, false,
                headers, new RequestCancelCheques(cancelChequesInput));
    }

    /**
     * Like the authenticated variant without the credential headers; the map may end up empty, but
     * unlike the plain variant it is never null.
     */
    public void makeCancelChequesWithoutCredentials(CancelChequesInput cancelChequesInput) {
        componentTag = cancelChequesInput.getComponentTag();
        cancelChequesExecutionModel = new CancelChequesExecutionModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> headers = new HashMap<>();
        if (cancelChequesInput.getFavoriteId() != null && !cancelChequesInput.getFavoriteId().isEmpty())
            headers.put("ITSAPP-FAVID", cancelChequesInput.getFavoriteId());
        cancelChequesExecutionModel.makeCancelCheques(componentTag, false, headers,
                new RequestCancelCheques(cancelChequesInput));
    }

    /**
     * Builds a map keyed "1", "2" and "3" holding the first cheque, the last cheque and the
     * reason, in that order; null values from the input are stored as they are, since HashMap
     * accepts null values.
     */
    public HashMap<String, String> getTransfersHashMap(CancelChequesInput cancelChequesInput) {
        HashMap<String, String> queryMap = new HashMap<>();
        queryMap.put("1", cancelChequesInput.getFirstCheque());
        queryMap.put("2", cancelChequesInput.getLastCheque());
        queryMap.put("3", cancelChequesInput.getReason());
        return queryMap;
    }

    /**
     * Always returns a new empty map, so a caller can add entries without affecting other calls.
     */
    public HashMap<String, String> buildHashMapForTransactionAuthentication(CancelChequesInput cancelChequesInput) {
        return new HashMap<>();
    }

    /**
     * Store-and-forward variant: marks the request with ITSAPP-SF set to "true" and the operation
     * id, and adds a date header only when a date is set.
     */
    public void addToStoreAndForward(CancelChequesInput cancelChequesInput) {
        componentTag = cancelChequesInput.getComponentTag();
        cancelChequesExecutionModel = new CancelChequesExecutionModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        HashMap<String, String> headers = new HashMap<>();
        headers.put("ITSAPP-SF", "true");
        headers.put("ITSAPP-OPERID", cancelChequesInput.getOperationId());
        // The date is sent as the string DateHelper.toIsoString produces; with no date,
        // ITSAPP-SFDATE is absent rather than empty.
        if (cancelChequesInput.getStoreAndForwardDate() != null)
            headers.put("ITSAPP-SFDATE", DateHelper.toIsoString(cancelChequesInput.getStoreAndForwardDate()));
        cancelChequesExecutionModel.makeCancelCheques(componentTag, false, headers, new RequestCancelCheques(cancelChequesInput));
    }

    /**
     * Cart variant: sends ITSAPP-CART "2" with no credential or favorite headers.
     */
    public void addToCart(CancelChequesInput cancelChequesInput) {
        componentTag = cancelChequesInput.getComponentTag();
        cancelChequesExecutionModel = new CancelChequesExecutionModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        HashMap<String, String> headers = new HashMap<>();
        headers.put("ITSAPP-CART", "2");
        cancelChequesExecutionModel.makeCancelCheques(componentTag, false, headers, new RequestCancelCheques(cancelChequesInput));
    }

    /**
     * Sends the same cart header as addToCart plus ITSAPP-CARTID taken from getEditCartId().
     */
    public void editCart(CancelChequesInput cancelChequesInput) {
        componentTag = cancelChequesInput.getComponentTag();
        cancelChequesExecutionModel = new CancelChequesExecutionModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> headers = new HashMap<>();
        headers.put("ITSAPP-CART", "2");
        headers.put("ITSAPP-CARTID", cancelChequesInput.getEditCartId());

        cancelChequesExecutionModel.makeCancelCheques(componentTag, false, headers, new RequestCancelCheques(cancelChequesInput));
    }

    /**
     * Loading is hidden before the view hears the result. A null response reaches the view as
     * null; otherwise the body is wrapped in a TransferResult, even when body() is null, which
     * Retrofit returns for an unsuccessful HTTP response.
     */
    @Override
    public void onCancelChequesSuccess(Response<ResponseCancelCheques> cancelChequesResponse) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        if (cancelChequesResponse != null) {
            getViewState().onCancelChequesSuccess(new TransferResult(cancelChequesResponse.body()));
        } else {
            getViewState().onCancelChequesSuccess(null);
        }
    }

    /**
     * Hides loading under the same pending-task rule, then forwards the message and ErrorObj to
     * the view unchanged.
     */
    @Override
    public void onCancelChequesFailed(String message, ErrorObj errorObj) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onCancelChequesFailed(message, errorObj);
    }
}
