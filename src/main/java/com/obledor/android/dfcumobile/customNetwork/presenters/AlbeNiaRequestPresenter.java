/*
 * Submits AlbeNia requests and can also fetch the AlbeNia parameters item. Each request entry
 * point stores the input's component tag, replaces the request model, shows the loading indicator
 * unless the tag already has pending work, and calls the same model method with headers for its
 * case: none, credentials with an optional favourite, cart add or edit, or store-and-forward. The
 * parameters fetch uses a separate generic-item model but writes to the same tag field. As a
 * result, every callback, whether for a request or a generic item, checks the tag of whichever
 * call ran last before hiding the indicator. Two helpers build string maps from the input without
 * sending anything.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.inputs.AlbeNiaRequestInput;
import com.obledor.android.dfcumobile.customNetwork.models.GenericItemModel;
import com.obledor.android.dfcumobile.customNetwork.models.AlbeNiaRequestModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestGenericItem;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestAlbeNiaRequest;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseAlbeNiaRequest;
import com.obledor.android.dfcumobile.customNetwork.views.AlbeNiaRequestView;

import app.security.SecureTask;
import app.util.DateHelper;

import java.lang.reflect.Field;
import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

/**
 * Sends AlbeNia requests and also loads AlbeNia parameters. All entry points call the same model
 * method and differ only in headers: none, credentials, favourite, cart or store-and-forward.
 */
