/*
 * Starts transfer requests for several flows (plain, with or without credentials, cart add or
 * edit, store-and-forward) and passes their outcome to the view. Each entry point stores the
 * input's component tag and builds a fresh execution model with this presenter as listener. It
 * then shows loading unless tasks are pending for that tag, assembles the headers for its flow and
 * sends a RequestDfcuTransfer built from the input. The model calls back onDfcuTransferSuccess or
 * onDfcuTransferFailed, which hide loading under the same pending-task check and forward the
 * result. Two helpers build string maps from the input for display or authentication.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import app.security.SecureTask;
import app.util.CurrencyFormatter;
import app.util.DateHelper;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.inputs.DfcuTransferInput;
import com.obledor.android.dfcumobile.customNetwork.models.DfcuTransferExecutionModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestDfcuTransfer;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseDfcuTransfer;
import com.obledor.android.dfcumobile.customNetwork.views.DfcuTransferView;

import java.lang.reflect.Field;
import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

/**
 * Moxy supplies the view state object that getViewState() returns.
 */
@InjectViewState
public class DfcuTransferPresenter extends BasePresenter<DfcuTransferView> implements DfcuTransferExecutionModel.DfcuTransferExecutionModelListener {

    private static final String TAG = "DfcuTransferPresenter";

    public static final int TRANSACTION_ID = 1000027;
    private DfcuTransferExecutionModel dfcuTransferExecutionModel;
    /**
     * Every entry point overwrites this tag and both callbacks read it, so a callback checks
     * pending tasks for whichever tag was stored last.
     */
    private Integer componentTag;

    public DfcuTransferPresenter() {
    }


    /**
     * Sends the transfer without credential headers; only the favourite id header may be added.
     */
    public void makeDfcuTransfer(DfcuTransferInput dfcuTransferInput) {

        this.componentTag = dfcuTransferInput.getComponentTag();
        dfcuTransferExecutionModel = new DfcuTransferExecutionModel(this);

        // Loading is shown only when existPendingTasks reports nothing pending for this tag; the
        // callbacks apply the same check before hiding it.
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> headers = new HashMap<>();

        // The favourite id is sent only when it is non-empty and a draft exists that is not
        // flagged as a favourite draft; for example, id "7" with a null draft sends no header.
        if (dfcuTransferInput.getFavoriteId() != null && !dfcuTransferInput.getFavoriteId().isEmpty() && dfcuTransferInput.getFavouriteDraft() != null && !dfcuTransferInput.getFavouriteDraft().isFavouriteDraft()) {
            headers.put("ITSAPP-FAVID", dfcuTransferInput.getFavoriteId());
        }

        dfcuTransferExecutionModel.makeDfcuTransfer(componentTag, false, headers, new RequestDfcuTransfer(dfcuTransferInput));
    }

