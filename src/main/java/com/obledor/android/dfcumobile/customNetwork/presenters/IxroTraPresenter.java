/*
 * Drives the requests of one Moxy view and routes their replies back to it. Each request method
 * stores the caller's component tag and creates a new IxroTraModel or GenericItemModel with this
 * presenter as listener. It shows the loading state unless BaseServiceActivity reports pending
 * tasks for that tag, then sends a request whose header map depends on the method. Replies come
 * back through the four listener callbacks, which run the same pending-task check before hiding
 * loading and then forward the outcome to the view. All requests share the one componentTag field,
 * so a callback checks whichever tag the most recent request stored.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.inputs.IxroTraInput;
import com.obledor.android.dfcumobile.customNetwork.models.GenericItemModel;
import com.obledor.android.dfcumobile.customNetwork.models.IxroTraModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestGenericItem;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestIxroTra;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseIxroTra;
import com.obledor.android.dfcumobile.customNetwork.views.IxroTraView;

import app.security.SecureTask;
import results.TransferResult;
import app.util.DateHelper;

import java.util.HashMap;

import retrofit2.Response;

public class IxroTraPresenter extends BasePresenter<IxroTraView> implements GenericItemModel.GenericItemListener, IxroTraModel.IxroTraListener {
    private static final String TAG = "IxroTraPresenter";
    public static final int TRANSACTION_ID = 1000009;

    /**
     * Written by every request method before its model is called and read by all four callbacks.
     * When two requests overlap, each callback sees the tag of the later one.
     */
    private Integer componentTag;
    /**
     * A new instance replaces this one on every transaction request; the field holds only the
     * latest model.
     */
    private IxroTraModel ixroTraModel;
    private GenericItemModel genericItemModel;


    /**
     * Sends the transaction with credential headers: the credential type, the token encrypted by
     * SecureTask.encryptWithInteractionId, and the favorite id when there is one.
     */
    public void makeIxroTraWithCredentials(IxroTraInput input) {
        componentTag = input.getComponentTag();

        // A new model is built on every call with this presenter as its listener, so the reply
        // comes back through onIxroTraSuccess or onIxroTraFailed.
        ixroTraModel = new IxroTraModel(this);
        // Loading is shown only when existPendingTasks returns false for this tag. The callbacks
        // use the same check before hiding it, so a screen that already has tasks running keeps
        // its current loading state.
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        HashMap<String, String> headerParams = new HashMap<>();
        headerParams.put("OBLEDOR-ACCESSCODETYPE", input.getCredentialType());
        // trim() is applied to the encrypted output, not to the raw token value, so surrounding
        // whitespace is stripped from what encryptWithInteractionId returns.
        headerParams.put("ITSAPP-TOKEN", SecureTask.encryptWithInteractionId(input.getTokenValue()).trim());

        // Null and empty ids are both skipped; for example a favorite id of "" sends no
        // ITSAPP-FAVID header at all.
        if(input.getFavoriteId() != null && !input.getFavoriteId().isEmpty()){
            headerParams.put("ITSAPP-FAVID", input.getFavoriteId());
        }

        RequestIxroTra requestIxroTra = new RequestIxroTra(input);

        ixroTraModel.makeIxroTra(componentTag, false, headerParams, requestIxroTra);
    }

    /**
     * Sends the same request body as the credentialed path but without the access code type and
     * token headers. The map holds only the favorite id, or is sent empty when there is none.
     */
    public void makeIxroTraWithoutCredentials(IxroTraInput input) {
        componentTag = input.getComponentTag();

        ixroTraModel = new IxroTraModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        HashMap<String, String> headerParams = new HashMap<>();
        if(input.getFavoriteId() != null && !input.getFavoriteId().isEmpty()){
            headerParams.put("ITSAPP-FAVID", input.getFavoriteId());
        }

        RequestIxroTra requestIxroTra = new RequestIxroTra(input);

        ixroTraModel.makeIxroTra(componentTag, false, headerParams, requestIxroTra);
    }

    /**
     * Unlike every other transaction method here, this passes null instead of a header map.
     */
    public void makeIxroTra(IxroTraInput input) {
        componentTag = input.getComponentTag();

        ixroTraModel = new IxroTraModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        HashMap<String, String> headerParams = null;

        RequestIxroTra requestIxroTra = new RequestIxroTra(input);

        ixroTraModel.makeIxroTra(componentTag, false, headerParams, requestIxroTra);
    }

    /**
     * Sets ITSAPP-SF to "true" and ITSAPP-OPERID to the operation id in every case. ITSAPP-SFDATE
     * is added only when a date is set, and DateHelper.toIsoString formats it.
     */
    public void addToStoreAndForward(IxroTraInput input) {
        componentTag = input.getComponentTag();

        ixroTraModel = new IxroTraModel(this);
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

        RequestIxroTra request = new RequestIxroTra(input);
        ixroTraModel.makeIxroTra(componentTag, false, headerParams, request);
    }

    /**
     * Sends only ITSAPP-CART with the fixed value "2"; no credential, token or favorite headers
     * are added.
     */
    public void addToCart(IxroTraInput input) {
        componentTag = input.getComponentTag();

        ixroTraModel = new IxroTraModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        HashMap<String, String> headerParams = new HashMap<>();
        headerParams.put("ITSAPP-CART", "2");

        RequestIxroTra request = new RequestIxroTra(input);
        ixroTraModel.makeIxroTra(componentTag, false, headerParams, request);
    }

    /**
     * Builds the same headers as addToCart plus ITSAPP-CARTID. The edit cart id is put as given,
     * and HashMap accepts it even if it is null.
     */
    public void editCart(IxroTraInput input) {
        componentTag = input.getComponentTag();

        ixroTraModel = new IxroTraModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        HashMap<String, String> headerParams = new HashMap<>();
        headerParams.put("ITSAPP-CART", "2");
        headerParams.put("ITSAPP-CARTID", input.getEditCartId());

        RequestIxroTra request = new RequestIxroTra(input);
        ixroTraModel.makeIxroTra(componentTag, false, headerParams, request);
    }

    /*Genericitems*/
    public void getConveyedBy(int componentTag) {
        this.componentTag = componentTag;
        genericItemModel = new GenericItemModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // Each generic-item getter differs only in this table name. The same string must be
        // matched in onGenericItemSuccess, because the reply is routed by the table name of its
        // first item.
        RequestGenericItem requestGenericItem = new RequestGenericItem(null, "ConveyedBy");
        // Generic-item lookups send no header map.
        genericItemModel.getGenericItem(componentTag, false, null, requestGenericItem);
    }


    public void getAvailableAtDraftBy(int componentTag) {
        this.componentTag = componentTag;
        genericItemModel = new GenericItemModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        RequestGenericItem requestGenericItem = new RequestGenericItem(null, "AvailableAtDraftBy");
        genericItemModel.getGenericItem(componentTag, false, null, requestGenericItem);
    }


    public void getGoodToBeSentBy(int componentTag) {
        this.componentTag = componentTag;
        genericItemModel = new GenericItemModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        RequestGenericItem requestGenericItem = new RequestGenericItem(null, "GoodToBeSentBy");
        genericItemModel.getGenericItem(componentTag, false, null, requestGenericItem);
    }


    public void getInsurance(int componentTag) {
        this.componentTag = componentTag;
        genericItemModel = new GenericItemModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        RequestGenericItem requestGenericItem = new RequestGenericItem(null, "Insurance");
        genericItemModel.getGenericItem(componentTag, false, null, requestGenericItem);
    }

    public void getConfirmation(int componentTag) {
        this.componentTag = componentTag;
        genericItemModel = new GenericItemModel(this);
        if( !BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();
        RequestGenericItem requestGenericItem = new RequestGenericItem(null, "Confirmation");
        genericItemModel.getGenericItem(componentTag, false, null, requestGenericItem);
    }

    public void getDaysFrom(int componentTag) {
        this.componentTag = componentTag;
        genericItemModel = new GenericItemModel(this);
        if( !BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();
        RequestGenericItem requestGenericItem = new RequestGenericItem(null, "DaysFrom");
        genericItemModel.getGenericItem(componentTag, false, null, requestGenericItem);
    }


    public void getCreditSecurity(int componentTag) {
        this.componentTag = componentTag;
        genericItemModel = new GenericItemModel(this);
        if( !BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();
        // Requested as "IxroTraSecurity" and dispatched under that same name to
        // onGetCreditSecuritySuccess.
        RequestGenericItem requestGenericItem = new RequestGenericItem(null, "IxroTraSecurity");
        genericItemModel.getGenericItem(componentTag, false, null, requestGenericItem);
    }

    /**
     * Returns a new, empty, mutable map on each call; the input is not read.
     */
    public HashMap<String, String> buildHashMapForTransactionAuthentication(IxroTraInput input) {
        HashMap<String, String> headerParams = new HashMap<>();

        return headerParams;
    }

    //region on listeners callbacks
    @Override
    public void onIxroTraSuccess(Response<ResponseIxroTra> result) {

        // Loading is hidden before the view is notified, and only when no tasks are pending for
        // the stored tag.
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null response still reaches the view, as onIxroTraSuccess(null), so the view must
        // accept null. Otherwise the body is wrapped in a new TransferResult.
        if (result != null) {
            TransferResult obj = new TransferResult(result.body());
            getViewState().onIxroTraSuccess(obj);
        } else {
            getViewState().onIxroTraSuccess(null);
        }
    }

    @Override
    public void onIxroTraFailed(String message, ErrorObj errorObj) {
        // Hides loading under the same condition, then passes the message and error object through
        // unchanged.
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onIxroTraFailed(message, errorObj);
    }

    @Override
    public void onGenericItemSuccess(Response<ResponseGenericItem> response) {
        if(!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();

        // When the response is null or its item list is empty, the view gets no success call, even
        // though loading may already have been hidden above. Otherwise only the first item's table
        // name picks the view method. For example, a reply whose first item has table name
        // "Insurance" goes to onGetInsuranceSuccess with the whole body, whatever the other items
        // say.
        if (response != null && response.body().getResult().getGenericItems().size() != 0) {
            if (response.body().getResult().getGenericItems().get(0).getTableName().equals("ConveyedBy")) {
                getViewState().onGetConveyedBySuccess(response.body());
            } else if (response.body().getResult().getGenericItems().get(0).getTableName().equals("AvailableAtDraftBy")) {
                getViewState().onGetAvailableAtDraftBySuccess(response.body());
            } else if (response.body().getResult().getGenericItems().get(0).getTableName().equals("GoodToBeSentBy")) {
                getViewState().onGetGoodToBeSentBySuccess(response.body());
            } else if (response.body().getResult().getGenericItems().get(0).getTableName().equals("Insurance")) {
                getViewState().onGetInsuranceSuccess(response.body());
            } else if (response.body().getResult().getGenericItems().get(0).getTableName().equals("Confirmation")) {
                getViewState().onGetConfirmationSuccess(response.body());
            } else if (response.body().getResult().getGenericItems().get(0).getTableName().equals("DaysFrom")) {
                getViewState().onGetDaysFromSuccess(response.body());
            }else if (response.body().getResult().getGenericItems().get(0).getTableName().equals("IxroTraSecurity")) {
                getViewState().onGetCreditSecuritySuccess(response.body());
            } else if (response.body().getResult().getGenericItems().get(0).getTableName().equals("Sight")) {

            }
        }
    }

    @Override
    public void onGenericItemFailed(String message, ErrorObj error) {
        // All generic-item failures go to one view method whatever table was requested, so the
        // view cannot tell from this call which lookup failed.
        if(!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();

        getViewState().onGenericItemFailed(message, error);
    }
    //endregion

    public HashMap<String, String> getTransfersHashMap(IxroTraInput input) {
        // Like buildHashMapForTransactionAuthentication, this returns a new empty map and does not
        // read the input.
        HashMap<String, String> headerParams = new HashMap<>();

        return headerParams;
    }

}
