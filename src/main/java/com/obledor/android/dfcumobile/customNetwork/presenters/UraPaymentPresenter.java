/*
 * Drives URA payments. Each request method stores the input's component tag, builds a new
 * UraPaymentModel with this presenter as listener and shows loading. It then chooses headers for
 * its variant (cart, cart edit, store-and-forward, with or without credentials, or none) and sends
 * a RequestUraPayment built from the input. The model answers through onUraPaymentFailed or
 * onUraPaymentSuccess, which hide loading and forward the result to the view. Loading changes only
 * when BaseServiceActivity reports no pending tasks for the stored tag.
 * buildHashMapForTransactionAuthentication and getTransfersHashMap only build string maps from an
 * input and send nothing.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.inputs.UraPaymentInput;
import com.obledor.android.dfcumobile.customNetwork.models.UraPaymentModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestUraPayment;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseUraPayment;
import com.obledor.android.dfcumobile.customNetwork.views.UraPaymentView;

import app.security.SecureTask;
import app.util.DateHelper;

import java.lang.reflect.Field;
import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class UraPaymentPresenter extends BasePresenter<UraPaymentView> implements UraPaymentModel.UraPaymentListener {

    private static final String TAG = "UraPaymentPresenter";
    public static final int TRANSACTION_ID = 1000023;

    private UraPaymentModel uraPaymentModel;
    /**
     * Holds the tag of the latest request; overlapping requests leave both callbacks checking the
     * later tag.
     */
    private Integer componentTag;


    public void addToCart(UraPaymentInput input) {
        this.componentTag = input.getComponentTag();
        uraPaymentModel = new UraPaymentModel(this);
        if(!BaseServiceActivity.existPendingTasks(componentTag)){
            getViewState().showLoading();
        }

        HashMap<String, String> additionalHeaders = new HashMap<>();
        // The cart header value is the text "2"; editCart adds ITSAPP-CARTID on top of it.
        additionalHeaders.put("ITSAPP-CART", String.valueOf(2));

        uraPaymentModel.makeUraPayment(componentTag, false, additionalHeaders,
                new RequestUraPayment(input));
    }

    public void addToStoreAndForward(UraPaymentInput input) {
        this.componentTag = input.getComponentTag();
        uraPaymentModel = new UraPaymentModel(this);
        if(!BaseServiceActivity.existPendingTasks(componentTag)){
            getViewState().showLoading();
        }

        HashMap<String, String> additionalHeaders = new HashMap<>();
        additionalHeaders.put("ITSAPP-SF", "true");
        additionalHeaders.put("ITSAPP-OPERID", input.getOperationId());
        // ITSAPP-SFDATE is added only when a store-and-forward date is set, as
        // DateHelper.toIsoString of that date.
        if(input.getStoreAndForwardDate()!=null){
            additionalHeaders.put("ITSAPP-SFDATE", DateHelper.toIsoString(input.getStoreAndForwardDate()));
        }
        uraPaymentModel.makeUraPayment(componentTag, false, additionalHeaders,
                new RequestUraPayment(input));
    }

    /**
     * Returns an empty map when there is no favourite draft; otherwise it has one entry per field
     * declared on the draft's own class, private ones included through setAccessible, keyed by
     * field name.
     */
    public HashMap<String,String> buildHashMapForTransactionAuthentication(UraPaymentInput input){
        HashMap<String,String> favouriteDraftKeys = new HashMap<>();
        if(input.getFavouriteDraft()!=null){
            // Collect every declared field of the draft by name
            for (Field field: input.getFavouriteDraft().getClass().getDeclaredFields()) {
                field.setAccessible(true);
                Object value = null;
                try {
                    value = field.get(input.getFavouriteDraft());
                } catch (IllegalAccessException e) {
                    // A field that cannot be read is stored as the text "null", as is one that
                    // holds null.
                    e.printStackTrace();
                }
                favouriteDraftKeys.put(field.getName(),String.valueOf(value));
            }
        }
        return favouriteDraftKeys;
    }

    public void editCart(UraPaymentInput input) {
        this.componentTag = input.getComponentTag();
        uraPaymentModel = new UraPaymentModel(this);
        if(!BaseServiceActivity.existPendingTasks(componentTag)){
            getViewState().showLoading();
        }

        HashMap<String, String> additionalHeaders = new HashMap<>();
        additionalHeaders.put("ITSAPP-CART", String.valueOf(2));
        additionalHeaders.put("ITSAPP-CARTID", input.getEditCartId());

        uraPaymentModel.makeUraPayment(componentTag, false, additionalHeaders,
                new RequestUraPayment(input));
    }

    /**
     * Keys are the positions 2 to 4 written as text; position 1 is never filled here.
     */
    public HashMap<String, String> getTransfersHashMap(UraPaymentInput input) {
        HashMap pdfHashMap = new HashMap();
        // Values go in as the input holds them, with no formatting, and may be null since HashMap
        // takes null values.
        pdfHashMap.put("2", input.getCustomerAccountNumber());
        pdfHashMap.put("3", input.getPRN());
        pdfHashMap.put("4", input.getTaxPayer());
        return pdfHashMap;
    }

    public void makeUraPayment(UraPaymentInput input) {
        uraPaymentModel = new UraPaymentModel(this);
        this.componentTag = input.getComponentTag();
        if(!BaseServiceActivity.existPendingTasks(componentTag)){
            getViewState().showLoading();
        }
        // Sends no header map at all, where the credential variants always send one.
        uraPaymentModel.makeUraPayment(componentTag, false, null,
                new RequestUraPayment(input));
    }

    public void makeUraPaymentWithCredentials(UraPaymentInput input) {
        this.componentTag = input.getComponentTag();
        uraPaymentModel = new UraPaymentModel(this);
        if(!BaseServiceActivity.existPendingTasks(componentTag)){
            getViewState().showLoading();
        }

        HashMap<String, String> additionalHeaders = new HashMap<>();
        additionalHeaders.put("OBLEDOR-ACCESSCODETYPE", input.getCredentialType());
        // The token is encrypted by SecureTask.encryptWithInteractionId and trimmed before
        // sending, next to the credential type header.
        additionalHeaders.put("ITSAPP-TOKEN", SecureTask.encryptWithInteractionId(input.getTokenValue()).trim());

        // ITSAPP-FAVID needs a non-empty favourite id and a draft not marked as a favourite draft;
        // for example, a favourite id with no draft sends none.
        if (input.getFavoriteId() != null && !input.getFavoriteId().isEmpty()) {
            if (input.getFavouriteDraft() != null && !input.getFavouriteDraft().isFavouriteDraft())
                additionalHeaders.put("ITSAPP-FAVID", input.getFavoriteId());
        }
        uraPaymentModel.makeUraPayment(componentTag, false, additionalHeaders,
                new RequestUraPayment(input));
    }


    public void makeUraPaymentWithoutCredentials(UraPaymentInput input) {
        this.componentTag = input.getComponentTag();
        uraPaymentModel = new UraPaymentModel(this);
        if(!BaseServiceActivity.existPendingTasks(componentTag)){
            getViewState().showLoading();
        }

        // Without a qualifying favourite id this empty map is still passed, not null.
        HashMap<String, String> additionalHeaders = new HashMap<>();

        if (input.getFavoriteId() != null && !input.getFavoriteId().isEmpty()) {
            if (input.getFavouriteDraft() != null && !input.getFavouriteDraft().isFavouriteDraft())
                additionalHeaders.put("ITSAPP-FAVID", input.getFavoriteId());
        }
        uraPaymentModel.makeUraPayment(componentTag, false, additionalHeaders,
                new RequestUraPayment(input));
    }

    @Override
    public void onUraPaymentFailed(String error, ErrorObj errorObj) {
        // Same pending-task check as when loading was shown; the error text and ErrorObj are
        // forwarded either way.
        if(!BaseServiceActivity.existPendingTasks(componentTag)){
            getViewState().hideLoading();
        }
        getViewState().onUraPaymentFailed(error, errorObj);
    }

    @Override
    public void onUraPaymentSuccess(Response<ResponseUraPayment> response) {
        if(!BaseServiceActivity.existPendingTasks(componentTag)){
            getViewState().hideLoading();
        }
        if (response != null) {
            // Unlike the Umeme presenter, the body goes to the view unwrapped; a null Response is
            // forwarded as null.
            getViewState().onUraPaymentSuccess(response.body());
        } else {
            getViewState().onUraPaymentSuccess(null);
        }
    }

}
