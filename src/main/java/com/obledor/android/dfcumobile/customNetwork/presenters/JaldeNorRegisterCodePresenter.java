/*
 * Drives two related requests, register-code and check-register-code, each through its own model
 * with this presenter as the listener, and passes their outcomes to the view. A register request
 * starts either from makeJaldeNorRegisterCode, which sends no headers, or from
 * makeJaldeNorSubscriptionWithCredentials, which sends credential headers. Both show the loading
 * indicator when no task is pending for the tag, and both send an empty request body. The check
 * request sends the entered code and shows no loading. All callbacks share the single componentTag
 * field, so the request started last decides which tag they check.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.dfcumobile.customNetwork.models.JaldeNorCheckRegisterCodeModel;
import com.obledor.android.dfcumobile.customNetwork.models.JaldeNorRegisterCodeModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestJaldeNorCheckCode;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseJaldeNorCheckRegisterCode;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseJaldeNorRegisterCode;
import com.obledor.android.dfcumobile.customNetwork.views.JaldeNorRegisterCodeView;

import app.security.SecureTask;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class JaldeNorRegisterCodePresenter extends BasePresenter<JaldeNorRegisterCodeView> implements JaldeNorRegisterCodeModel.JaldeNorRegisterCodeListener, JaldeNorCheckRegisterCodeModel.JaldeNorCheckRegisterCodeListener {

	private static final String TAG = "JaldeNorRegisterCodePresenter";
	public static final int TRANSACTION_ID = 1000062;

	private JaldeNorRegisterCodeModel tfRegisterCodeModel;
	private JaldeNorCheckRegisterCodeModel tfCheckRegisterCodeModel;
	/**
	 * Every request method writes this before it builds its model, so overlapping requests share
	 * one value.
	 */
	private Integer componentTag;

	public void makeJaldeNorRegisterCode(int componentTag) {
		this.componentTag = componentTag;
		tfRegisterCodeModel = new JaldeNorRegisterCodeModel(this);
		if (!BaseServiceActivity.existPendingTasks(componentTag))
			getViewState().showLoading();
		HashMap<String, String> map = new HashMap<>();
		// Sends an empty headers map and a RequestEmpty body; the credential variant below differs
		// only in the headers it fills.
		tfRegisterCodeModel.makeTFRegisterCode(componentTag, false, map, new RequestEmpty());
	}

	public void callJaldeNorCheckRegisterCode(int componentTag, String code) {
		this.componentTag = componentTag;
		tfCheckRegisterCodeModel = new JaldeNorCheckRegisterCodeModel(this);
		HashMap<String, String> map = new HashMap<>();
		// The check request carries the code in RequestJaldeNorCheckCode with an empty headers
		// map; unlike the register calls, it never calls showLoading.
		tfCheckRegisterCodeModel.makeTFRCheckRegisterCode(componentTag, false, map, new RequestJaldeNorCheckCode(code));
	}

	@Override
	public void onJaldeNorCheckRegisterCodeFailed(String message, ErrorObj error) {
		if (!BaseServiceActivity.existPendingTasks(componentTag))
			getViewState().hideLoading();
		getViewState().onJaldeNorCheckCodeFailed(message, error);
	}

	@Override
	public void onJaldeNorCheckRegisterCodeSuccess(Response<ResponseJaldeNorCheckRegisterCode> clientResponse) {
		// The check call shows no loading, so none is hidden here
		BaseServiceActivity.existPendingTasks(componentTag);
		if(clientResponse != null)
			getViewState().onJaldeNorCheckCodeSuccess(clientResponse.body());
		else
			getViewState().onJaldeNorCheckCodeSuccess(null);
	}

	@Override
	public void onJaldeNorRegisterCodeFailed(String message, ErrorObj error) {
		if (!BaseServiceActivity.existPendingTasks(componentTag))
			getViewState().hideLoading();
		getViewState().onJaldeNorRegisterCodeFailed(message, error);
	}

	@Override
	public void onJaldeNorRegisterCodeSuccess(Response<ResponseJaldeNorRegisterCode> clientResponse) {
		if (!BaseServiceActivity.existPendingTasks(componentTag))
			getViewState().hideLoading();
		if(clientResponse != null)
			getViewState().onJaldeNorRegisterCodeSuccess(clientResponse.body());
		else
			getViewState().onJaldeNorRegisterCodeSuccess(null);
	}

	/**
	 * Ignores its input and returns a new empty map on each call; getTransfersHashMap below does
	 * the same.
	 */
	public HashMap<String, String> buildHashMapForTransactionAuthentication(BaseTransactionInput input) {
		return new HashMap<>();
	}

	public HashMap<String, String> getTransfersHashMap() {
		return new HashMap<>();
	}

	public void makeJaldeNorSubscriptionWithCredentials(BaseTransactionInput input) {
		componentTag = input.getComponentTag();
		tfRegisterCodeModel = new JaldeNorRegisterCodeModel(this);
		if (!BaseServiceActivity.existPendingTasks(componentTag))
			getViewState().showLoading();
		HashMap<String, String> map = new HashMap<>();
		// Credential type and token go in as headers; the token passes through
		// SecureTask.encryptWithInteractionId and is trimmed before it is sent.
		map.put("OBLEDOR-ACCESSCODETYPE", input.getCredentialType());
		map.put("ITSAPP-TOKEN", SecureTask.encryptWithInteractionId(input.getTokenValue()).trim());
		// A null or empty favorite id adds no ITSAPP-FAVID header.
		if(input.getFavoriteId() != null && !input.getFavoriteId().isEmpty())
			map.put("ITSAPP-FAVID", input.getFavoriteId());
		tfRegisterCodeModel.makeTFRegisterCode(componentTag, false, map, new RequestEmpty());
	}
}
