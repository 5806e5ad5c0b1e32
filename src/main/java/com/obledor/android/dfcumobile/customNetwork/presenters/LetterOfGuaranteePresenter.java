/*
 * Sends letter-of-guarantee transactions and generic-item lookups for one Moxy view and forwards
 * the replies to it. Each request method records the component tag and creates a new model with
 * this presenter as listener. It shows loading unless tasks are pending for that tag, then sends
 * the input with a header map chosen by the method. The listener callbacks apply the same
 * pending-task check before hiding loading and then pass results or errors to the view.
 * Generic-item replies are routed to one of four view methods by the table name of their first
 * item.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.inputs.LetterOfGuaranteeInput;
import com.obledor.android.dfcumobile.customNetwork.models.GenericItemModel;
import com.obledor.android.dfcumobile.customNetwork.models.LetterOfGuaranteeModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestGenericItem;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestLetterOfGuarantee;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseLetterOfGuarantee;
import com.obledor.android.dfcumobile.customNetwork.views.LetterOfGuaranteeView;

import app.security.SecureTask;
import results.TransferResult;
import app.util.DateHelper;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

/**
 * With Moxy's annotation, the presenter's view state comes from
 * LetterOfGuaranteePresenter$$ViewStateProvider, which builds a fresh
 * LetterOfGuaranteeView$$State.
 */
@InjectViewState
public class LetterOfGuaranteePresenter extends BasePresenter<LetterOfGuaranteeView> implements GenericItemModel.GenericItemListener, LetterOfGuaranteeModel.LetterOfGuaranteeListener {
    public static final int TRANSACTION_ID = 1000058;

    /**
     * Shared by every request and every callback. Each request overwrites it, so overlapping
     * requests leave the callbacks checking only the latest tag.
     */
    private Integer componentTag;
    private LetterOfGuaranteeModel letterOfGuaranteeModel;
    private GenericItemModel genericItemModel;

    /**
     * Sends the transaction with the credential type, the SecureTask-encrypted token and an
     * optional favorite id as headers.
     */
    public void makeLetterOfGuaranteeWithCredentials(LetterOfGuaranteeInput input) {
        componentTag = input.getComponentTag();
        // A new model is created per call with this presenter as its listener. Replies therefore
        // come back through onLetterOfGuaranteeSuccess or onLetterOfGuaranteeFailed.
        letterOfGuaranteeModel = new LetterOfGuaranteeModel(this);
        // Loading appears only when existPendingTasks is false for this tag; the callbacks repeat
        // the check before hiding it.
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();

        HashMap<String, String> headerParams = new HashMap<>();
        headerParams.put("OBLEDOR-ACCESSCODETYPE", input.getCredentialType());
        // The whitespace trim runs on the encrypted result, not on the plain token.
        headerParams.put("ITSAPP-TOKEN", SecureTask.encryptWithInteractionId(input.getTokenValue()).trim());

        // An id of null or "" leaves out ITSAPP-FAVID entirely.
        if(input.getFavoriteId() != null && !input.getFavoriteId().isEmpty()){
            headerParams.put("ITSAPP-FAVID", input.getFavoriteId());
        }

        RequestLetterOfGuarantee requestLetterOfGuarantee = new RequestLetterOfGuarantee(input);

        letterOfGuaranteeModel.makeLetterOfGuarantee(componentTag, false, headerParams, requestLetterOfGuarantee);
    }

    /**
     * Drops the credential type and token headers. The map carries at most the favorite id and is
     * sent empty when there is none.
     */
    public void makeLetterOfGuaranteeWithoutCredentials(LetterOfGuaranteeInput input) {
        componentTag = input.getComponentTag();
        letterOfGuaranteeModel = new LetterOfGuaranteeModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();

        HashMap<String, String> headerParams = new HashMap<>();

        if(input.getFavoriteId() != null && !input.getFavoriteId().isEmpty()){
            headerParams.put("ITSAPP-FAVID", input.getFavoriteId());
        }

        RequestLetterOfGuarantee requestLetterOfGuarantee = new RequestLetterOfGuarantee(input);

        letterOfGuaranteeModel.makeLetterOfGuarantee(componentTag, false, headerParams, requestLetterOfGuarantee);
    }

    /**
     * ITSAPP-SF is always "true" and ITSAPP-OPERID always carries the operation id. ITSAPP-SFDATE
     * is added, in DateHelper.toIsoString format, only when a date is present.
     */
    public void addToStoreAndForward(LetterOfGuaranteeInput input) {
        componentTag = input.getComponentTag();

        letterOfGuaranteeModel = new LetterOfGuaranteeModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> headerParams = new HashMap<>();
        headerParams.put("ITSAPP-SF", "true");
        headerParams.put("ITSAPP-OPERID", input.getOperationId());
        if (input.getStoreAndForwardDate() != null) {
            String formattedDate = DateHelper.toIsoString(input.getStoreAndForwardDate());
            headerParams.put("ITSAPP-SFDATE", formattedDate);
        }

        RequestLetterOfGuarantee request = new RequestLetterOfGuarantee(input);
        letterOfGuaranteeModel.makeLetterOfGuarantee(componentTag, false, headerParams, request);
    }

