/*
 * Sends payment requests in several forms, and builds the string maps a view shows or verifies
 * before paying. Each sending method stores the component tag, creates a new model that calls back
 * into this presenter, shows loading if no tasks are pending, and calls makePaywayPayment. The
 * methods differ only in the headers: cart, cart edit, store-and-forward, encrypted token,
 * favourite id, or none at all. The two listener methods receive the outcome, check the stored tag
 * to decide whether to hide loading, and pass the result to the view state.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.inputs.PaywayPaymentInput;
import com.obledor.android.dfcumobile.customNetwork.models.PaywayPaymentModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestPaywayPayment;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponsePaywayPayment;
import com.obledor.android.dfcumobile.customNetwork.views.PaywayPaymentView;

import app.security.SecureTask;
import app.util.CurrencyFormatter;
import app.util.DateHelper;

import java.lang.reflect.Field;
import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class PaywayPaymentPresenter extends BasePresenter<PaywayPaymentView> implements PaywayPaymentModel.PaywayPaymentListener {

	private static final String TAG = PaywayPaymentPresenter.class.getSimpleName();
	public static final int TRANSACTION_ID = 1000019;

	private PaywayPaymentModel paywayPaymentModel;
	/**
	 * Tag of the most recent request. Starting another request before the first one answers
	 * overwrites it, so the earlier callbacks check the newer tag.
	 */
	private Integer componentTag;

	public void addToCart(PaywayPaymentInput model) {
		componentTag = model.getComponentTag();
		paywayPaymentModel = new PaywayPaymentModel(this);

		if (!BaseServiceActivity.existPendingTasks(componentTag)) {
			getViewState().showLoading();
		}
		HashMap<String, String> headers = new HashMap<>();
		// Only the fixed cart value "2" is sent, with no cart id. editCart adds the id.
		headers.put("ITSAPP-CART", "2");
		paywayPaymentModel.makePaywayPayment(componentTag, false, headers, new RequestPaywayPayment(model));
	}

	public void addToStoreAndForward(PaywayPaymentInput model) {
		componentTag = model.getComponentTag();
		paywayPaymentModel = new PaywayPaymentModel(this);

		if (!BaseServiceActivity.existPendingTasks(componentTag)) {
			getViewState().showLoading();
		}

		HashMap<String, String> headers = new HashMap<>();
		headers.put("ITSAPP-SF", "true");
		// The operation id is put unchecked, so a null id is stored as a null value in the map.
		headers.put("ITSAPP-OPERID", model.getOperationId());
		// The date header is sent only when a date exists, formatted by DateHelper.toIsoString.
		if (model.getStoreAndForwardDate() != null) {
			headers.put("ITSAPP-SFDATE", DateHelper.toIsoString(model.getStoreAndForwardDate()));
		}
		paywayPaymentModel.makePaywayPayment(componentTag, false, headers, new RequestPaywayPayment(model));
	}

	/**
	 * Turns each field declared directly on the favourite draft's runtime class into a name and
	 * text pair. Inherited fields are left out. With no draft, the map is empty.
	 */
	public HashMap<String, String> buildHashMapForTransactionAuthentication(PaywayPaymentInput transaction) {
		HashMap<String, String> transactionHashMap = new HashMap<>();

		if (transaction.getFavouriteDraft() != null) {
			Class<?> aClass = transaction.getFavouriteDraft().getClass();
			Field[] declaredFields = aClass.getDeclaredFields();

			for (Field declaredField : declaredFields) {
				// Needed so private fields can be read by reflection.
				declaredField.setAccessible(true);
				Object fieldData = null;
				try {
					fieldData = declaredField.get(transaction.getFavouriteDraft());
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
				// String.valueOf writes null, or a read that failed and left fieldData null, as
				// the text "null". For example, a field currency holding "UGX" gives currency →
				// "UGX".
				transactionHashMap.put(declaredField.getName(), String.valueOf(fieldData));
			}
		}

		return transactionHashMap;
	}

	public void editCart(PaywayPaymentInput model) {
		componentTag = model.getComponentTag();
		paywayPaymentModel = new PaywayPaymentModel(this);

		if (!BaseServiceActivity.existPendingTasks(componentTag)) {
			getViewState().showLoading();
		}
		HashMap<String, String> headers = new HashMap<>();
		headers.put("ITSAPP-CART", "2");
		// Same cart header as addToCart, plus the id of the cart entry being edited.
		headers.put("ITSAPP-CARTID", model.getEditCartId());

		paywayPaymentModel.makePaywayPayment(componentTag, false, headers, new RequestPaywayPayment(model));
	}

	public HashMap<String, String> getTransfersHashMap(PaywayPaymentInput model) {
		// Keys are the positions written as text
		HashMap<String, String> transferHashMap = new HashMap<>();
		// The amount is formatted using the input's currency. Key "3" also holds that currency on
		// its own, so the view gets both the formatted amount and its currency.
		String amount = CurrencyFormatter.formatDecimal(model.getAmount(), model.getCurrency());

		transferHashMap.put("1", model.getCustomerAccountNumber());
		transferHashMap.put("2", amount);
		transferHashMap.put("3", model.getCurrency());
		transferHashMap.put("4", model.getCustomerNumber());
		transferHashMap.put("5", model.getCustomerPhone());

		return transferHashMap;
	}

	public void makePaywayPayment(PaywayPaymentInput model) {
		paywayPaymentModel = new PaywayPaymentModel(this);
		componentTag = model.getComponentTag();
		if (!BaseServiceActivity.existPendingTasks(componentTag)) {
			getViewState().showLoading();
		}
		// This plain path passes null headers, while every other send path passes a map, even if
		// it is empty.
		paywayPaymentModel.makePaywayPayment(componentTag, false, null, new RequestPaywayPayment(model));
	}

	public void makePaywayPaymentWithCredentials(PaywayPaymentInput model) {
		componentTag = model.getComponentTag();
		paywayPaymentModel = new PaywayPaymentModel(this);
		if (!BaseServiceActivity.existPendingTasks(componentTag)) {
			getViewState().showLoading();
		}

		HashMap<String, String> headers = new HashMap<>();
		headers.put("OBLEDOR-ACCESSCODETYPE", model.getCredentialType());
		// The token value is encrypted by SecureTask.encryptWithInteractionId and trimmed. The
		// credential type travels in its own header.
		String tokenValue = SecureTask.encryptWithInteractionId(model.getTokenValue()).trim();
		headers.put("ITSAPP-TOKEN", tokenValue);

		// The favourite id is sent only when it is non-empty, a draft exists, and the draft's
		// isFavouriteDraft() is false. A draft that reports true blocks the header even when an id
		// is set.
		if (model.getFavoriteId() != null && !model.getFavoriteId().isEmpty()
				&& model.getFavouriteDraft() != null && !model.getFavouriteDraft().isFavouriteDraft()) {
			headers.put("ITSAPP-FAVID", model.getFavoriteId());
		}

		paywayPaymentModel.makePaywayPayment(componentTag, false, headers, new RequestPaywayPayment(model));
	}

	public void makePaywayPaymentWithoutCredentials(PaywayPaymentInput model) {
		componentTag = model.getComponentTag();
		paywayPaymentModel = new PaywayPaymentModel(this);
		if (!BaseServiceActivity.existPendingTasks(componentTag)) {
			getViewState().showLoading();
		}
		// Stays empty unless the favourite id test below passes. No token or credential type is
		// sent on this path.
		HashMap<String, String> headers = new HashMap<>();

		if (model.getFavoriteId() != null && !model.getFavoriteId().isEmpty()
				&& model.getFavouriteDraft() != null && !model.getFavouriteDraft().isFavouriteDraft()) {
			headers.put("ITSAPP-FAVID", model.getFavoriteId());
		}

		paywayPaymentModel.makePaywayPayment(componentTag, false, headers, new RequestPaywayPayment(model));
	}

	@Override
	public void onPaywayPaymentFailed(String message, ErrorObj error) {
		if (!BaseServiceActivity.existPendingTasks(componentTag)) {
			getViewState().hideLoading();
		}
		getViewState().onPaywayPaymentFailed(message, error);
	}

	@Override
	public void onPaywayPaymentSuccess(Response<ResponsePaywayPayment> response) {
		if (!BaseServiceActivity.existPendingTasks(componentTag)) {
			getViewState().hideLoading();
		}
		// A null response is passed on as a null body, so the view must handle null.
		if (response != null) {
			getViewState().onPaywayPaymentSuccess(response.body());
		} else {
			getViewState().onPaywayPaymentSuccess(null);
		}
	}
}
