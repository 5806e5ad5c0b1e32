/*
 * Sends one request through a model and passes its outcome on to a Moxy view. getNssfTransaction
 * creates a new model with this presenter as its listener, stores the input's component tag and
 * starts the call. The model later calls back one of the two listener methods. Each callback uses
 * the stored tag to decide whether to hide the loading indicator, then hands the result to the
 * view state.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.inputs.NssfTransactionInput;
import com.obledor.android.dfcumobile.customNetwork.models.NssfTransactionModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestNssfTransaction;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseNssfTransaction;
import com.obledor.android.dfcumobile.customNetwork.views.NssfTransactionView;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class NssfTransactionPresenter extends BasePresenter<NssfTransactionView> implements NssfTransactionModel.NssfTransactionListener {

	private static final String TAG = NssfTransactionPresenter.class.getSimpleName();
	public static final int TRANSACTION_ID = 1000018;

	private NssfTransactionModel nssfTransactionModel;
	/**
	 * Holds the tag of the latest request. Both callbacks read it, so a second request sent before
	 * the first answers replaces it, and the first request's callbacks then check the newer tag.
	 */
	private Integer componentTag;

	public void getNssfTransaction(NssfTransactionInput model) {
		nssfTransactionModel = new NssfTransactionModel(this);
		componentTag = model.getComponentTag();
		// Loading is shown only when BaseServiceActivity reports no pending tasks for this tag.
		// The callbacks use the same check before hiding it.
		if (!BaseServiceActivity.existPendingTasks(componentTag)) {
			getViewState().showLoading();
		}
		// No extra headers are sent (null), and the request object is built from the whole input.
		nssfTransactionModel.getNssfTransaction(componentTag, false,  null, new RequestNssfTransaction(model));
	}

	@Override
	public void onNssfTransactionFailed(String message, ErrorObj error) {
		if (!BaseServiceActivity.existPendingTasks(componentTag)) {
			getViewState().hideLoading();
		}
		getViewState().onNssfTransactionFailed(message, error);
	}

	@Override
	public void onNssfTransactionSuccess(Response<ResponseNssfTransaction> response) {
		if (!BaseServiceActivity.existPendingTasks(componentTag)) {
			getViewState().hideLoading();
		}
		// A null Retrofit response still reaches the view, as a null body, so the view must handle
		// null.
		if (response != null) {
			getViewState().onNssfTransactionSuccess(response.body());
		} else {
			getViewState().onNssfTransactionSuccess(null);
		}
	}
}
