/*
 * Sends payment requests in several forms, and builds the string maps a view shows or checks
 * before it pays. Every sending method follows the same steps: store the component tag, create a
 * new model whose listener is this presenter, show loading if no tasks are pending, then call
 * makeNwscPayment. Only the headers differ: cart, edited cart, store-and-forward, token
 * credentials, favourite id, or none. The two listener methods receive the outcome and forward it
 * to the view state. Before doing so they check the stored tag to decide whether to hide loading.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.inputs.NwscPaymentInput;
import com.obledor.android.dfcumobile.customNetwork.models.NwscPaymentModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestNwscPayment;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseNwscPayment;
import com.obledor.android.dfcumobile.customNetwork.views.NwscPaymentView;

import app.security.SecureTask;
import app.util.CurrencyFormatter;
import app.util.DateHelper;

import java.lang.reflect.Field;
import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class NwscPaymentPresenter extends BasePresenter<NwscPaymentView> implements NwscPaymentModel.NwscPaymentListener {

	private static final String TAG = NwscPaymentPresenter.class.getSimpleName();
	public static final int TRANSACTION_ID = 1000001;
	private NwscPaymentModel nwscPaymentModel;
	/**
	 * Holds the tag of the last request sent. A second request made before the first completes
	 * replaces it, so the earlier request's callbacks check the newer tag.
	 */
	private Integer componentTag;

	public void addToCart(NwscPaymentInput model) {
		componentTag = model.getComponentTag();
		nwscPaymentModel = new NwscPaymentModel(this);

		if (!BaseServiceActivity.existPendingTasks(componentTag)) {
			getViewState().showLoading();
		}
		HashMap<String, String> headers = new HashMap<>();
		// Marks the request as a cart addition using the fixed value "2"; no other headers are
		// set.
		headers.put("ITSAPP-CART", "2");
		nwscPaymentModel.makeNwscPayment(componentTag, false, headers, new RequestNwscPayment(model));
	}

	public void addToStoreAndForward(NwscPaymentInput model) {
		componentTag = model.getComponentTag();
		nwscPaymentModel = new NwscPaymentModel(this);

		if (!BaseServiceActivity.existPendingTasks(componentTag)) {
			getViewState().showLoading();
		}

		HashMap<String, String> headers = new HashMap<>();
		// All three store-and-forward headers go in one map. The operation id is put even if it is
		// null, because HashMap accepts null values.
		headers.put("ITSAPP-SF", "true");
		headers.put("ITSAPP-OPERID", model.getOperationId());
		// The date header is added only for a non-null date, converted with
		// DateHelper.toIsoString. Without a date, only the flag and operation id are sent.
		if (model.getStoreAndForwardDate() != null) {
			headers.put("ITSAPP-SFDATE", DateHelper.toIsoString(model.getStoreAndForwardDate()));
		}
		nwscPaymentModel.makeNwscPayment(componentTag, false, headers, new RequestNwscPayment(model));
	}

	/**
	 * Copies every field declared on the favourite draft's runtime class into a map of name to
	 * text. Inherited fields are not included. With no draft, the map is empty.
	 */
	public HashMap<String, String> buildHashMapForTransactionAuthentication(NwscPaymentInput transaction) {
		HashMap<String, String> transactionHashMap = new HashMap<>();

		if (transaction.getFavouriteDraft() != null) {
			Class<?> aClass = transaction.getFavouriteDraft().getClass();
			Field[] declaredFields = aClass.getDeclaredFields();

			for (Field declaredField : declaredFields) {
				// setAccessible lets private fields be read too.
				declaredField.setAccessible(true);
				Object fieldData = null;
				try {
					fieldData = declaredField.get(transaction.getFavouriteDraft());
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
				// String.valueOf writes a null field, or one whose read failed and left fieldData
				// null, as the text "null". For example, a field amount holding 50 becomes the
				// entry amount → "50".
				transactionHashMap.put(declaredField.getName(), String.valueOf(fieldData));
			}
		}

		return transactionHashMap;
	}

	public void editCart(NwscPaymentInput model) {
		componentTag = model.getComponentTag();
		nwscPaymentModel = new NwscPaymentModel(this);

		if (!BaseServiceActivity.existPendingTasks(componentTag)) {
			getViewState().showLoading();
		}
		HashMap<String, String> headers = new HashMap<>();
		headers.put("ITSAPP-CART", "2");
		// Same cart header as addToCart, plus the id of the cart entry being edited.
		headers.put("ITSAPP-CARTID", model.getEditCartId());

		nwscPaymentModel.makeNwscPayment(componentTag, false, headers, new RequestNwscPayment(model));
	}

	public HashMap<String, String> getTransfersHashMap(NwscPaymentInput model) {
		// Raw map: keys are the positions written as text
		HashMap transferHashMap = new HashMap<>();
		// The amount is formatted according to the input's currency. That currency is also stored
		// on its own under key "8".
		String amount = CurrencyFormatter.formatDecimal(model.getAmount(), model.getCurrency());

		transferHashMap.put("2", model.getCustomerAccountNumber());
		transferHashMap.put("3", model.getCustomerName());
		transferHashMap.put("4", model.getCustomerReference());
		transferHashMap.put("6", model.getSupplyArea());
		transferHashMap.put("7", amount);
		transferHashMap.put("8", model.getCurrency());


		return transferHashMap;
	}

	public void makeNwscPayment(NwscPaymentInput model) {
		nwscPaymentModel = new NwscPaymentModel(this);
		componentTag = model.getComponentTag();
		if (!BaseServiceActivity.existPendingTasks(componentTag)) {
			getViewState().showLoading();
		}
		// The plain payment call sends null headers, whereas the other send methods pass a map
		// even when it is empty.
		nwscPaymentModel.makeNwscPayment(componentTag, false, null, new RequestNwscPayment(model));
	}

	public void makeNwscPaymentWithCredentials(NwscPaymentInput model) {
		componentTag = model.getComponentTag();
		nwscPaymentModel = new NwscPaymentModel(this);
		if (!BaseServiceActivity.existPendingTasks(componentTag)) {
			getViewState().showLoading();
		}

		HashMap<String, String> headers = new HashMap<>();
		headers.put("OBLEDOR-ACCESSCODETYPE", model.getCredentialType());
		// The token is encrypted by SecureTask.encryptWithInteractionId and trimmed before it is
		// sent. The credential type goes in a separate header.
		String tokenValue = SecureTask.encryptWithInteractionId(model.getTokenValue()).trim();
		headers.put("ITSAPP-TOKEN", tokenValue);

		// The favourite id header is added only when all three hold: the id is non-empty, a draft
		// exists, and that draft's isFavouriteDraft() is false. For example, id "12" with a draft
		// reporting true sends no header.
		if (model.getFavoriteId() != null && !model.getFavoriteId().isEmpty()
				&& model.getFavouriteDraft() != null && !model.getFavouriteDraft().isFavouriteDraft()) {
			headers.put("ITSAPP-FAVID", model.getFavoriteId());
		}

		nwscPaymentModel.makeNwscPayment(componentTag, false, headers, new RequestNwscPayment(model));
	}

	public void makeNwscPaymentWithoutCredentials(NwscPaymentInput model) {
		componentTag = model.getComponentTag();
		nwscPaymentModel = new NwscPaymentModel(this);
		if (!BaseServiceActivity.existPendingTasks(componentTag)) {
			getViewState().showLoading();
		}
		// May stay empty. Without credentials, the only possible header is the favourite id, under
		// the same three conditions as the credentials path.
		HashMap<String, String> headers = new HashMap<>();

		if (model.getFavoriteId() != null && !model.getFavoriteId().isEmpty()
				&& model.getFavouriteDraft() != null && !model.getFavouriteDraft().isFavouriteDraft()) {
			headers.put("ITSAPP-FAVID", model.getFavoriteId());
		}

		nwscPaymentModel.makeNwscPayment(componentTag, false, headers, new RequestNwscPayment(model));
	}

	@Override
	public void onNwscPaymentFailed(String message, ErrorObj error) {
		if (!BaseServiceActivity.existPendingTasks(componentTag)) {
			getViewState().hideLoading();
		}
		getViewState().onNwscPaymentFailed(message, error);
	}

	@Override
	public void onNwscPaymentSuccess(Response<ResponseNwscPayment> response) {
		if (!BaseServiceActivity.existPendingTasks(componentTag)) {
			getViewState().hideLoading();
		}
		// A null response is forwarded as a null body, so the view must handle null.
		if (response != null) {
			getViewState().onNwscPaymentSuccess(response.body());
		} else {
			getViewState().onNwscPaymentSuccess(null);
		}
	}
}
