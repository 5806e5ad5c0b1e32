/*
 * Sends airtime payment requests through AirtimePaymentModel and passes the outcome to
 * AirtimePaymentView. Every send method follows the same steps. It stores the input's component
 * tag and creates a new model with this presenter as listener. It shows loading if
 * BaseServiceActivity has no pending tasks for the tag, then calls makeAirtimePayment with a
 * RequestAirtimePayment built from the input and forceFreshData false. The methods differ only in
 * the header map they pass: none, a favourite id, cart markers, store-and-forward details, or an
 * access-code type with an encrypted token. Results return through onAirtimePaymentSuccess or
 * onAirtimePaymentFailed, which reuse the stored tag. Two helper methods only build maps and send
 * nothing.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.inputs.AirtimePaymentInput;
import com.obledor.android.dfcumobile.customNetwork.models.AirtimePaymentModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestAirtimePayment;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseAirtimePayment;
import com.obledor.android.dfcumobile.customNetwork.views.AirtimePaymentView;

import app.security.SecureTask;
import app.util.CurrencyFormatter;
import app.util.DateHelper;

import java.lang.reflect.Field;
import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class AirtimePaymentPresenter extends BasePresenter<AirtimePaymentView> implements AirtimePaymentModel.AirtimePaymentListener {

    private static final String TAG = "AirtimePaymentPresenter";

    public static final int TRANSACTION_ID = 1000028;

    private AirtimePaymentModel airtimePaymentModel;
    /**
     * Overwritten by whichever send method ran last. If a second send starts before the first
     * answers, both callbacks check pending tasks under the newer tag.
     */
    private Integer componentTag;

    public AirtimePaymentPresenter() {

    }

    /**
     * Plain send with no extra headers: the header map argument is null.
     */
    public void getAirtimePayment(AirtimePaymentInput input) {


        airtimePaymentModel = new AirtimePaymentModel(this);

        componentTag = input.getComponentTag();
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        airtimePaymentModel.makeAirtimePayment(componentTag, false, null, new RequestAirtimePayment(input));
    }

    public void makeAirtimePaymentWithoutCredentials(AirtimePaymentInput input) {
        componentTag = input.getComponentTag();

        airtimePaymentModel = new AirtimePaymentModel(this);

        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> hashMap = new HashMap<>();

        // ITSAPP-FAVID is added only when the favourite id is non-null and non-empty and the
        // favourite draft is non-null with isFavouriteDraft() false. For example, an id of "" or a
        // null draft leaves the map empty.
        if (input.getFavoriteId() != null && !input.getFavoriteId().isEmpty() && input.getFavouriteDraft() != null && !input.getFavouriteDraft().isFavouriteDraft()) {
            hashMap.put("ITSAPP-FAVID", input.getFavoriteId());
        }

        airtimePaymentModel.makeAirtimePayment(componentTag, false, hashMap, new RequestAirtimePayment(input));
    }

    /**
     * Sends the same request body as a payment, plus the ITSAPP-CART header set to "2".
     */
    public void addToCart(AirtimePaymentInput input) {
        componentTag = input.getComponentTag();

        airtimePaymentModel = new AirtimePaymentModel(this);

        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> hashMap = new HashMap<>();

        hashMap.put("ITSAPP-CART", "2");

        airtimePaymentModel.makeAirtimePayment(componentTag, false, hashMap, new RequestAirtimePayment(input));
    }

    /**
     * Like addToCart, and also sends ITSAPP-CARTID taken from getEditCartId. HashMap accepts that
     * value as-is, even null.
     */
    public void editCart(AirtimePaymentInput input) {
        componentTag = input.getComponentTag();

        airtimePaymentModel = new AirtimePaymentModel(this);

        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> hashMap = new HashMap<>();

        hashMap.put("ITSAPP-CART", "2");
        hashMap.put("ITSAPP-CARTID", input.getEditCartId());

        airtimePaymentModel.makeAirtimePayment(componentTag, false, hashMap, new RequestAirtimePayment(input));
    }

    /**
     * Marks the payment with ITSAPP-SF "true" and the input's operation id. The ISO-formatted
     * ITSAPP-SFDATE is added only when a date is set, so a null date sends just the first two
     * headers.
     */
    public void addToStoreAndForward(AirtimePaymentInput input) {
        componentTag = input.getComponentTag();

        airtimePaymentModel = new AirtimePaymentModel(this);

        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> hashMap = new HashMap<>();

        hashMap.put("ITSAPP-SF", "true");
        hashMap.put("ITSAPP-OPERID", input.getOperationId());

        if (input.getStoreAndForwardDate() != null) {
            hashMap.put("ITSAPP-SFDATE", DateHelper.toIsoString(input.getStoreAndForwardDate()));
        }

        airtimePaymentModel.makeAirtimePayment(componentTag, false, hashMap, new RequestAirtimePayment(input));
    }

    /**
     * Entries are keyed by the positions 1, 2, 3, 5 and 6 written as text. Position 4 is never
     * set.
     */
    public HashMap<String, String> getTransfersHashMap(AirtimePaymentInput input) {
        // raw map: entries are keyed by field position
        HashMap transactionData = new HashMap<>();

        // equals is called on this value, so getMsisdn2() must not return null or a
        // NullPointerException is thrown.
        String msisdn2 = input.getMsisdn2();

        if(msisdn2.equals(input.getMsisdn())){
            msisdn2 = input.getMsisdn();
        }

        // The amount is turned into text by CurrencyFormatter using the input's own currency, and
        // that same currency is stored under key "6".
        String formatDecimal = CurrencyFormatter.formatDecimal(input.getAmount(), input.getCurrency());

        transactionData.put("1", input.getCustomerAccountNumber());
        transactionData.put("2", input.getNetwork());
        transactionData.put("3", msisdn2);
        transactionData.put("5", formatDecimal);
        transactionData.put("6", input.getCurrency());

        return transactionData;

    }

    /**
     * Returns a map from each field name declared directly on the favourite draft's class to
     * String.valueOf of its value. Inherited fields are left out, and static ones are included. A
     * null draft gives an empty map.
     */
    public HashMap<String, String> buildHashMapForTransactionAuthentication(AirtimePaymentInput data){

        HashMap<String, String> map = new HashMap<>();

        if (data.getFavouriteDraft() == null) {
            return map;
        }

        Field[] fields = data.getFavouriteDraft().getClass().getDeclaredFields();
        for (Field field : fields) {
            field.setAccessible(true);
            // If reading a field fails, value stays null and the field is still stored, as the
            // text "null".
            Object value = null;
            try {
                value = field.get(data.getFavouriteDraft());
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            map.put(field.getName(), String.valueOf(value));
        }

        return map;

    }

    /**
     * The credential type goes in OBLEDOR-ACCESSCODETYPE. The token is sent only after
     * SecureTask.encryptWithInteractionId and whitespace trimming.
     */
    public void makeAirtimePaymentWithCredentials(AirtimePaymentInput input) {
        this.componentTag = input.getComponentTag();

        this.airtimePaymentModel = new AirtimePaymentModel(this);

        if (!BaseServiceActivity.existPendingTasks(this.componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> hashMap = new HashMap<>();

        hashMap.put("OBLEDOR-ACCESSCODETYPE", input.getCredentialType());
        hashMap.put("ITSAPP-TOKEN", SecureTask.encryptWithInteractionId(input.getTokenValue()).trim());

        // The same favourite-id rule as in makeAirtimePaymentWithoutCredentials decides whether
        // ITSAPP-FAVID is added.
        if (input.getFavoriteId() != null && !input.getFavoriteId().isEmpty() && input.getFavouriteDraft() != null && !input.getFavouriteDraft().isFavouriteDraft()) {
            hashMap.put("ITSAPP-FAVID", input.getFavoriteId());
        }
        
        airtimePaymentModel.makeAirtimePayment(componentTag, false, hashMap, new RequestAirtimePayment(input));
    }

    @Override
    public void onAirtimePaymentFailed(String message, ErrorObj errorObj) {
        // Hides loading only when no other task is pending under the stored tag; the failure is
        // passed to the view either way.
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onAirtimePaymentFailed(message, errorObj);
    }

    @Override
    public void onAirtimePaymentSuccess(Response<ResponseAirtimePayment> responseAirtimePaymentResponse) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null response is passed on as a null body, so the view's success handler must accept
        // null.
        if (responseAirtimePaymentResponse != null) {
            getViewState().onAirtimePaymentSuccess(responseAirtimePaymentResponse.body());
        } else {
            getViewState().onAirtimePaymentSuccess(null);
        }
    }
}
