/*
 * Loads the payment-type list and submits payments in several modes, each through a fresh model
 * whose listener is this presenter. Every submit method stores the input's component tag and shows
 * loading when no task is pending for that tag. It then fills a headers map for its mode (plain,
 * with credentials, store-and-forward, add to cart or edit cart) and sends a RequestUedclPayment
 * built from the same input. Success and failure callbacks hide loading under the same
 * pending-task check and forward results to the view. Two helpers turn the input into string maps
 * without sending any request.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.dfcumobile.customNetwork.inputs.UedclPaymentInput;
import com.obledor.android.dfcumobile.customNetwork.models.GenericItemModel;
import com.obledor.android.dfcumobile.customNetwork.models.UedclPaymentModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestGenericItem;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestUedclPayment;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseUedclPayment;
import com.obledor.android.dfcumobile.customNetwork.views.UedclPaymentView;

import app.security.SecureTask;

import app.util.DateHelper;

import java.lang.reflect.Field;
import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class UedclPaymentPresenter extends BasePresenter<UedclPaymentView> implements GenericItemModel.GenericItemListener, UedclPaymentModel.UedclPaymentListener {

	private static final String TAG = "UedclPaymentPresenter";
	public static final int TRANSACTION_ID = 1000021;

	//models
	private GenericItemModel genericItemModel;
	private UedclPaymentModel uedclPaymentModel;

	/**
	 * Each request overwrites this, and the callbacks of both models read whichever tag was set
	 * last.
	 */
	private Integer componentTag;

	public void getPaymentType(int componentTag) {
		this.componentTag = componentTag;
		genericItemModel = new GenericItemModel(this);
		if (!BaseServiceActivity.existPendingTasks(componentTag))
			getViewState().showLoading();
		// The table name set here is matched again in onGenericItemSuccess before the list reaches
		// the view.
		RequestGenericItem requestGenericItem = new RequestGenericItem(null, "UEDCLPaymentType");
		genericItemModel.getGenericItem(componentTag, false, null, requestGenericItem);
	}

	public void makeUedclPaymentWithCredentials(UedclPaymentInput input) {
		this.componentTag = input.getComponentTag();
		uedclPaymentModel = new UedclPaymentModel(this);
		if (!BaseServiceActivity.existPendingTasks(componentTag))
			getViewState().showLoading();
		HashMap<String, String> map = new HashMap<>();
		map.put("OBLEDOR-ACCESSCODETYPE", input.getCredentialType());
		// The token goes through SecureTask.encryptWithInteractionId and is trimmed; credential
		// type and token are the only headers this variant adds over makeUedclPayment.
		map.put("ITSAPP-TOKEN", SecureTask.encryptWithInteractionId(input.getTokenValue()).trim());
		// ITSAPP-FAVID is sent only when the favorite id is non-empty, a favourite draft object
		// exists and that draft reports isFavouriteDraft() false. A missing draft drops the header
		// even when an id is set.
		if(input.getFavoriteId() != null && !input.getFavoriteId().isEmpty() && input.getFavouriteDraft() != null) {
			if(!input.getFavouriteDraft().isFavouriteDraft())
				map.put("ITSAPP-FAVID", input.getFavoriteId());
		}
		uedclPaymentModel.makeUedclPayment(componentTag, false, map, new RequestUedclPayment(input));
	}

	/**
	 * Uses the same request and favorite-id rule as the credential variant, without the credential
	 * type and token headers.
	 */
	public void makeUedclPaymentWithoutCredentials(UedclPaymentInput input) {
		this.componentTag = input.getComponentTag();
		uedclPaymentModel = new UedclPaymentModel(this);
		if (!BaseServiceActivity.existPendingTasks(componentTag))
			getViewState().showLoading();
		HashMap<String, String> map = new HashMap<>();
		if(input.getFavoriteId() != null && !input.getFavoriteId().isEmpty() && input.getFavouriteDraft() != null) {
			if(!input.getFavouriteDraft().isFavouriteDraft())
				map.put("ITSAPP-FAVID", input.getFavoriteId());
		}
		uedclPaymentModel.makeUedclPayment(componentTag, false, map, new RequestUedclPayment(input));
	}

	/**
	 * Builds exactly the same headers and request as makeUedclPaymentWithoutCredentials.
	 */
	public void makeUedclPayment(UedclPaymentInput input) {
		this.componentTag = input.getComponentTag();
		uedclPaymentModel = new UedclPaymentModel(this);
		if (!BaseServiceActivity.existPendingTasks(componentTag))
			getViewState().showLoading();

		HashMap<String, String> map = new HashMap<>();

		if(input.getFavoriteId() != null && !input.getFavoriteId().isEmpty() && input.getFavouriteDraft() != null) {
			if(!input.getFavouriteDraft().isFavouriteDraft())
				map.put("ITSAPP-FAVID", input.getFavoriteId());
		}

		uedclPaymentModel.makeUedclPayment(componentTag, false, map, new RequestUedclPayment(input));
	}

	/**
	 * Returns an empty map when there is no favourite draft.
	 */
	public HashMap<String, String> buildHashMapForTransactionAuthentication(UedclPaymentInput input) {
		HashMap<String, String> map = new HashMap<>();
		if(input.getFavouriteDraft() != null) {
			// Copies every declared field of the draft into the map by field name
			Field[] properties = input.getFavouriteDraft().getClass().getDeclaredFields();
			// getDeclaredFields covers only fields declared on the draft's own class, including
			// private and static ones, but not inherited ones.
			for (Field field : properties) {
				field.setAccessible(true);
				Object value = null;
				try {
					value = field.get(input.getFavouriteDraft());
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
				// Each value is stored as String.valueOf(value): a null field, or one whose read
				// threw IllegalAccessException, becomes the text "null", and an int 5 becomes "5".
				map.put(field.getName(), String.valueOf(value));
			}
		}
		return map;
	}

	@Override
	public void onGenericItemFailed(String message, ErrorObj error) {
		if (!BaseServiceActivity.existPendingTasks(componentTag))
			getViewState().hideLoading();
		getViewState().onGenericItemFailed(message, error);
	}

	@Override
	public void onGenericItemSuccess(Response<ResponseGenericItem> clientResponse) {
		if (!BaseServiceActivity.existPendingTasks(componentTag))
			getViewState().hideLoading();
		// The view receives payment types only when the list is non-empty and its first item
		// belongs to UEDCLPaymentType; otherwise loading is hidden but no result method on the
		// view is called.
		if(clientResponse != null && clientResponse.body().getResult().getGenericItems().size() != 0) {
			if(clientResponse.body().getResult().getGenericItems().get(0).getTableName().equals("UEDCLPaymentType")) {
				getViewState().onGetPaymentTypeSuccess(clientResponse.body());
			}
		}
	}

	@Override
	public void onUedclPaymentFailed(String message, ErrorObj error) {
		if (!BaseServiceActivity.existPendingTasks(componentTag))
			getViewState().hideLoading();
		getViewState().onUedclPaymentFailed(message, error);
	}

	@Override
	public void onUedclPaymentSuccess(Response<ResponseUedclPayment> clientResponse) {
		if (!BaseServiceActivity.existPendingTasks(componentTag))
			getViewState().hideLoading();
		// A null Response reaches the view as a null body.
		if(clientResponse != null)
			getViewState().onUedclPaymentSuccess(clientResponse.body());
		else
			getViewState().onUedclPaymentSuccess(null);
	}

	public void addToStoreAndForward(UedclPaymentInput input) {
		this.componentTag = input.getComponentTag();
		uedclPaymentModel = new UedclPaymentModel(this);
		if (!BaseServiceActivity.existPendingTasks(componentTag))
			getViewState().showLoading();
		HashMap<String, String> map = new HashMap<>();
		// Store-and-forward sends no credential headers. It flags the request with ITSAPP-SF,
		// passes the operation id, and adds ITSAPP-SFDATE as an ISO string from DateHelper only
		// when a date is set.
		map.put("ITSAPP-SF", "true");
		map.put("ITSAPP-OPERID", input.getOperationId());
		if(input.getStoreAndForwardDate() != null)
			map.put("ITSAPP-SFDATE", DateHelper.toIsoString(input.getStoreAndForwardDate()));
		uedclPaymentModel.makeUedclPayment(componentTag, false, map, new RequestUedclPayment(input));
	}

	public void addToCart(UedclPaymentInput input) {
		this.componentTag = input.getComponentTag();
		uedclPaymentModel = new UedclPaymentModel(this);
		if (!BaseServiceActivity.existPendingTasks(componentTag))
			getViewState().showLoading();
		HashMap<String, String> map = new HashMap<>();
		// Cart mode is the ITSAPP-CART header with the value "2"; editCart sends the same value
		// plus the id of the cart being edited.
		map.put("ITSAPP-CART", "2");
		uedclPaymentModel.makeUedclPayment(componentTag, false, map, new RequestUedclPayment(input));
	}

	/**
	 * Positions 1 and 5 are never filled. The keys are the positions written as text.
	 */
	public HashMap<String,String> getTransfersHashMap(UedclPaymentInput input) {
		// Raw map keyed by field position
		HashMap map =  new HashMap<>();
		// Values are the getters' results as they stand, so a null result is stored as null, not
		// left out.
		map.put("2", input.getCustomerAccountNumber());
		map.put("3", input.getCustomerName());
		map.put("4", input.getCustomerPhone());
		map.put("6", input.getMeterNumber());
		map.put("7", input.getArea());
		return map;
	}

	public void editCart(UedclPaymentInput input) {
		this.componentTag = input.getComponentTag();
		uedclPaymentModel = new UedclPaymentModel(this);
		if (!BaseServiceActivity.existPendingTasks(componentTag))
			getViewState().showLoading();
		HashMap<String, String> map = new HashMap<>();
		map.put("ITSAPP-CART", "2");
		map.put("ITSAPP-CARTID", input.getEditCartId());
		uedclPaymentModel.makeUedclPayment(componentTag, false, map, new RequestUedclPayment(input));
	}
}
