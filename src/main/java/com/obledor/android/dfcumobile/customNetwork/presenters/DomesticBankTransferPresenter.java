/*
 * Drives the domestic bank transfer screen. Each request method records the caller's component tag
 * and builds a new model with this presenter as its listener. It shows loading only when no tasks
 * are pending for that tag, then sends a request whose headers pick the variant: plain, with
 * credentials, cart add or edit, store-and-forward, or a charge-bearer lookup. The model answers
 * through the four listener callbacks, which hide loading under the same pending-task check and
 * pass the body or error to the view state. Two helpers build string maps from the transfer input
 * without sending anything.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.inputs.ExecuteTransferInput;
import com.obledor.android.dfcumobile.customNetwork.models.ExecuteTransferModel;
import com.obledor.android.dfcumobile.customNetwork.models.GenericItemModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestExecuteTransfer;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestGenericItem;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseExecuteTransfer;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem;
import com.obledor.android.dfcumobile.customNetwork.views.DomesticBankTransferView;

import app.security.SecureTask;
import app.util.CurrencyFormatter;
import app.util.DateHelper;

import java.lang.reflect.Field;
import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class DomesticBankTransferPresenter extends BasePresenter<DomesticBankTransferView> implements ExecuteTransferModel.ExecuteTransferListener, GenericItemModel.GenericItemListener {

    private static final String TAG = DomesticBankTransferPresenter.class.getSimpleName();
    public static final int TRANSACTION_ID = 1000034;
    private ExecuteTransferModel executeTransferModel;
    private GenericItemModel genericItemModel;
    /**
     * Shared by every request method and every callback: each request overwrites it, and the
     * callbacks read it for the pending-task check. So only the latest request's tag decides
     * whether loading is hidden.
     */
    private Integer componentTag;

    /**
     * Looks up generic items from the table named "ChargeBearer". It passes null headers and a
     * request with no first argument, and onGenericItemSuccess forwards only a result whose first
     * item comes from that table.
     */
    public void getChargeBearer(int componentTag) {
        this.componentTag = componentTag;
        genericItemModel = new GenericItemModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();
        RequestGenericItem requestGenericItem = new RequestGenericItem(null, "ChargeBearer");
        genericItemModel.getGenericItem(componentTag, false, null, requestGenericItem);
    }

    public void makeDomesticBankTransfer(ExecuteTransferInput executeTransferInput) {
        this.componentTag = executeTransferInput.getComponentTag();
        executeTransferModel = new ExecuteTransferModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();

        // The request body is built from the whole input. The variant is chosen only by the
        // headers added below.
        RequestExecuteTransfer requestExecuteTransfer = new RequestExecuteTransfer(executeTransferInput);

        HashMap<String, String> headers = new HashMap<>();
        // The favourite-id header is added only when all three hold: the id is non-null, the id is
        // non-empty, and a favourite draft exists whose isFavouriteDraft() is false. For example,
        // an id of "" or a null draft sends an empty header map.
        if (executeTransferInput.getFavoriteId() != null && !executeTransferInput.getFavoriteId().isEmpty()) {
            if (executeTransferInput.getFavouriteDraft() != null && !executeTransferInput.getFavouriteDraft().isFavouriteDraft()) {
                headers.put("ITSAPP-FAVID", executeTransferInput.getFavoriteId());
            }
        }

        executeTransferModel.executeTransfer(componentTag, false, headers, requestExecuteTransfer);
    }

    /**
     * Same as makeDomesticBankTransfer, plus two headers: the credential type taken from the
     * input, and the token value.
     */
    public void makeDomesticBankTransferWithCredentials(ExecuteTransferInput executeTransferInput) {
        this.componentTag = executeTransferInput.getComponentTag();
        executeTransferModel = new ExecuteTransferModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();

        RequestExecuteTransfer requestExecuteTransfer = new RequestExecuteTransfer(executeTransferInput);

        HashMap<String, String> headers = new HashMap<>();
        headers.put("OBLEDOR-ACCESSCODETYPE", executeTransferInput.getCredentialType());
        // The token is not sent as given: it goes through SecureTask.encryptWithInteractionId and
        // is trimmed of surrounding whitespace first. A null token value reaches that call
        // unchecked.
        headers.put("ITSAPP-TOKEN", SecureTask.encryptWithInteractionId(executeTransferInput.getTokenValue()).trim());
        if (executeTransferInput.getFavoriteId() != null && !executeTransferInput.getFavoriteId().isEmpty()) {
            if (executeTransferInput.getFavouriteDraft() != null && !executeTransferInput.getFavouriteDraft().isFavouriteDraft()) {
                headers.put("ITSAPP-FAVID", executeTransferInput.getFavoriteId());
            }
        }

        executeTransferModel.executeTransfer(componentTag, false, headers, requestExecuteTransfer);
    }

    /**
     * Builds the same headers and request as makeDomesticBankTransfer, so the favourite-id header
     * is the only possible header.
     */
    public void makeDomesticBankTransferWithoutCredentials(ExecuteTransferInput executeTransferInput) {
        this.componentTag = executeTransferInput.getComponentTag();
        executeTransferModel = new ExecuteTransferModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();

        RequestExecuteTransfer requestExecuteTransfer = new RequestExecuteTransfer(executeTransferInput);

        HashMap<String, String> headers = new HashMap<>();
        if (executeTransferInput.getFavoriteId() != null && !executeTransferInput.getFavoriteId().isEmpty()) {
            if (executeTransferInput.getFavouriteDraft() != null && !executeTransferInput.getFavouriteDraft().isFavouriteDraft()) {
                headers.put("ITSAPP-FAVID", executeTransferInput.getFavoriteId());
            }
        }

        executeTransferModel.executeTransfer(componentTag, false, headers, requestExecuteTransfer);
    }

    /**
     * Sends the transfer with only the cart header set to "2". The favourite-id rule does not
     * apply here.
     */
    public void addToCart(ExecuteTransferInput executeTransferInput) {
        this.componentTag = executeTransferInput.getComponentTag();
        executeTransferModel = new ExecuteTransferModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();

        HashMap<String, String> headers = new HashMap<>();
        headers.put("ITSAPP-CART", "2");

        executeTransferModel.executeTransfer(componentTag, false, headers, new RequestExecuteTransfer(executeTransferInput));
    }

    /**
     * Like addToCart, but also sends the cart id from getEditCartId(), so the request targets an
     * existing cart entry.
     */
    public void editCart(ExecuteTransferInput executeTransferInput) {
        this.componentTag = executeTransferInput.getComponentTag();
        executeTransferModel = new ExecuteTransferModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();

        HashMap<String, String> headers = new HashMap<>();
        headers.put("ITSAPP-CART", "2");
        headers.put("ITSAPP-CARTID", executeTransferInput.getEditCartId());

        executeTransferModel.executeTransfer(componentTag, false, headers, new RequestExecuteTransfer(executeTransferInput));
    }

    /**
     * Marks the request as store-and-forward and always sends the operation id header.
     */
    public void addToStoreAndForward(ExecuteTransferInput executeTransferInput) {
        this.componentTag = executeTransferInput.getComponentTag();
        executeTransferModel = new ExecuteTransferModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();

        HashMap<String, String> headers = new HashMap<>();
        headers.put("ITSAPP-SF", "true");
        headers.put("ITSAPP-OPERID", executeTransferInput.getOperationId());

        // The date header is left out when no date is set; otherwise the date is sent in
        // DateHelper's ISO string form.
        if (executeTransferInput.getStoreAndForwardDate() != null) {
            headers.put("ITSAPP-SFDATE", DateHelper.toIsoString(executeTransferInput.getStoreAndForwardDate()));
        }

        RequestExecuteTransfer requestExecuteTransfer = new RequestExecuteTransfer(executeTransferInput);

        executeTransferModel.executeTransfer(componentTag, false, headers, requestExecuteTransfer);
    }

    /**
     * Returns a map with one entry per field declared directly on the favourite draft's class,
     * keyed by field name; inherited fields are not included. The map is empty when there is no
     * draft. Each field is made accessible first so that private fields can be read.
     */
    public HashMap<String, String> buildHashMapForTransactionAuthentication(ExecuteTransferInput executeTransferInput) {
        HashMap<String, String> parameters = new HashMap<>();
        if (executeTransferInput.getFavouriteDraft() != null) {
            Field[] attributes = executeTransferInput.getFavouriteDraft().getClass().getDeclaredFields();
            for (Field attribute : attributes) {
                attribute.setAccessible(true);
                Object value = null;
                try {
                    value = attribute.get(executeTransferInput.getFavouriteDraft());
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                // A failed read leaves value null, and String.valueOf(null) stores the text
                // "null". A field that really holds null gives the same text.
                parameters.put(attribute.getName(), String.valueOf(value));
            }
        }
        return parameters;
    }

    /**
     * Maps the keys "1" to "5" to, in order: source account, amount, currency, destination account
     * and transfer type description. The amount is first formatted by CurrencyFormatter using the
     * input's own currency.
     */
    public HashMap<String, String> getTransfersHashMap(ExecuteTransferInput executeTransferInput) {
        HashMap<String, String> parameters = new HashMap<>();
        String amount = CurrencyFormatter.formatDecimal(executeTransferInput.getAmount(), executeTransferInput.getCurrency());

        parameters.put("1", executeTransferInput.getAccountNumber());
        parameters.put("2", amount);
        parameters.put("3", executeTransferInput.getCurrency());
        parameters.put("4", executeTransferInput.getDestinAccountNumber());
        parameters.put("5", executeTransferInput.getTransferTypeDescription());

        return parameters;
    }

    @Override
    public void onExecuteTransferSuccess(Response<ResponseExecuteTransfer> response) {
        // Loading is hidden before the result reaches the view. It stays visible if other tasks
        // for the tag are still pending.
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();

        // A null response becomes a null body for the view, so the view's success handler must
        // accept null.
        if (response != null)
            getViewState().onDomesticBankTransferSuccess(response.body());
        else
            getViewState().onDomesticBankTransferSuccess(null);
    }

    @Override
    public void onExecuteTransferFailed(String message, ErrorObj e) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();

        getViewState().onDomesticBankTransferFailed(message, e);
    }

    @Override
    public void onGenericItemSuccess(Response<ResponseGenericItem> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();

        // Nothing reaches the view when the response is null, when the item list is empty, or when
        // the first item's table is not "ChargeBearer". In those cases the callback only clears
        // loading.
        if (response != null && response.body().getResult().getGenericItems().size() != 0) {
            if (response.body().getResult().getGenericItems().get(0).getTableName().equals("ChargeBearer")) {
                getViewState().onGetChargeBearerSuccess(response.body());
            }
        }
    }

    @Override
    public void onGenericItemFailed(String message, ErrorObj e) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();

        getViewState().onGenericItemFailed(message, e);
    }
}
