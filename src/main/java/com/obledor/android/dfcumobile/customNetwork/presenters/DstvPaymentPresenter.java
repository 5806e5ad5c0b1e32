/*
 * Turns a DstvPaymentInput into a DSTV payment request and passes the model's result back to the
 * view. Each request method records the input's component tag and creates a fresh DstvPaymentModel
 * with this presenter as its listener. It shows loading if BaseServiceActivity reports no pending
 * tasks for that tag. It then calls makeDstvPayment with extra headers that pick the variant:
 * plain, cart edit, cart add, store-and-forward, or with or without credentials. The model answers
 * through onDstvPaymentFailed or onDstvPaymentSuccess, which hide loading under the same
 * pending-task check and forward the outcome to the view; two helpers only build maps from the
 * input and send nothing.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.inputs.DstvPaymentInput;
import com.obledor.android.dfcumobile.customNetwork.models.DstvPaymentModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestDstvPayment;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseDstvPayment;
import com.obledor.android.dfcumobile.customNetwork.views.DstvPaymentView;

import app.security.SecureTask;
import app.util.DateHelper;

import java.lang.reflect.Field;
import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class DstvPaymentPresenter extends BasePresenter<DstvPaymentView> implements DstvPaymentModel.DstvPaymentListener {

	private static final String TAG = DstvPaymentPresenter.class.getSimpleName();
    /**
     * Every request method sets this and both callbacks read it. If a second request starts before
     * the first answers, the callbacks check pending tasks against the newer tag.
     */
    private Integer componentTag;
    public static final int TRANSACTION_ID = 1000004;
    /**
     * Each request replaces this with a new instance, so the field only holds the model of the
     * latest call.
     */
    private DstvPaymentModel dstvPaymentModel;


    public DstvPaymentPresenter() {
	}

    public void getDstvPayment(DstvPaymentInput input) {
    	dstvPaymentModel = new DstvPaymentModel(this);
        componentTag = input.getComponentTag();
        // Loading is shown only when nothing is already pending for this tag, so a request that
        // joins work already in flight leaves the current indicator alone.
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // The plain payment passes no extra headers.
        dstvPaymentModel.makeDstvPayment(componentTag, false, null, new RequestDstvPayment(input));

    }


	public void editCart(DstvPaymentInput input) {
        componentTag = input.getComponentTag();
        dstvPaymentModel = new DstvPaymentModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        // A cart edit sends ITSAPP-CART as "2" plus ITSAPP-CARTID with the input's cart id.
        // addToCart below sends the same flag without an id.
        HashMap<String, String> customHeaders = new HashMap<>();
        customHeaders.put("ITSAPP-CART", "2");
        customHeaders.put("ITSAPP-CARTID", input.getEditCartId());

        dstvPaymentModel.makeDstvPayment(componentTag, false, customHeaders, new RequestDstvPayment(input));
	}


	public void addToCart(DstvPaymentInput input) {
        componentTag = input.getComponentTag();
        dstvPaymentModel = new DstvPaymentModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> customHeaders = new HashMap<>();
        customHeaders.put("ITSAPP-CART", "2");

        dstvPaymentModel.makeDstvPayment(componentTag, false, customHeaders, new RequestDstvPayment(input));
	}


    public void addToStoreAndForward(DstvPaymentInput input) {
        componentTag = input.getComponentTag();
        dstvPaymentModel = new DstvPaymentModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        // Store-and-forward sets ITSAPP-SF to "true" and ITSAPP-OPERID. ITSAPP-SFDATE is added
        // only when the input has a date, formatted by DateHelper.toIsoString, so a null date
        // leaves the header out.
        HashMap<String, String> customHeaders = new HashMap<>();
        customHeaders.put("ITSAPP-SF", "true");
        customHeaders.put("ITSAPP-OPERID", input.getOperationId());
        if (input.getStoreAndForwardDate() != null) {
            customHeaders.put("ITSAPP-SFDATE", DateHelper.toIsoString(input.getStoreAndForwardDate()));
        }

        dstvPaymentModel.makeDstvPayment(componentTag, false, customHeaders, new RequestDstvPayment(input));
    }


	public void makeDstvPaymentWithoutCredentials(DstvPaymentInput input) {
        componentTag = input.getComponentTag();
        dstvPaymentModel = new DstvPaymentModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        HashMap<String, String> customHeaders = new HashMap<>();
        // ITSAPP-FAVID is sent only for a non-empty favourite id with a draft present and not
        // flagged as a draft. For example, id "abc" with a null draft, or with isFavouriteDraft
        // true, leaves the map empty.
        if (input.getFavoriteId() != null && !input.getFavoriteId().isEmpty() && input.getFavouriteDraft() != null && !input.getFavouriteDraft().isFavouriteDraft())
            customHeaders.put("ITSAPP-FAVID", input.getFavoriteId());
        dstvPaymentModel.makeDstvPayment(componentTag, false, customHeaders, new RequestDstvPayment(input));
	}


	/**
	 * Builds the parameter map from five input values without sending anything. A getter that
	 * returns null puts a null value under its key, which HashMap allows.
	 */
	public HashMap<String, String> getTransfersHashMap(DstvPaymentInput input) {
		// keys are numeric parameter ids
		HashMap dstvPaymentParamIds = new HashMap<>();
        dstvPaymentParamIds.put("2", input.getCustomerAccountNumber());
        dstvPaymentParamIds.put("3", input.getDeviceIdentifier());
        dstvPaymentParamIds.put("4", input.getBusinessUnitName());
        dstvPaymentParamIds.put("6", input.getCustomerLastName());
        dstvPaymentParamIds.put("7", input.getCustomerNumber());
        return dstvPaymentParamIds;
	}


    public void makeDstvPaymentWitCredentials(DstvPaymentInput input) {
        componentTag = input.getComponentTag();
        dstvPaymentModel = new DstvPaymentModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        HashMap<String, String> customHeaders = new HashMap<>();
        // The credential type and the token travel as headers. The token is encrypted by
        // SecureTask.encryptWithInteractionId and trimmed of surrounding whitespace before it is
        // sent.
        customHeaders.put("OBLEDOR-ACCESSCODETYPE", input.getCredentialType());
        customHeaders.put("ITSAPP-TOKEN", SecureTask.encryptWithInteractionId(input.getTokenValue()).trim());
        // Same favourite-id rule as the request without credentials.
        if (input.getFavoriteId() != null && !input.getFavoriteId().isEmpty() && input.getFavouriteDraft() != null && !input.getFavouriteDraft().isFavouriteDraft())
            customHeaders.put("ITSAPP-FAVID", input.getFavoriteId());
        dstvPaymentModel.makeDstvPayment(componentTag, false, customHeaders, new RequestDstvPayment(input));
    }

    //region DstvPayment Listener
    @Override
    public void onDstvPaymentFailed(String msg, ErrorObj error) {
        // Loading is hidden only once no task remains pending for the stored tag, but the view
        // gets the failure either way.
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onDstvPaymentFailed(msg, error);
	}

    @Override
    public void onDstvPaymentSuccess(Response<ResponseDstvPayment> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null Response still reaches the view as a null body, just like a response whose body
        // is null, so the view must handle null.
        if (response != null) {
            getViewState().onDstvPaymentSuccess(response.body());
        } else {
            getViewState().onDstvPaymentSuccess(null);
        }
    }
    //endregion DstvPayment Listener
    
    public HashMap<String,String > buildHashMapForTransactionAuthentication(DstvPaymentInput input){
        HashMap<String,String > fieldValues = new HashMap<>();
        if (input.getFavouriteDraft() == null)
            return fieldValues;
        // getDeclaredFields returns only fields declared on the draft's own class, static ones
        // included, and none inherited from superclasses.
        Field[] fields = input.getFavouriteDraft().getClass().getDeclaredFields();
        for(Field field : fields){
            // read each declared field of the draft by reflection
            field.setAccessible(true);
            Object object = null;
            try {
                object = field.get(input.getFavouriteDraft());
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            // String.valueOf turns a null value, including one left by a failed read, into the
            // text "null". For example, a field amount holding 50 is stored as "amount" -> "50".
            fieldValues.put(field.getName(), String.valueOf(object));

        }
        return fieldValues;
    }



}
