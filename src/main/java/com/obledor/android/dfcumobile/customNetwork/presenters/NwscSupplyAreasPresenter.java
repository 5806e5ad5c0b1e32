/*
 * Loads the list of supply areas through a model and passes the result to a Moxy view.
 * getNwscSupplyAreas stores the caller's tag, creates a new model that calls back into this
 * presenter, and sends an empty request. The model's failure or success callback checks the stored
 * tag before hiding loading. It then gives the view the error or the response body.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.dfcumobile.customNetwork.models.NwscSupplyAreasModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseNwscSupplyAreas;
import com.obledor.android.dfcumobile.customNetwork.views.NwscSupplyAreasView;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class NwscSupplyAreasPresenter extends BasePresenter<NwscSupplyAreasView> implements NwscSupplyAreasModel.NwscSupplyAreasListener {

	private static final String TAG = NwscSupplyAreasPresenter.class.getSimpleName();
	private NwscSupplyAreasModel nwscSupplyAreasModel;
	/**
	 * Boxed copy of the last tag passed in. Both callbacks read it, and each new request
	 * overwrites it.
	 */
	private Integer componentTag;

	public void getNwscSupplyAreas(int componentTag) {
		nwscSupplyAreasModel = new NwscSupplyAreasModel(this);
		this.componentTag = componentTag;

		// Loading is shown only when BaseServiceActivity reports no pending tasks for this tag.
		// The callbacks apply the same check before hiding it.
		if (!BaseServiceActivity.existPendingTasks(componentTag)) {
			getViewState().showLoading();
		}

		// The request has no body fields; apart from the tag, the call needs nothing from the
		// caller.
		RequestEmpty myRequest = new RequestEmpty();
		nwscSupplyAreasModel.getNwscSupplyAreas(componentTag, false,  null , myRequest);
	}

	@Override
	public void onNwscSupplyAreasFailed(String message, ErrorObj error) {
		if (!BaseServiceActivity.existPendingTasks(componentTag)) {
			getViewState().hideLoading();
		}
		getViewState().onNwscSupplyAreasFailed(message, error);
	}

	@Override
	public void onNwscSupplyAreasSuccess(Response<ResponseNwscSupplyAreas> response) {
		if (!BaseServiceActivity.existPendingTasks(componentTag)) {
			getViewState().hideLoading();
		}
		// A null response reaches the view as a null body, so the view must accept null.
		if (response != null) {
			getViewState().onNwscSupplyAreasSuccess(response.body());
		} else {
			getViewState().onNwscSupplyAreasSuccess(null);
		}
	}
}
