/*
 * Sends one refresh-register-code request that carries a language, then passes the outcome to the
 * view. makeJaldeNorRefreshRegisterCode records the component tag, builds a new model with this
 * presenter as its listener and starts the request. The two listener callbacks then hide the
 * loading indicator under the same pending-task check. After that they forward either the error or
 * the response body.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.models.JaldeNorRefreshRegisterCodeModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestJaldeNorRefreshRegisterCode;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseJaldeNorRegisterCode;
import com.obledor.android.dfcumobile.customNetwork.views.JaldeNorRefreshRegisterCodeView;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class JaldeNorRefreshRegisterCodePresenter extends BasePresenter<JaldeNorRefreshRegisterCodeView> implements JaldeNorRefreshRegisterCodeModel.JaldeNorRefreshRegisterCodeListener {

	private static final String TAG = "JaldeNorRefreshRegisterCodePresenter";

	private JaldeNorRefreshRegisterCodeModel tfRefreshRegisterCodeModel;
	/**
	 * Holds the tag of the latest request; a second call made before the first one answers
	 * overwrites it, so both callbacks then check the newer tag.
	 */
	private Integer componentTag;

	public void makeJaldeNorRefreshRegisterCode(int componentTag, String lang) {
		this.componentTag = componentTag;
		tfRefreshRegisterCodeModel = new JaldeNorRefreshRegisterCodeModel(this);
		if (!BaseServiceActivity.existPendingTasks(componentTag))
			getViewState().showLoading();
		// No headers map is passed, only the request object built from lang.
		tfRefreshRegisterCodeModel.makeTFRefreshRegisterCode(componentTag, false, null, new RequestJaldeNorRefreshRegisterCode(lang));
	}

	@Override
	public void onJaldeNorRefreshRegisterCodeFailed(String message, ErrorObj error) {
		if (!BaseServiceActivity.existPendingTasks(componentTag))
			getViewState().hideLoading();
		getViewState().onJaldeNorRefreshRegisterCodeFailed(message, error);
	}

	@Override
	public void onJaldeNorRefreshRegisterCodeSuccess(Response<ResponseJaldeNorRegisterCode> clientResponse) {
		if (!BaseServiceActivity.existPendingTasks(componentTag))
			getViewState().hideLoading();
		// A null Response reaches the view as a null body, so the view must accept null.
		if(clientResponse != null)
			getViewState().onJaldeNorRefreshRegisterCodeSuccess(clientResponse.body());
		else
			getViewState().onJaldeNorRefreshRegisterCodeSuccess(null);
	}
}