@InjectViewState
public class AlbeNiaRequestPresenter extends BasePresenter<AlbeNiaRequestView>
        implements AlbeNiaRequestModel.AlbeNiaRequestListener, GenericItemModel.GenericItemListener {
    private static final String TAG = "AlbeNiaRequestPresenter";
    private AlbeNiaRequestModel albeNiaRequestModel;
    /**
     * Shared by the request entry points, getAlbeniaParams and all four callbacks. Only the last
     * value written is kept.
     */
    private Integer componentTag;

    public static final int TRANSACTION_ID = 1000060;
    /**
     * Created again on each getAlbeniaParams call, with this presenter as its listener.
     */
    private GenericItemModel genericItemModel;

    /**
     * Passes null headers, which is the plain request with no credential, cart or scheduling
     * headers.
     */
    public void makeAlbeNiaRequest(AlbeNiaRequestInput input) {
        this.albeNiaRequestModel = new AlbeNiaRequestModel(this);
        this.componentTag = input.getComponentTag();

        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();

        albeNiaRequestModel.makeAlbeNiaRequest(componentTag, false, null, new RequestAlbeNiaRequest(input));
    }

    public void makeAlbeNiaRequestWithCredentials(AlbeNiaRequestInput input) {
        componentTag = input.getComponentTag();
        albeNiaRequestModel = new AlbeNiaRequestModel(this);

        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();

        HashMap<String, String> headers = new HashMap<>();
        headers.put("OBLEDOR-ACCESSCODETYPE", input.getCredentialType()); // Credential Type
        // The token is encrypted with SecureTask, then trimmed of surrounding whitespace, and sent
        // next to the credential type header.
        headers.put("ITSAPP-TOKEN", SecureTask.encryptWithInteractionId(input.getTokenValue()).trim());

        // The favourite id header is sent only for a non-empty id together with a non-null draft
        // whose isFavouriteDraft() returns false. For example, id "7" with a draft flagged as a
        // favourite draft sends no header.
        if (input.getFavoriteId() != null && !input.getFavoriteId().isEmpty())
            if (input.getFavouriteDraft() != null && !input.getFavouriteDraft().isFavouriteDraft())
                headers.put("ITSAPP-FAVID", input.getFavoriteId());

        this.albeNiaRequestModel.makeAlbeNiaRequest(componentTag, false, headers, new RequestAlbeNiaRequest(input));
    }


    /**
     * The header map may be empty here. It gets the favourite id only under the same rule as the
     * credentials path.
     */
    public void makeAlbeNiaRequestWithoutCredentials(AlbeNiaRequestInput input) {
        componentTag = input.getComponentTag();
        albeNiaRequestModel = new AlbeNiaRequestModel(this);

        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();

        HashMap<String, String> headers = new HashMap<>();
        if (input.getFavoriteId() != null && !input.getFavoriteId().isEmpty())
            if (input.getFavouriteDraft() != null && !input.getFavouriteDraft().isFavouriteDraft())
                headers.put("ITSAPP-FAVID", input.getFavoriteId());

        this.albeNiaRequestModel.makeAlbeNiaRequest(componentTag, false, headers, new RequestAlbeNiaRequest(input));
    }

    /**
     * The cart header alone tells the model call to store the request in the cart.
     */
    public void addToCart(AlbeNiaRequestInput input) {
        this.componentTag = input.getComponentTag();
        this.albeNiaRequestModel = new AlbeNiaRequestModel(this);

        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();

        HashMap<String, String> headers = new HashMap<>();
        headers.put("ITSAPP-CART", "2");

        this.albeNiaRequestModel.makeAlbeNiaRequest(componentTag, false, headers, new RequestAlbeNiaRequest(input));
    }

    /**
     * Uses the same cart header as addToCart and adds the id of the cart entry to edit. That id is
     * sent even if it is null.
     */
    public void editCart(AlbeNiaRequestInput input) {
        this.componentTag = input.getComponentTag();
        this.albeNiaRequestModel = new AlbeNiaRequestModel(this);

        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();

        HashMap<String, String> headers = new HashMap<>();
        headers.put("ITSAPP-CART", "2");
        headers.put("ITSAPP-CARTID", input.getEditCartId());

        this.albeNiaRequestModel.makeAlbeNiaRequest(componentTag, false, headers, new RequestAlbeNiaRequest(input));
    }

    public void addToStoreAndForward(AlbeNiaRequestInput input) {
        this.componentTag = input.getComponentTag();
        this.albeNiaRequestModel = new AlbeNiaRequestModel(this);

        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();

        // The store-and-forward flag and operation id are always set. The date header is added, in
        // ISO form, only when a date is present.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("ITSAPP-SF", "true");
        headers.put("ITSAPP-OPERID", input.getOperationId());
        if (input.getStoreAndForwardDate() != null) {
            headers.put("ITSAPP-SFDATE", DateHelper.toIsoString(input.getStoreAndForwardDate()));
        }

        this.albeNiaRequestModel.makeAlbeNiaRequest(componentTag, false, headers, new RequestAlbeNiaRequest(input));
    }

    /**
     * Puts the loan amount under "1" and the account id under "2". This is a local map only.
     */
    public HashMap<String, String> getTransfersHashMap(AlbeNiaRequestInput input) {
        HashMap transactionParams = new HashMap<>();
        transactionParams.put("1", input.getLoanAmount());
        transactionParams.put("2", input.getAccountID());

        return transactionParams;
    }

    /**
     * Reflects over the fields declared directly on the favourite draft's class and maps each
     * field name to its value as text. Inherited fields are not included, and a null draft gives
     * an empty map.
     */
    public HashMap<String, String> buildHashMapForTransactionAuthentication(AlbeNiaRequestInput input) {
        HashMap<String, String> params = new HashMap<>();

        if (input.getFavouriteDraft() != null) {
            Class<?> selfObject = input.getFavouriteDraft().getClass();
            Field[] fields = selfObject.getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                Object value = null;
                try {
                    value = field.get(input.getFavouriteDraft());
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                // Null values and fields whose read threw are stored as the text "null" and are
                // not left out.
                params.put(field.getName(), String.valueOf(value));
            }
        }

        return params;
    }

    /**
     * Fetches the "AlbeniaParameters" generic item. It shares the componentTag field with the
     * request calls, so a later call of either kind changes the tag that every callback checks.
     */
    public void getAlbeniaParams(Integer componentTag) {
        this.componentTag = componentTag;
        genericItemModel = new GenericItemModel(this);

        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();

        // Asks for the generic item by the key "AlbeniaParameters", with null as the first
        // constructor argument.
        RequestGenericItem requestGenericItem = new RequestGenericItem(null, "AlbeniaParameters");

        genericItemModel.getGenericItem(componentTag, false, null, requestGenericItem);
    }

    @Override
    public void onAlbeNiaRequestFailed(String message, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();

        getViewState().onAlbeNiaRequestFailed(message, error);
    }

    @Override
    public void onAlbeNiaRequestSuccess(Response<ResponseAlbeNiaRequest> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();

        // A null response gives the view a null body. Otherwise it gets response.body(), which may
        // be null for an unsuccessful status.
        if (response != null)
            getViewState().onAlbeNiaRequestSuccess(response.body());
        else
            getViewState().onAlbeNiaRequestSuccess(null);
    }

    @Override
    public void onGenericItemFailed(String message, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();

        getViewState().onGenericItemFailed(message, error);
    }

    @Override
    public void onGenericItemSuccess(Response<ResponseGenericItem> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();

        // The view is told only when the body exists and holds at least one generic item. An empty
        // list or a null body hides the indicator and sends nothing, not even a failure.
        if (response != null && response.body() != null && response.body().getResult().getGenericItems().size() != 0) {
            getViewState().onGetAlbeniaParams(response.body());
        }
    }
}
