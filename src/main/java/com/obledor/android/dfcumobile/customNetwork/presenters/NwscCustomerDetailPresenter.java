/*
 * Fetches customer details through a model and passes the result to a Moxy view.
 * getNwscCustomerDetails creates a new model that calls back into this presenter, records the
 * input's component tag and starts the request. Whichever listener method the model calls then
 * checks that stored tag before hiding the loading indicator. It then forwards either the error or
 * the response body to the view state.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.inputs.NwscCustomerDetailInput;
import com.obledor.android.dfcumobile.customNetwork.models.NwscCustomerDetailModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestNwscCustomerDetail;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseNwscCustomerDetail;
import com.obledor.android.dfcumobile.customNetwork.views.NwscCustomerDetailView;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class NwscCustomerDetailPresenter extends BasePresenter<NwscCustomerDetailView> implements NwscCustomerDetailModel.NwscCustomerDetailListener {

	private static final String TAG = NwscSupplyAreasPresenter.class.getSimpleName();
	private NwscCustomerDetailModel nwscCustomerDetailModel;
	/**
	 * Holds the tag of the most recent request. A new call overwrites it, and so do the model and
	 * listener.
	 */
	private Integer componentTag;
	public static final int TRANSACTION_ID = 1000001;

	public void getNwscCustomerDetails(NwscCustomerDetailInput model) {
		nwscCustomerDetailModel = new NwscCustomerDetailModel(this);
		componentTag = model.getComponentTag();
		// Loading appears only when BaseServiceActivity reports no pending tasks for this tag.
		// Both callbacks repeat this check before hiding it.
		if (!BaseServiceActivity.existPendingTasks(componentTag)) {
			getViewState().showLoading();
		}
		// No extra headers are passed (null); the request object wraps the entire input.
		nwscCustomerDetailModel.getNwscCustomerDetail(componentTag, false,  null , new RequestNwscCustomerDetail(model));
	}

	@Override
	public void onNwscCustomerDetailFailed(String message, ErrorObj error) {
		if (!BaseServiceActivity.existPendingTasks(componentTag)) {
			getViewState().hideLoading();
		}
		getViewState().onNwscCustomerDetailFailed(message, error);
	}

	@Override
	public void onNwscCustomerDetailSuccess(Response<ResponseNwscCustomerDetail> response) {
		if (!BaseServiceActivity.existPendingTasks(componentTag)) {
			getViewState().hideLoading();
		}

		// A null response is forwarded as a null body rather than dropped, so the view is always
		// told the call finished.
		if (response != null) {
			getViewState().onNwscCustomerDetailSuccess(response.body());
		} else {
			getViewState().onNwscCustomerDetailSuccess(null);
		}
	}
}
