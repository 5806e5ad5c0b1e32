/*
 * Loads currencies and a cut-off flag for a CurrenciesView through a CurrencyModel and an
 * IsCutOffModel, both reporting to this presenter. getCurrency and isCutOff each store the
 * component tag and show loading unless BaseServiceActivity has pending tasks for it; all four
 * callbacks hide loading under the same rule. Currency results go to the view, while a cut-off
 * result is kept in a field that getIsCutOff returns. Both flows share the componentTag field and
 * send failures to the view's currency failure callback, so the view cannot tell which request
 * failed.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.dfcumobile.customNetwork.inputs.CurrencyInput;
import com.obledor.android.dfcumobile.customNetwork.models.CurrencyModel;
import com.obledor.android.dfcumobile.customNetwork.models.IsCutOffModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestCurrency;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseCurrency;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseIsCutOff;
import com.obledor.android.dfcumobile.customNetwork.views.CurrenciesView;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class CurrencyPresenter extends BasePresenter<CurrenciesView> implements CurrencyModel.CurrencyListener,
        IsCutOffModel.IsCutOffListener {

    private static final String TAG = CurrencyPresenter.class.getSimpleName();
    private CurrencyModel currencyModel;
    private IsCutOffModel cutOff;
    private Integer componentTag;
    /**
     * Stays false until isCutOffSuccess receives a non-null result, so a caller has to call
     * isCutOff and wait for that callback before getIsCutOff is meaningful.
     */
    private boolean isCutOff = false;

    public void getCurrency(CurrencyInput currencyInput) {
        currencyModel = new CurrencyModel(this);
        // Only the component tag is read from the input; the request built below does not depend
        // on it.
        componentTag = currencyInput.getComponentTag();
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        RequestCurrency currency = new RequestCurrency("");
        currencyModel.getCurrency(componentTag, false, null,
                currency);
    }

    /**
     * Returns the last cut-off value received, or false if none has arrived yet.
     */
    public boolean getIsCutOff() {
        return isCutOff;
    }

    /**
     * The parameter shadows the field, so this.componentTag is needed to store it for the
     * callbacks.
     */
    public void isCutOff(Integer componentTag) {
        cutOff = new IsCutOffModel(this);
        this.componentTag = componentTag;
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        RequestEmpty requestSolutionsCutOff = new RequestEmpty();
        cutOff.isCutOff(componentTag, false, null,
                requestSolutionsCutOff);
    }

    @Override
    public void onCurrenciesSuccess(Response<ResponseCurrency> currencyResponse) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        if (currencyResponse != null) {
            getViewState().onCurrenciesSuccess(currencyResponse.body());
        } else {
            getViewState().onCurrenciesSuccess(null);
        }
    }

    @Override
    public void onCurrenciesFailed(String message, ErrorObj errorObj) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onCurrenciesFailed(message, errorObj);
    }

    @Override
    public void isCutOffSuccess(Response<ResponseIsCutOff> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // The flag is updated only when the response, its body and its result are all non-null;
        // otherwise it keeps its previous value and the view gets onCurrenciesSuccess(null), the
        // same call a null currency response produces.
        if (response != null && response.body() != null && response.body().getResult() != null) {
            isCutOff = response.body().getResult().isCutOff();
        } else {
            getViewState().onCurrenciesSuccess(null);

        }
    }

    /**
     * A cut-off failure is reported through onCurrenciesFailed, the same view callback that
     * currency failures use.
     */
    @Override
    public void isCutOffFailed(String message, ErrorObj errorObj) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onCurrenciesFailed(message, errorObj);
    }
}
