/*
 * Issues LansaVan payment requests in several variants and relays the result to the view. Each
 * request method stores the input's component tag, builds a new LansaVanPaymentModel that holds
 * this presenter as its listener, and shows loading unless existPendingTasks reports work for that
 * tag. It then sends a RequestLansaVanPayment built from the input, and the variants differ only
 * in the extra headers they pass. The two overridden callbacks hide loading under the same check
 * and forward the body or the error to the view. buildHashMapForTransactionAuthentication and
 * getTransfersHashMap only build string maps from the input and make no request.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.inputs.LansaVanPaymentInput;
import com.obledor.android.dfcumobile.customNetwork.models.LansaVanPaymentModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestLansaVanPayment;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseLansaVanPayment;
import com.obledor.android.dfcumobile.customNetwork.views.LansaVanPaymentView;

import app.util.CurrencyFormatter;
import app.util.DateHelper;
import app.security.SecureTask;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class LansaVanPaymentPresenter extends BasePresenter<LansaVanPaymentView> implements LansaVanPaymentModel.LansaVanPaymentListener {


    public static final int TRANSACTION_ID = 1000024;

    private static final String TAG = "LansaVanPaymentPresenter";

    /**
     * Every request method overwrites this and both callbacks read it, so if two requests with
     * different tags overlap, the callbacks test the tag of the one started last.
     */
    private Integer componentTag;
    private LansaVanPaymentModel lansaVanPaymentModel;

    public LansaVanPaymentPresenter() {
    }

    /**
     * Adds the payment to a cart by sending the header ITSAPP-CART with the value 2.
     */
    public void addToCart(LansaVanPaymentInput lansaVanPaymentInput) {
        componentTag = lansaVanPaymentInput.getComponentTag();
        lansaVanPaymentModel = new LansaVanPaymentModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        HashMap<String, String> additionalHeaders = new HashMap<>();
        additionalHeaders.put("ITSAPP-CART", "2");


        lansaVanPaymentModel.makeLansaVanPayment(componentTag, false, additionalHeaders, new RequestLansaVanPayment(lansaVanPaymentInput));
    }

    /**
     * Store-and-forward variant: ITSAPP-SF is set to true and ITSAPP-OPERID carries the input's
     * operation id.
     */
    public void addToStoreAndForward(LansaVanPaymentInput lansaVanPaymentInput) {
        componentTag = lansaVanPaymentInput.getComponentTag();
        lansaVanPaymentModel = new LansaVanPaymentModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        HashMap<String, String> additionalHeaders = new HashMap<>();
        additionalHeaders.put("ITSAPP-SF", "true");
        additionalHeaders.put("ITSAPP-OPERID", lansaVanPaymentInput.getOperationId());
        // When the input has no store-and-forward date, the date header is left out entirely
        // rather than sent empty.
        if (lansaVanPaymentInput.getStoreAndForwardDate() != null) {
            additionalHeaders.put("ITSAPP-SFDATE", DateHelper.toIsoString(lansaVanPaymentInput.getStoreAndForwardDate()));
        }
        lansaVanPaymentModel.makeLansaVanPayment(componentTag, false, additionalHeaders, new RequestLansaVanPayment(lansaVanPaymentInput));
    }

    /**
     * Reads every field declared directly on the favourite draft's runtime class, private ones
     * included once made accessible, and maps each field name to String.valueOf of its value.
     * Inherited fields are not included, because getDeclaredFields lists only the class's own
     * fields. A null draft yields an empty map.
     */
    public HashMap<String, String> buildHashMapForTransactionAuthentication(LansaVanPaymentInput metInput) {
        HashMap<String, String> transactionDraftDetails = new HashMap<>();
        if (metInput.getFavouriteDraft() != null) {
            List<Field> fields = Arrays.asList(metInput.getFavouriteDraft().getClass().getDeclaredFields());
            for (Field field : fields) {
                field.setAccessible(true);
                Object param = null;
                try {
                    param = field.get(metInput.getFavouriteDraft());
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                // A null field value, or one that could not be read because IllegalAccessException
                // was caught, is stored as the text null.
                transactionDraftDetails.put(field.getName(), String.valueOf(param));
            }
        }
        return transactionDraftDetails;
    }

    public void editCart(LansaVanPaymentInput lansaVanPaymentInput) {
        componentTag = lansaVanPaymentInput.getComponentTag();
        lansaVanPaymentModel = new LansaVanPaymentModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        HashMap<String, String> additionalHeaders = new HashMap<>();
        additionalHeaders.put("ITSAPP-CART", "2");
        // Sends the same cart header as addToCart, plus ITSAPP-CARTID naming the cart being
        // edited.
        additionalHeaders.put("ITSAPP-CARTID", lansaVanPaymentInput.getEditCartId());

        lansaVanPaymentModel.makeLansaVanPayment(componentTag, false, additionalHeaders, new RequestLansaVanPayment(lansaVanPaymentInput));
    }

    /**
     * Builds a map keyed by the strings 2 to 8 from the input, and key 1 is never set. Key 7 holds
     * the amount already formatted by CurrencyFormatter for the input's currency, while key 8
     * holds the currency itself.
     */
    public HashMap<String, String> getTransfersHashMap(LansaVanPaymentInput lansaVanPaymentInput) {
        // Raw map: keys are the field positions written as text
        HashMap dataEntry = new HashMap<>();
        String formatedAmount = CurrencyFormatter.formatDecimal(lansaVanPaymentInput.getAmount(), lansaVanPaymentInput.getCurrency());
        dataEntry.put("2", lansaVanPaymentInput.getCustomerAccountNumber());
        dataEntry.put("3", lansaVanPaymentInput.getEntityName());
        dataEntry.put("4", lansaVanPaymentInput.getEntityCode());
        dataEntry.put("5", lansaVanPaymentInput.getReferenceNumber());
        dataEntry.put("6", lansaVanPaymentInput.getSerialNumber());
        dataEntry.put("7", formatedAmount);
        dataEntry.put("8", lansaVanPaymentInput.getCurrency());
        return dataEntry;
    }

    /**
     * Plain variant: it has no extra headers, so it passes null where the other request methods
     * pass a map.
     */
    public void getLansaVanPayment(LansaVanPaymentInput lansaVanPaymentInput) {
        lansaVanPaymentModel = new LansaVanPaymentModel(this);
        componentTag = lansaVanPaymentInput.getComponentTag();
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        lansaVanPaymentModel.makeLansaVanPayment(componentTag, false, null, new RequestLansaVanPayment(lansaVanPaymentInput));
    }

    /**
     * Sends the credential type in OBLEDOR-ACCESSCODETYPE and the token value in ITSAPP-TOKEN,
     * after encrypting it with SecureTask.encryptWithInteractionId and trimming surrounding
     * whitespace.
     */
    public void makeLansaVanPaymentWithCredentials(LansaVanPaymentInput lansaVanPaymentInput) {
        componentTag = lansaVanPaymentInput.getComponentTag();
        lansaVanPaymentModel = new LansaVanPaymentModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        HashMap<String, String> additionalHeaders = new HashMap<>();
        additionalHeaders.put("OBLEDOR-ACCESSCODETYPE", lansaVanPaymentInput.getCredentialType());
        additionalHeaders.put("ITSAPP-TOKEN", SecureTask.encryptWithInteractionId(lansaVanPaymentInput.getTokenValue()).trim());
        // ITSAPP-FAVID is added only when the favourite id is non-empty and a favourite draft
        // exists that is not marked as a draft. A favourite id whose draft is null is therefore
        // not sent. makeLansaVanPaymentWithoutCredentials applies the same test.
        if (lansaVanPaymentInput.getFavoriteId() != null && !lansaVanPaymentInput.getFavoriteId().isEmpty()
                && lansaVanPaymentInput.getFavouriteDraft() != null && !lansaVanPaymentInput.getFavouriteDraft().isFavouriteDraft()) {
            additionalHeaders.put("ITSAPP-FAVID", lansaVanPaymentInput.getFavoriteId());
        }

        lansaVanPaymentModel.makeLansaVanPayment(componentTag, false, additionalHeaders, new RequestLansaVanPayment(lansaVanPaymentInput));
    }

    /**
     * Works like the credentials variant without the access-code and token headers; the header map
     * may be empty but is never null.
     */
    public void makeLansaVanPaymentWithoutCredentials(LansaVanPaymentInput lansaVanPaymentInput) {
        componentTag = lansaVanPaymentInput.getComponentTag();
        lansaVanPaymentModel = new LansaVanPaymentModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        HashMap<String, String> additionalHeaders = new HashMap<>();
        if (lansaVanPaymentInput.getFavoriteId() != null && !lansaVanPaymentInput.getFavoriteId().isEmpty()
                && lansaVanPaymentInput.getFavouriteDraft() != null && !lansaVanPaymentInput.getFavouriteDraft().isFavouriteDraft()) {
            additionalHeaders.put("ITSAPP-FAVID", lansaVanPaymentInput.getFavoriteId());
        }
        lansaVanPaymentModel.makeLansaVanPayment(componentTag, false, additionalHeaders, new RequestLansaVanPayment(lansaVanPaymentInput));
    }

    @Override
    public void onLansaVanPaymentFailed(String msg, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onLansaVanPaymentFailed(msg, error);
    }

    @Override
    public void onLansaVanPaymentSuccess(Response<ResponseLansaVanPayment> successObj) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null Response reaches the view as a null body.
        if (successObj != null)
            getViewState().onLansaVanPaymentSuccess(successObj.body());
        else
            getViewState().onLansaVanPaymentSuccess(null);
    }
}