    /**
     * Copies each field declared directly on the draft's class, but not inherited fields, into a
     * name-to-string map; a null draft gives an empty map. Null field values and fields whose read
     * fails both become the string "null" through String.valueOf.
     */
    public HashMap<String, String> buildHashMapForTransactionAuthentication(DfcuTransferInput dfcuTransferInput) {
        HashMap<String, String> transferHashMap = new HashMap<>();

        if (dfcuTransferInput.getFavouriteDraft() != null) {

            for (Field f : dfcuTransferInput.getFavouriteDraft().getClass().getDeclaredFields()) {
                f.setAccessible(true);
                Object value = null;
                try {
                    value = f.get(dfcuTransferInput.getFavouriteDraft());
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                transferHashMap.put(f.getName(), String.valueOf(value));
            }
        }
        return transferHashMap;
    }


    /**
     * Follows the same flow as makeDfcuTransfer plus two credential headers: the credential type
     * as given, and the token value encrypted by SecureTask and then trimmed.
     */
    public void makeDfcuTransferWithCredentials(DfcuTransferInput dfcuTransferInput) {
        this.componentTag = dfcuTransferInput.getComponentTag();
        dfcuTransferExecutionModel = new DfcuTransferExecutionModel(this);

        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> headers = new HashMap<>();
        headers.put("OBLEDOR-ACCESSCODETYPE", dfcuTransferInput.getCredentialType());
        headers.put("ITSAPP-TOKEN", SecureTask.encryptWithInteractionId(dfcuTransferInput.getTokenValue()).trim());

        if (dfcuTransferInput.getFavoriteId() != null && !dfcuTransferInput.getFavoriteId().isEmpty() && dfcuTransferInput.getFavouriteDraft() != null && !dfcuTransferInput.getFavouriteDraft().isFavouriteDraft()) {
            headers.put("ITSAPP-FAVID", dfcuTransferInput.getFavoriteId());
        }

        dfcuTransferExecutionModel.makeDfcuTransfer(componentTag, false, headers, new RequestDfcuTransfer(dfcuTransferInput));
    }

    /**
     * Without token credentials
     */
    public void makeDfcuTransferWithoutCredentials(DfcuTransferInput dfcuTransferInput) {

        this.componentTag = dfcuTransferInput.getComponentTag();
        dfcuTransferExecutionModel = new DfcuTransferExecutionModel(this);

        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> headers = new HashMap<>();

        if (dfcuTransferInput.getFavoriteId() != null && !dfcuTransferInput.getFavoriteId().isEmpty() && dfcuTransferInput.getFavouriteDraft() != null && !dfcuTransferInput.getFavouriteDraft().isFavouriteDraft()) {
            headers.put("ITSAPP-FAVID", dfcuTransferInput.getFavoriteId());
        }

        dfcuTransferExecutionModel.makeDfcuTransfer(componentTag, false, headers, new RequestDfcuTransfer(dfcuTransferInput));
    }

    public void addToCart(DfcuTransferInput dfcuTransferInput) {
        componentTag = dfcuTransferInput.getComponentTag();
        dfcuTransferExecutionModel = new DfcuTransferExecutionModel(this);

        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> customHeader = new HashMap<>();
        // Cart flows send no favourite or credential headers; editCart uses the same ITSAPP-CART
        // value.
        customHeader.put("ITSAPP-CART", "2");
        dfcuTransferExecutionModel.makeDfcuTransfer(componentTag, false, customHeader, new RequestDfcuTransfer(dfcuTransferInput));
    }

    public void editCart(DfcuTransferInput dfcuTransferInput) {
        componentTag = dfcuTransferInput.getComponentTag();
        dfcuTransferExecutionModel = new DfcuTransferExecutionModel(this);

        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> customHeader = new HashMap<>();
        customHeader.put("ITSAPP-CART", "2");
        // Editing differs from adding only by this cart id header taken from the input.
        customHeader.put("ITSAPP-CARTID", dfcuTransferInput.getEditCartId());
        dfcuTransferExecutionModel.makeDfcuTransfer(componentTag, false, customHeader, new RequestDfcuTransfer(dfcuTransferInput));
    }

    public void addToStoreAndForward(DfcuTransferInput dfcuTransferInput) {
        componentTag = dfcuTransferInput.getComponentTag();
        dfcuTransferExecutionModel = new DfcuTransferExecutionModel(this);

        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> customHeader = new HashMap<>();
        // Marks the request as store-and-forward with the operation id; the date header is added
        // only when a date is set, in DateHelper's ISO format.
        customHeader.put("ITSAPP-SF", "true");
        customHeader.put("ITSAPP-OPERID", dfcuTransferInput.getOperationId());
        if (dfcuTransferInput.getStoreAndForwardDate() != null) {
            customHeader.put("ITSAPP-SFDATE", DateHelper.toIsoString(dfcuTransferInput.getStoreAndForwardDate()));
        }
        dfcuTransferExecutionModel.makeDfcuTransfer(componentTag, false, customHeader, new RequestDfcuTransfer(dfcuTransferInput));
    }

    /**
     * Builds a display map keyed "1" to "5": source account, amount formatted by CurrencyFormatter
     * in the input's currency, currency code, destination account and description. Values are put
     * as they are, so null input fields map to null.
     */
    public HashMap<String, String> getTransfersHashMap(DfcuTransferInput dfcuTransferInput) {

        HashMap<String, String> formParamsList = new HashMap<>();
        String displayAmount = CurrencyFormatter.formatCurrency(dfcuTransferInput.getAmount(), dfcuTransferInput.getCurrency(), true, true);

        formParamsList.put("1", dfcuTransferInput.getAccountNumber());
        formParamsList.put("2", displayAmount);
        formParamsList.put("3", dfcuTransferInput.getCurrency());
        formParamsList.put("4", dfcuTransferInput.getDestinationAccountNumber());
        formParamsList.put("5", dfcuTransferInput.getDescription());

        return formParamsList;
    }

    @Override
    public void onDfcuTransferFailed(String message, ErrorObj error) {
        // Hides loading only when nothing is pending for the stored tag, then always forwards the
        // message and error.
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onDfcuTransferFailed(message, error);
    }

    @Override
    public void onDfcuTransferSuccess(Response<ResponseDfcuTransfer> responseExecuteTransactionResponse) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null response forwards null; otherwise the Retrofit body is passed, which is itself
        // null for a non-2xx response.
        if (responseExecuteTransactionResponse != null) {
            getViewState().onDfcuTransferSuccess(responseExecuteTransactionResponse.body());
        } else {
            getViewState().onDfcuTransferSuccess(null);
        }
    }

}
