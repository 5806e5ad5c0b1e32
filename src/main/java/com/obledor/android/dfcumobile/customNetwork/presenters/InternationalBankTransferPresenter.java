/*
 * Drives an international bank transfer screen: it loads charge bearer options, submits the
 * transfer in several modes and passes results to InternationalBankTransferView. Each submit
 * method stores the input's component tag and creates a new
 * InternationalBankTransferExecutionModel with this presenter as listener. It shows loading unless
 * tasks are pending for that tag, then sends a RequestInternationalBankTransfer built from the
 * input. The modes differ only in the header map: favourite id, credential type and encrypted
 * token, cart values, or store-and-forward values. Two helper methods flatten the input, or its
 * favourite draft, into string maps.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.inputs.InternationalBankTransferInput;
import com.obledor.android.dfcumobile.customNetwork.models.GenericItemModel;
import com.obledor.android.dfcumobile.customNetwork.models.InternationalBankTransferExecutionModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestGenericItem;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestInternationalBankTransfer;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseInternationalTransfer;
import com.obledor.android.dfcumobile.customNetwork.views.InternationalBankTransferView;

import app.security.SecureTask;
import app.util.CurrencyFormatter;
import app.util.DateHelper;

import java.lang.reflect.Field;
import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class InternationalBankTransferPresenter extends BasePresenter<InternationalBankTransferView> implements
        InternationalBankTransferExecutionModel.InternationalBankTransferModelListener,
        GenericItemModel.GenericItemListener{

    public static final String INTERNATIONAL_BANK_TRANSFER_TAG = "internationalBankTransferTransaction";
    public static final int TRANSACTION_ID = 1000033;

    private static String TAG = InternationalBankTransferPresenter.class.getSimpleName();
    /**
     * Shared by every request method and every callback. Each new request overwrites it, so a
     * callback from an earlier request checks pending tasks against the latest tag.
     */
    private Integer componentTag;
    /**
     * Replaced on every submit, so only the newest model is referenced here. The callbacks never
     * read this field.
     */
    private InternationalBankTransferExecutionModel internationalBankTransferExecutionModel;
    private GenericItemModel genericItemModel;


    /**
     * Requests the generic item table named ChargeBearer. The answer comes back through
     * onGenericItemSuccess or onGenericItemFailed below.
     */
    public void getChargeBearer(int componentTag){
        this.componentTag=componentTag;
        genericItemModel= new GenericItemModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // This table name is the one onGenericItemSuccess checks against the first returned item
        // before it notifies the view.
        RequestGenericItem requestGenericItem = new RequestGenericItem(null, "ChargeBearer");
        genericItemModel.getGenericItem(componentTag, false, null, requestGenericItem);
    }

    @Override
    public void onGenericItemFailed(String message, ErrorObj error) {
        // Loading is hidden under the same pending-task check used to show it in getChargeBearer.
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGenericItemFailed(message, error);
    }

    @Override
    public void onGenericItemSuccess(Response<ResponseGenericItem> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // The view hears of the result only when a response arrives, its item list is non-empty
        // and the first item belongs to ChargeBearer. Otherwise loading is hidden and nothing else
        // is sent; for example, an empty item list produces neither a success call nor a failure
        // call.
        if (response != null&&response.body().getResult().getGenericItems().size()!=0) {
            // Only the first item is inspected; any later items are passed along inside the body
            // without checks.
            if (response.body().getResult().getGenericItems().get(0).getTableName().equals("ChargeBearer")){
                getViewState().onGetChargeBearerSuccess(response.body());
            }
            }

    }


    /**
     * Submits the transfer with no credential headers, so the only header that can be added is the
     * favourite id.
     */
    public void makeInternationalBankTransferWithoutCredentials(InternationalBankTransferInput input) {
        this.componentTag = input.getComponentTag();
        this.internationalBankTransferExecutionModel = new InternationalBankTransferExecutionModel(this);

        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        // Passed to the model as headerReplacementValues and may be empty when no favourite
        // applies.
        HashMap<String, String> headerReplacementValues = new HashMap<>();

        // ITSAPP-FAVID is added only when the favourite id is non-empty and a favourite draft
        // exists that is not flagged as a draft. For example, id "F1" with no draft object adds
        // nothing.
        if (input.getFavoriteId() != null && !input.getFavoriteId().isEmpty()) {
            if (input.getFavouriteDraft() != null && !input.getFavouriteDraft().isFavouriteDraft()) {
                headerReplacementValues.put("ITSAPP-FAVID", input.getFavoriteId());
            }
        }

        internationalBankTransferExecutionModel.makeInternationalBankTransfer(componentTag, false,
                headerReplacementValues, new RequestInternationalBankTransfer(input));

    }

    /**
     * Builds the same headers and request as makeInternationalBankTransferWithoutCredentials.
     */
    public void makeInternationalBankTransfer(InternationalBankTransferInput input) {
        this.componentTag = input.getComponentTag();
        this.internationalBankTransferExecutionModel = new InternationalBankTransferExecutionModel(this);

        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> headerReplacementValues = new HashMap<>();
        if (input.getFavoriteId() != null && !input.getFavoriteId().isEmpty()) {
            if (input.getFavouriteDraft() != null && !input.getFavouriteDraft().isFavouriteDraft()) {
                headerReplacementValues.put("ITSAPP-FAVID", input.getFavoriteId());
            }
        }

        internationalBankTransferExecutionModel.makeInternationalBankTransfer(componentTag, false,
                headerReplacementValues, new RequestInternationalBankTransfer(input));
    }

    /**
     * Credential headers are added before the favourite check, so one request can carry access
     * code type, token and favourite id together.
     */
    public void makeInternationalBankTransferWithCredentials(InternationalBankTransferInput input) {

        this.componentTag = input.getComponentTag();
        this.internationalBankTransferExecutionModel = new InternationalBankTransferExecutionModel(this);

        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> headerReplacementValues = new HashMap<>();
        // The credential type goes in as given. HashMap accepts null, so a missing type becomes a
        // null header value.
        headerReplacementValues.put("OBLEDOR-ACCESSCODETYPE", input.getCredentialType());

        // The token value is encrypted by SecureTask and trimmed of surrounding whitespace before
        // it becomes the ITSAPP-TOKEN header.
        String encryptedOtp = SecureTask.encryptWithInteractionId(input.getTokenValue()).trim();
        headerReplacementValues.put("ITSAPP-TOKEN", encryptedOtp);

        if (input.getFavoriteId() != null && !input.getFavoriteId().isEmpty()) {
            if (input.getFavouriteDraft() != null && !input.getFavouriteDraft().isFavouriteDraft()) {
                headerReplacementValues.put("ITSAPP-FAVID", input.getFavoriteId());
            }
        }

        internationalBankTransferExecutionModel.makeInternationalBankTransfer(componentTag, false,
                headerReplacementValues, new RequestInternationalBankTransfer(input));
    }

    /**
     * Resubmits the input as a cart entry together with the cart id to edit. No favourite or
     * credential headers are added.
     */
    public void editCart(InternationalBankTransferInput input) {
        this.componentTag = input.getComponentTag();
        this.internationalBankTransferExecutionModel = new InternationalBankTransferExecutionModel(this);

        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> headerReplacementValues = new HashMap<>();
        // Uses the same ITSAPP-CART value as addToCart; the ITSAPP-CARTID header is what tells the
        // two requests apart.
        headerReplacementValues.put("ITSAPP-CART", "2");
        headerReplacementValues.put("ITSAPP-CARTID", input.getEditCartId());

        internationalBankTransferExecutionModel.makeInternationalBankTransfer(componentTag, false,
                headerReplacementValues, new RequestInternationalBankTransfer(input));
    }

    /**
     * Sends the transfer with only the ITSAPP-CART header and without a cart id.
     */
    public void addToCart(InternationalBankTransferInput input) {
        this.componentTag = input.getComponentTag();
        this.internationalBankTransferExecutionModel = new InternationalBankTransferExecutionModel(this);

        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> headerReplacementValues = new HashMap<>();
        headerReplacementValues.put("ITSAPP-CART", "2");

        internationalBankTransferExecutionModel.makeInternationalBankTransfer(componentTag, false,
                headerReplacementValues, new RequestInternationalBankTransfer(input));
    }

    /**
     * Marks the transfer for store-and-forward with the input's operation id and, when set, its
     * date.
     */
    public void addToStoreAndForward(InternationalBankTransferInput input) {
        this.componentTag = input.getComponentTag();
        this.internationalBankTransferExecutionModel = new InternationalBankTransferExecutionModel(this);

        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> headerReplacementValues = new HashMap<>();
        headerReplacementValues.put("ITSAPP-SF", "true");
        headerReplacementValues.put("ITSAPP-OPERID", input.getOperationId());
        // Without a date, ITSAPP-SFDATE is left out entirely rather than sent empty. A date that
        // is set is sent as DateHelper's ISO string.
        if(input.getStoreAndForwardDate() != null) {
            headerReplacementValues.put("ITSAPP-SFDATE", DateHelper.toIsoString(input.getStoreAndForwardDate()));
        }

        internationalBankTransferExecutionModel.makeInternationalBankTransfer(componentTag, false,
                headerReplacementValues, new RequestInternationalBankTransfer(input));
    }

    @Override
    public void onInternationalBankTransferFailed(String message, ErrorObj error) {
        // Both transfer callbacks hide loading under the same check that every submit method uses
        // to show it.
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onInternationalBankTransferFailed(message, error);
    }

    @Override
    public void onInternationalBankTransferSuccess(Response<ResponseInternationalTransfer> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null response reaches the view as null, and Retrofit's body() may also be null when
        // the HTTP call was unsuccessful.
        if (response != null) {
            getViewState().onInternationalBankTransferSuccess(response.body());
        }
        else {
            getViewState().onInternationalBankTransferSuccess(null);
        }
    }

    /**
     * @return HashMap with the following format:
     *  Key ->
     *      Values:
     *      0 - Source account
     *      1 - Destination country
     *      2 - Account to credit
     *      3 - Destination Bank Swift
     *      4 - Formatted amount
     *      5 - Transfer date
     *      6 - Description
     *      7 - Beneficiary name
     */
    public HashMap<String, String> getTransfersHashMap(InternationalBankTransferInput interBankTransferInput) {
        // Keys are the strings "0" to "7"; input fields that are absent are stored as null values.
        HashMap<String, String> interBankTransferHashMap = new HashMap<>();

        // Only the amount is transformed: it is formatted with the input's currency and stored
        // under "4". The other values are copied unchanged.
        String amount = CurrencyFormatter.formatCurrency(interBankTransferInput.getAmount(),
                interBankTransferInput.getCurrency(), true, true);

        interBankTransferHashMap.put("0", interBankTransferInput.getAccountNumber());
        interBankTransferHashMap.put("1", interBankTransferInput.getCountry());
        interBankTransferHashMap.put("2", interBankTransferInput.getDestinAccountNumber());
        interBankTransferHashMap.put("3", interBankTransferInput.getDestinationSwift());
        interBankTransferHashMap.put("4", amount);
        interBankTransferHashMap.put("5", interBankTransferInput.getTransferDate());
        interBankTransferHashMap.put("6", interBankTransferInput.getDescription());
        interBankTransferHashMap.put("7", interBankTransferInput.getBeneficiaryName());

        return interBankTransferHashMap;
    }

    /**
     * @return HashMap with the following format:
     *  Key -> the name of each declared field of the favourite draft
     *  Values -> respective value of each field
     */
    public HashMap<String, String> buildHashMapForTransactionAuthentication(InternationalBankTransferInput interBankTransferInput) {


        // A null favourite draft yields an empty map.
        HashMap<String, String> internationalBankTransferField = new HashMap<>();
        if (interBankTransferInput.getFavouriteDraft() != null) {
            // getDeclaredFields covers the fields declared by the draft's runtime class, including
            // private and static ones but not inherited ones.
            Field[] fields = interBankTransferInput.getFavouriteDraft().getClass().getDeclaredFields();

            for (Field f : fields) {
                // Makes private fields readable; without this step, f.get would throw
                // IllegalAccessException for them.
                f.setAccessible(true);

                Object value = null; //gets the object value
                try {
                    // If reading fails, value stays null and the stack trace is printed, so the
                    // loop moves on to the next field.
                    value = f.get(interBankTransferInput.getFavouriteDraft());
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

                // String.valueOf turns a null value into the text "null", so a field holding null
                // maps to "null" rather than to a null entry. Field names are unique within one
                // class, so no entry is overwritten.
                internationalBankTransferField.put(f.getName(), String.valueOf(value));
            }
        }
        return internationalBankTransferField;

    }

}