    /**
     * Marks the request with ITSAPP-CART set to the fixed value "2" and adds no other headers.
     */
    public void addToCart(LetterOfGuaranteeInput input) {
        componentTag = input.getComponentTag();

        letterOfGuaranteeModel = new LetterOfGuaranteeModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        HashMap<String, String> headerParams = new HashMap<>();
        headerParams.put("ITSAPP-CART", "2");

        RequestLetterOfGuarantee request = new RequestLetterOfGuarantee(input);
        letterOfGuaranteeModel.makeLetterOfGuarantee(componentTag, false, headerParams, request);
    }

    /**
     * Builds the addToCart headers plus ITSAPP-CARTID with the edit cart id, which HashMap stores
     * even if it is null.
     */
    public void editCart(LetterOfGuaranteeInput input) {
        componentTag = input.getComponentTag();

        letterOfGuaranteeModel = new LetterOfGuaranteeModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        HashMap<String, String> headerParams = new HashMap<>();
        headerParams.put("ITSAPP-CART", "2");
        headerParams.put("ITSAPP-CARTID", input.getEditCartId());

        RequestLetterOfGuarantee request = new RequestLetterOfGuarantee(input);
        letterOfGuaranteeModel.makeLetterOfGuarantee(componentTag, false, headerParams, request);
    }

    public void getGuaranteeType(int componentTag){
        this.componentTag = componentTag;
        genericItemModel = new GenericItemModel(this);
        if(!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();
        // The table name requested here must match a branch in onGenericItemSuccess, since the
        // reply is dispatched by the first item's table name.
        RequestGenericItem requestGenericItem = new RequestGenericItem(null, "GuaranteeType");
        // Generic-item lookups are sent with no header map.
        genericItemModel.getGenericItem(componentTag, false, null, requestGenericItem);
    }

    public void getGuaranteeDeliveryMethod(int componentTag){
        this.componentTag = componentTag;
        genericItemModel = new GenericItemModel(this);
        if(!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();
        RequestGenericItem requestGenericItem = new RequestGenericItem(null, "GuaranteeDeliveryMethod");
        genericItemModel.getGenericItem(componentTag, false, null, requestGenericItem);
    }

    public void getGuaranteeIssuingBank(int componentTag){
        this.componentTag = componentTag;
        genericItemModel = new GenericItemModel(this);
        if(!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();
        RequestGenericItem requestGenericItem = new RequestGenericItem(null, "GuaranteeIssuingBank");
        genericItemModel.getGenericItem(componentTag, false, null, requestGenericItem);
    }

    public void getGuaranteeSecurity(int componentTag){
        this.componentTag = componentTag;
        genericItemModel = new GenericItemModel(this);
        if(!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();
        RequestGenericItem requestGenericItem = new RequestGenericItem(null, "GuaranteeSecurity");
        genericItemModel.getGenericItem(componentTag, false, null, requestGenericItem);
    }

    /**
     * Builds a new empty map on each call without reading the input.
     */
    public HashMap<String, String> buildHashMapForTransactionAuthentication(LetterOfGuaranteeInput input) {
        HashMap<String, String> headerParams = new HashMap<>();
        return headerParams;
    }

    /**
     * Also returns a new empty map and ignores the input.
     */
    public HashMap<String, String> getTransfersHashMap(LetterOfGuaranteeInput input) {
        HashMap<String, String> headerParams = new HashMap<>();

        return headerParams;
    }

    //region on listeners callbacks
    @Override
    public void onLetterOfGuaranteeSuccess(Response<ResponseLetterOfGuarantee> result) {
        // Hides loading first, and only when no tasks are pending for the stored tag.
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null response still calls onLetterOfGuaranteeSuccess, with null. Otherwise the body is
        // wrapped in a TransferResult before it reaches the view.
        if (result != null) {
            TransferResult obj = new TransferResult(result.body());
            getViewState().onLetterOfGuaranteeSuccess(obj);
        } else {
            getViewState().onLetterOfGuaranteeSuccess(null);
        }
    }

    @Override
    public void onLetterOfGuaranteeFailed(String message, ErrorObj errorObj) {
        // Uses the same pending-task check, then forwards the message and error object unchanged.
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onLetterOfGuaranteeFailed(message, errorObj);
    }

    @Override
    public void onGenericItemSuccess(Response<ResponseGenericItem> response){
        if(!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();

        // A null response or an empty item list produces no view call, though loading may already
        // be hidden. Otherwise the first item alone decides the route. For example, if its table
        // name is "GuaranteeSecurity", onGetGuaranteeSecuritySuccess receives the whole body. A
        // table name matching no branch produces no view call.
        if(response != null && response.body().getResult().getGenericItems().size() != 0){
            if (response.body().getResult().getGenericItems().get(0).getTableName().equals("GuaranteeType")) {
                getViewState().onGetGuaranteeTypeSuccess(response.body());
            } else if (response.body().getResult().getGenericItems().get(0).getTableName().equals("GuaranteeDeliveryMethod")) {
                getViewState().onGetGuaranteeDeliveryMethodSuccess(response.body());
            } else if (response.body().getResult().getGenericItems().get(0).getTableName().equals("GuaranteeIssuingBank")) {
                getViewState().onGetGuaranteeIssuingBankSuccess(response.body());
            } else if (response.body().getResult().getGenericItems().get(0).getTableName().equals("GuaranteeSecurity")) {
                getViewState().onGetGuaranteeSecuritySuccess(response.body());
            }
        }
    }

    @Override
    public void onGenericItemFailed(String message, ErrorObj error){
        // Every generic-item failure reaches one view method, whichever of the four tables was
        // requested.
        if(!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();

        getViewState().onGenericItemFailed(message, error);
    }

    //endregion
}
