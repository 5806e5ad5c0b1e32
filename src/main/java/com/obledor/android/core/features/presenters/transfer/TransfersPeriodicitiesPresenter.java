/*
 * Loads generic parameters through a GenericParameterModel and passes the outcome to the view.
 * requestPeriodicities creates a new model with this presenter as its status listener and starts
 * loadStatus. The model later calls back onStatusSuccess or onStatusFailed, which forward to the
 * view's onGenericParameters or onError.
 */
package com.obledor.android.core.features.presenters.transfer;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericParameter;

import app.generic.TransfersPeriodicitiesView;
import app.parameter.GenericParameterModel;

import moxy.InjectViewState;

import app.resources.StringResources;

import retrofit2.Response;

/**
 * Presenter that loads generic parameters for transfer periodicities and forwards the outcome to a
 * TransfersPeriodicitiesView view. It shows and hides no loading indicator.
 */
@InjectViewState
public class TransfersPeriodicitiesPresenter extends BasePresenter<TransfersPeriodicitiesView> implements GenericParameterModel.ParameterStatusListener {

	@Override
	public void onStatusFailed(String requestTag, ErrorObj error) {
		getViewState().onError(requestTag, error);
	}

	public void requestPeriodicities(BaseInput input) {
		if(input == null ) {
			// A null input never reaches the model. The view gets onError, with the localized
			// invalid-input text used as both the tag and the error message.
			ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null,false);
			getViewState().onError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), error);
			return;
		}
		GenericParameterModel genericParameterModel = new GenericParameterModel(this);
		genericParameterModel.loadStatus(true, null, input);
	}

	@Override
	public void onStatusSuccess(Response<ResponseGenericParameter> response) {
		// A null response is forwarded as null parameters rather than dropped, so every success
		// callback still reaches onGenericParameters.
		if (response != null)
			getViewState().onGenericParameters(response.body());
		else
			getViewState().onGenericParameters(null);
	}


}
