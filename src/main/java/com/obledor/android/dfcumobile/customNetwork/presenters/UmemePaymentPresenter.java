/*
 * Drives the Umeme payment screen. Each request method stores the input's component tag, builds a
 * new UmemePaymentModel with this presenter as its listener and shows loading. It then sets the
 * headers for its variant (cart, cart edit, store-and-forward, with or without credentials, or
 * none) and sends a RequestUmemePayment built from the input. The model answers through
 * onUmemePaymentFailed or onUmemePaymentSuccess, which hide loading and pass the outcome to the
 * view. Loading is shown and hidden only when BaseServiceActivity reports no pending tasks for the
 * stored tag. buildHashMapForTransactionAuthentication and getTransfersHashMap only turn an input
 * into string maps and send nothing.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.inputs.UmemePaymentInput;
import com.obledor.android.dfcumobile.customNetwork.models.UmemePaymentModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestUmemePayment;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseUmemePayment;
import com.obledor.android.dfcumobile.customNetwork.views.UmemePaymentView;

import app.security.SecureTask;
import app.util.CurrencyFormatter;
import app.util.DateHelper;

import java.lang.reflect.Field;
import java.util.HashMap;

import moxy.InjectViewState;

import app.payments.UmemePaymentOutput;

import retrofit2.Response;

@InjectViewState
public class UmemePaymentPresenter extends BasePresenter<UmemePaymentView> implements UmemePaymentModel.UmemePaymentListener {

    private static final String TAG = "UmemePaymentPresenter";
    public static final int TRANSACTION_ID = 1000022;

    private UmemePaymentModel umemePaymentModel;
    /**
     * Tag of the latest request; each request method overwrites it, so if two requests overlap,
     * both callbacks check pending tasks for the later tag.
     */
    private Integer componentTag;

    public void addToCart(UmemePaymentInput input) {
        this.componentTag = input.getComponentTag();
        umemePaymentModel = new UmemePaymentModel(this);
        // Skips showLoading when tasks for this tag are already pending; the callbacks apply the
        // same check before hideLoading.
        if(!BaseServiceActivity.existPendingTasks(componentTag)){
            getViewState().showLoading();
        }

        HashMap<String, String> additionalHeaders = new HashMap<>();
        // The cart header carries the text "2"; editCart sends the same value plus the cart id.
        additionalHeaders.put("ITSAPP-CART", String.valueOf(2));

        umemePaymentModel.makeUmemePayment(componentTag, false, additionalHeaders,
                new RequestUmemePayment(input));
    }

    public void addToStoreAndForward(UmemePaymentInput input) {
        this.componentTag = input.getComponentTag();
        umemePaymentModel = new UmemePaymentModel(this);
        if(!BaseServiceActivity.existPendingTasks(componentTag)){
            getViewState().showLoading();
        }

        HashMap<String, String> additionalHeaders = new HashMap<>();
        additionalHeaders.put("ITSAPP-SF", "true");
        additionalHeaders.put("ITSAPP-OPERID", input.getOperationId());
        // The date header is sent only when a store-and-forward date is set, formatted by
        // DateHelper.toIsoString; the flag and operation id headers are always sent.
        if(input.getStoreAndForwardDate()!=null){
            additionalHeaders.put("ITSAPP-SFDATE", DateHelper.toIsoString(input.getStoreAndForwardDate()));
        }
        umemePaymentModel.makeUmemePayment(componentTag, false, additionalHeaders,
                new RequestUmemePayment(input));
    }

    /**
     * Returns an empty map when there is no favourite draft; otherwise it has one entry per field
     * declared directly on the draft's class, private ones included, keyed by field name and
     * valued by String.valueOf of the field.
     */
    public HashMap<String,String> buildHashMapForTransactionAuthentication(UmemePaymentInput input){
        HashMap<String,String> favouriteDraftKeys = new HashMap<>();
        if(input.getFavouriteDraft()!=null){
            // Collect every declared field of the draft by name
            for (Field field: input.getFavouriteDraft().getClass().getDeclaredFields()) {
                field.setAccessible(true);
                Object value = null;
                try {
                    value = field.get(input.getFavouriteDraft());
                } catch (IllegalAccessException e) {
                    // On failure the value stays null and is stored as the text "null", the same
                    // as a field that holds null.
                    e.printStackTrace();
                }
                favouriteDraftKeys.put(field.getName(),String.valueOf(value));
            }
        }
        return favouriteDraftKeys;
    }

    public void editCart(UmemePaymentInput input) {
        this.componentTag = input.getComponentTag();
        umemePaymentModel = new UmemePaymentModel(this);
        if(!BaseServiceActivity.existPendingTasks(componentTag)){
            getViewState().showLoading();
        }

        HashMap<String, String> additionalHeaders = new HashMap<>();
        additionalHeaders.put("ITSAPP-CART", String.valueOf(2));
        // Differs from addToCart only by naming the cart entry to change through
        // input.getEditCartId().
        additionalHeaders.put("ITSAPP-CARTID", input.getEditCartId());

        umemePaymentModel.makeUmemePayment(componentTag, false, additionalHeaders,
                new RequestUmemePayment(input));
    }

    /**
     * Keys are the positions 1 to 11 written as text. The amount is formatted with its currency.
     * getCustomerDetails() must not be null, or this throws.
     */
    public HashMap<String, String> getTransfersHashMap(UmemePaymentInput input) {
        HashMap pdfHashMap = new HashMap();
        String amountFormatted = CurrencyFormatter.formatDecimal(input.getAmount(), input.getCurrency());
        pdfHashMap.put("1", input.getCustomerAccountNumber());
        pdfHashMap.put("2", input.getCustomerDetails().getName());
        pdfHashMap.put("3", input.getCustomerDetails().getRef());
        pdfHashMap.put("4", input.getCustomerDetails().getTelephone());
        pdfHashMap.put("5", input.getCustomerDetails().getType());
        pdfHashMap.put("6", input.getPaymentType());
        pdfHashMap.put("7", amountFormatted);
        // Positions 8 to 11 are copied as the input holds them; only position 7 goes through
        // CurrencyFormatter.
        pdfHashMap.put("8", input.getAmountDefaultCurrency());
        pdfHashMap.put("9", input.getCurrencyDefault());
        pdfHashMap.put("10", input.getExchangeRate());
        pdfHashMap.put("11", input.getExchangeRateDisplay());
        return pdfHashMap;
    }

    public void getUmemePayment(UmemePaymentInput input) {
        umemePaymentModel = new UmemePaymentModel(this);
        this.componentTag = input.getComponentTag();
        if(!BaseServiceActivity.existPendingTasks(componentTag)){
            getViewState().showLoading();
        }
        // Passes null instead of a header map, unlike the other request methods, which always pass
        // a map even when it is empty.
        umemePaymentModel.makeUmemePayment(componentTag, false, null,
                new RequestUmemePayment(input));
    }

    public void makeUmemePaymentWithCredentials(UmemePaymentInput input) {
        this.componentTag = input.getComponentTag();
        umemePaymentModel = new UmemePaymentModel(this);
        if(!BaseServiceActivity.existPendingTasks(componentTag)){
            getViewState().showLoading();
        }

        HashMap<String, String> additionalHeaders = new HashMap<>();
        additionalHeaders.put("OBLEDOR-ACCESSCODETYPE", input.getCredentialType());
        // The token value is encrypted by SecureTask.encryptWithInteractionId and trimmed of
        // surrounding whitespace before sending; the credential type goes as a separate header.
        additionalHeaders.put("ITSAPP-TOKEN", SecureTask.encryptWithInteractionId(input.getTokenValue()).trim());
        // ITSAPP-FAVID is added only when the favourite id is non-empty and a draft exists that is
        // not marked as a favourite draft; for example, an id with a null draft sends no such
        // header.
        if (input.getFavoriteId() != null && !input.getFavoriteId().isEmpty()) {
            if (input.getFavouriteDraft() != null && !input.getFavouriteDraft().isFavouriteDraft())
                additionalHeaders.put("ITSAPP-FAVID", input.getFavoriteId());
        }
        umemePaymentModel.makeUmemePayment(componentTag, false, additionalHeaders,
                new RequestUmemePayment(input));
    }


    public void makeUmemePaymentWithoutCredentials(UmemePaymentInput input) {
        this.componentTag = input.getComponentTag();
        umemePaymentModel = new UmemePaymentModel(this);
        if(!BaseServiceActivity.existPendingTasks(componentTag)){
            getViewState().showLoading();
        }

        // With no favourite id to add, this map goes out empty rather than null.
        HashMap<String, String> additionalHeaders = new HashMap<>();

        if (input.getFavoriteId() != null && !input.getFavoriteId().isEmpty()) {
            if (input.getFavouriteDraft() != null && !input.getFavouriteDraft().isFavouriteDraft())
                additionalHeaders.put("ITSAPP-FAVID", input.getFavoriteId());
        }
        umemePaymentModel.makeUmemePayment(componentTag, false, additionalHeaders,
                new RequestUmemePayment(input));
    }

    @Override
    public void onUmemePaymentFailed(String error, ErrorObj errorObj) {
        // Hides loading under the same pending-task check used when it was shown, then always
        // forwards the error text and ErrorObj.
        if(!BaseServiceActivity.existPendingTasks(componentTag)){
            getViewState().hideLoading();
        }
        getViewState().onUmemePaymentFailed(error, errorObj);
    }

    @Override
    public void onUmemePaymentSuccess(Response<ResponseUmemePayment> response) {
        if(!BaseServiceActivity.existPendingTasks(componentTag)){
            getViewState().hideLoading();
        }
        if (response != null) {
            // The body is wrapped in umeme.UmemePaymentResponse before reaching the view; a null
            // Response reaches the view as null.
            getViewState().onUmemePaymentSuccess(new umeme.UmemePaymentResponse(response.body()));
        } else {
            getViewState().onUmemePaymentSuccess(null);
        }
    }

}
