/*
 * Loads exchanges data for a view. loadExchanges stores the component tag, shows loading unless
 * tasks are pending for it, and asks a new ExchangesModel to fetch with null headers. The model
 * answers through onExchangesResponse or onExchangesError, which hide loading under the same
 * pending-task test and pass the body or the error on to the view.
 */
package com.obledor.android.core.features.presenters.exchanges;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.exchanges.ExchangesInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.exchanges.ResponseExchanges;

import exchangesmodel.ExchangesModel;
import exchanges.ExchangesView;

import moxy.InjectViewState;

import app.resources.StringResources;

import retrofit2.Response;

@InjectViewState
public class ExchangesPresenter extends BasePresenter<ExchangesView> implements ExchangesModel.ExchangesListener {

    /**
     * Set by loadExchanges and read by both callbacks; it stays null until the first non-null
     * input.
     */
    private Integer componentTag;

    public void loadExchanges(ExchangesInput input) {
        if (input != null) {
            componentTag = input.getComponentTag();

            ExchangesModel exchangeModel = new ExchangesModel(this);

            if (!BaseServiceActivity.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }

            exchangeModel.getExchanges(false, null, input);

        } else {
            // A null input is reported through onExchangesFailed with the invalid-input string,
            // without contacting the model.
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().onExchangesFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), errorObj);
        }
    }

    @Override
    public void onExchangesResponse(Response<ResponseExchanges> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();

        // A null response reaches the view as onExchangesLoaded(null), not as a failure.
        if (response != null) {
            getViewState().onExchangesLoaded(response.body());
        } else {
            getViewState().onExchangesLoaded(null);
        }
    }

    @Override
    public void onExchangesError(String response, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onExchangesFailed(response, error);
    }
}
