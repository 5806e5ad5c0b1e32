/*
 * Loads the issued cheques for an account and reports the outcome to a ChequesCallback view.
 * loadIssuedCheques checks the input, remembers its component tag and starts an IssuedChequesModel
 * fetch with this presenter as the listener. The model later calls onSuccess or onError. The
 * loading indicator is shown and hidden only while BaseServiceActivity reports no pending tasks
 * for that remembered tag.
 */
package com.obledor.android.core.features.presenters.cheques;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.cheques.IssuedChequesInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cheques.ResponseAccountCheques;

import cheques.ChequesCallback;

import chequemodels.IssuedChequesModel;

import moxy.InjectViewState;

import app.resources.StringResources;

import retrofit2.Response;

@InjectViewState
public class IssuedChequesPresenter extends BasePresenter<ChequesCallback> implements IssuedChequesModel.IssuedChequesListener {

    /**
     * Tag of the most recent input. The callbacks read it to decide whether to hide the loading
     * indicator, so it must be set before the fetch starts.
     */
    private Integer componentTag;

    public void loadIssuedCheques(IssuedChequesInput inputModel) {
        if (inputModel == null) {
            // A null input never reaches the model. The view gets an error with code "5" and the
            // localized invalid-input text, and no loading indicator is shown.
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().onError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), errorObj);
            return;
        }

        componentTag = inputModel.getComponentTag();
        IssuedChequesModel interactor = new IssuedChequesModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();
        interactor.fetchIssuedCheques(true, null, inputModel);
    }

    @Override
    public void onSuccess(Response<ResponseAccountCheques> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        // A null response is passed on as null, so the view still receives its result callback.
        if (response != null) {
            getViewState().onAccountChequesLoaded(response.body());
        } else {
            getViewState().onAccountChequesLoaded(null);
        }
    }

    @Override
    public void onError(String message, ErrorObj errorObj) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onError(message, errorObj);
    }
}
