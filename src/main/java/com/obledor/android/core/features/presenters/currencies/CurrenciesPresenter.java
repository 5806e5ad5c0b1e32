/*
 * Fetches currencies through CurrenciesModel and hands the response body to the view.
 * loadCurrencies rejects null input with an error. Otherwise it stores the component tag, shows
 * loading, and starts the fetch with this presenter as listener. The model reports back through
 * onCurrenciesLoaded or onCurrenciesFailed, and both hide loading only when BaseServiceActivity
 * has no pending tasks left for the tag.
 */
package com.obledor.android.core.features.presenters.currencies;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.currencies.CurrenciesInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currencies.ResponseCurrencies;

import app.resources.StringResources;
import currencies.CurrenciesModel;
import currencies.CurrenciesView2;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class CurrenciesPresenter extends BasePresenter<CurrenciesView2> implements CurrenciesModel.CurrenciesListener {

    /**
     * Set in loadCurrencies before the fetch begins, and read by both callbacks to check for
     * pending tasks.
     */
    private Integer componentTag;

    @Override
    public void onCurrenciesLoaded(Response<ResponseCurrencies> body) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null response passes null to the view; a non-null one forwards its body as is, and a
        // Retrofit body can itself be null.
        if (body != null) {
            getViewState().showCurrencies(body.body());
        } else {
            getViewState().showCurrencies(null);
        }
    }

    public void loadCurrencies(CurrenciesInput currenciesInput) {
        // Null input stops here with a fixed error code; loading was never shown, so nothing needs
        // hiding.
        if (currenciesInput == null) {
            ErrorObj errorObject = new ErrorObj(
                    "5",
                    null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input),
                    null, false);
            getViewState().showError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), errorObject);
            return;
        }
        componentTag = currenciesInput.getComponentTag();
        CurrenciesModel currenciesModel = new CurrenciesModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // Passes true as the first argument, as the card and account list fetches do.
        currenciesModel.fetchCurrencies(true, null, currenciesInput);
    }

    @Override
    public void onCurrenciesFailed(String message, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().showError(message, error);
    }

}
