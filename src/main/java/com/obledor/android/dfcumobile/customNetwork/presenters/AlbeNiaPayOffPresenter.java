/*
 * Submits an AlbeNia pay-off in one of several ways, and each way ends in the same model call with
 * the same request body. Each entry point stores the input's component tag, replaces the model,
 * shows the loading indicator if the tag has no pending tasks, and builds headers for its case:
 * none, credentials with an optional favourite, cart add or edit, or store-and-forward. Both
 * callbacks read the shared tag, so the most recent entry point decides when the indicator is
 * hidden. Two helpers turn the input into string maps: one for transfer parameters and one for
 * fields reflected from the favourite draft.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.inputs.AlbeNiaPayOffInput;
import com.obledor.android.dfcumobile.customNetwork.models.AlbeNiaPayOffModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestAlbeNiaPayOff;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseAlbeNiaPayOff;
import com.obledor.android.dfcumobile.customNetwork.views.AlbeNiaPayOffView;

import app.security.SecureTask;
import app.util.DateHelper;

import java.lang.reflect.Field;
import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

/**
 * Sends AlbeNia pay-off requests through one model call. The entry points differ only in the
 * headers they pass: none, credentials, favourite, cart or store-and-forward.
 */
@InjectViewState
public class AlbeNiaPayOffPresenter extends BasePresenter<AlbeNiaPayOffView>
        implements AlbeNiaPayOffModel.AlbeNiaPayOffListener{
    public static final String TAG = "AlbeNiaPayOffPresenter";
    public static final int TRANSACTION_ID = 1000061;
    private AlbeNiaPayOffModel albeNiaPayOffModel;
    /**
     * Set by every entry point. Both callbacks read it, so a later submission replaces the tag an
     * earlier one is waiting on.
     */
    private Integer componentTag;

    /**
     * Passes null instead of a header map, so the request carries none of the extra headers the
     * other entry points add.
     */
    public void makeAlbeNiaPayOff(AlbeNiaPayOffInput input) {
        this.albeNiaPayOffModel = new AlbeNiaPayOffModel(this);
        this.componentTag = input.getComponentTag();

        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();

        albeNiaPayOffModel.makeAlbeNiaPayOff(componentTag, false, null, new RequestAlbeNiaPayOff(input));
    }

    public void makeAlbeNiaPayOffWithCredentials(AlbeNiaPayOffInput input) {
        componentTag = input.getComponentTag();
        albeNiaPayOffModel = new AlbeNiaPayOffModel(this);

        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();

        HashMap<String, String> headers = new HashMap<>();
        headers.put("OBLEDOR-ACCESSCODETYPE", input.getCredentialType()); // Credential Type
        // The token value is encrypted through SecureTask and then trimmed of leading and trailing
        // whitespace before it is sent as a header.
        headers.put("ITSAPP-TOKEN", SecureTask.encryptWithInteractionId(input.getTokenValue()).trim());

        // The favourite id is added only if it is non-null and non-empty and a favourite draft
        // exists whose isFavouriteDraft() is false. For example, an id of "" or a null draft sends
        // no favourite header.
        if (input.getFavoriteId() != null && !input.getFavoriteId().isEmpty())
            if (input.getFavouriteDraft() != null && !input.getFavouriteDraft().isFavouriteDraft())
                headers.put("ITSAPP-FAVID", input.getFavoriteId());

        this.albeNiaPayOffModel.makeAlbeNiaPayOff(componentTag, false, headers, new RequestAlbeNiaPayOff(input));
    }


    /**
     * Sends a header map even if it is empty. It holds only the favourite id, under the same rule
     * as the credentials path.
     */
    public void makeAlbeNiaPayOffWithoutCredentials(AlbeNiaPayOffInput input) {
        componentTag = input.getComponentTag();
        albeNiaPayOffModel = new AlbeNiaPayOffModel(this);

        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();

        HashMap<String, String> headers = new HashMap<>();
        if (input.getFavoriteId() != null && !input.getFavoriteId().isEmpty())
            if (input.getFavouriteDraft() != null && !input.getFavouriteDraft().isFavouriteDraft())
                headers.put("ITSAPP-FAVID", input.getFavoriteId());

        this.albeNiaPayOffModel.makeAlbeNiaPayOff(componentTag, false, headers, new RequestAlbeNiaPayOff(input));
    }

    /**
     * Marks the request with the cart header so it goes to the cart instead of being executed.
     */
    public void addToCart(AlbeNiaPayOffInput input) {
        this.componentTag = input.getComponentTag();
        this.albeNiaPayOffModel = new AlbeNiaPayOffModel(this);

        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();

        HashMap<String, String> headers = new HashMap<>();
        headers.put("ITSAPP-CART", "2");

        this.albeNiaPayOffModel.makeAlbeNiaPayOff(componentTag, false, headers, new RequestAlbeNiaPayOff(input));
    }

    /**
     * Sends the same cart header as addToCart and adds the id of the cart entry being edited.
     */
    public void editCart(AlbeNiaPayOffInput input) {
        this.componentTag = input.getComponentTag();
        this.albeNiaPayOffModel = new AlbeNiaPayOffModel(this);

        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();

        HashMap<String, String> headers = new HashMap<>();
        headers.put("ITSAPP-CART", "2");
        headers.put("ITSAPP-CARTID", input.getEditCartId());

        this.albeNiaPayOffModel.makeAlbeNiaPayOff(componentTag, false, headers, new RequestAlbeNiaPayOff(input));
    }

    /**
     * Builds a map with the loan amount under key "1" and the account id under key "2". No request
     * is sent.
     */
    public HashMap<String, String> getTransfersHashMap(AlbeNiaPayOffInput input) {
        HashMap transactionParams = new HashMap<>();
        transactionParams.put("1", input.getLoanAmount());
        transactionParams.put("2", input.getAccountID());

        return transactionParams;
    }

    public void addToStoreAndForward(AlbeNiaPayOffInput input) {
        this.componentTag = input.getComponentTag();
        this.albeNiaPayOffModel = new AlbeNiaPayOffModel(this);

        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();

        // The store-and-forward flag and operation id are always sent. The scheduled date is added
        // as an ISO string only when the input has one.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("ITSAPP-SF", "true");
        headers.put("ITSAPP-OPERID", input.getOperationId());
        if (input.getStoreAndForwardDate() != null) {
            headers.put("ITSAPP-SFDATE", DateHelper.toIsoString(input.getStoreAndForwardDate()));
        }

        this.albeNiaPayOffModel.makeAlbeNiaPayOff(componentTag, false, headers, new RequestAlbeNiaPayOff(input));
    }

    /**
     * Copies every field declared on the favourite draft's own class, but not inherited fields,
     * into a map keyed by field name. A null draft gives an empty map.
     */
    public HashMap<String, String> buildHashMapForTransactionAuthentication(AlbeNiaPayOffInput input) {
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
                // String.valueOf turns a null value, or a value whose read failed and was only
                // logged, into the text "null" instead of skipping the field.
                params.put(field.getName(), String.valueOf(value));
            }
        }

        return params;
    }

    @Override
    public void onAlbeNiaPayOffFailed(String message, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onAlbeNiaPayOffFailed(message, error);
    }

    @Override
    public void onAlbeNiaPayOffSuccess(Response<ResponseAlbeNiaPayOff> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();

        // A null response sends a null body to the view. Otherwise the view gets response.body().
        if (response != null)
            getViewState().onAlbeNiaPayOffSuccess(response.body());
        else
            getViewState().onAlbeNiaPayOffSuccess(null);
    }
}
