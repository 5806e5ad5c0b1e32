/*
 * Loads the list of prepaid cards through PrepaidCardsModel and passes the outcome to a Moxy view
 * state typed as CardsCallback. loadPrepaidCards rejects null input, stores the input's component
 * tag, shows loading and starts the request with this presenter as listener. The model then calls
 * back with success or failure, and both paths hide loading only when no task remains pending for
 * that tag.
 */
package com.obledor.android.core.features.presenters.prepaidCards;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cards.ResponseGenericCards;

import app.cards.callbacks.CardsCallback;

import moxy.InjectViewState;

import prepaidcards.PrepaidCardsModel;

import app.resources.StringResources;

import retrofit2.Response;

@InjectViewState
public class PrepaidCardsListPresenter extends BasePresenter<CardsCallback> implements PrepaidCardsModel.PrepaidCardsListener {

    private Integer componentTag;

    @Override
    public void onPrepaidCardsSuccess(Response<ResponseGenericCards> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null response still produces a success call, carrying a null body.
        if (response != null) {
            getViewState().onGetPrepaidCardsSuccess(response.body());
        } else {
            getViewState().onGetPrepaidCardsSuccess(null);
        }
    }

    @Override
    public void onPrepaidCardsFailed(String tag, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetPrepaidCardsFailed(tag, error);
    }

    public void loadPrepaidCards(BaseInput input) {
        if (input == null) {
            // Null input is answered at once with code "5" and the localized invalid-input text as
            // both tag and message; no request is made and componentTag keeps its earlier value.
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().onGetPrepaidCardsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), error);
            return;
        }
        componentTag = input.getComponentTag();
        // A new model is built on every call, with this presenter receiving its results.
        PrepaidCardsModel cardsRequest = new PrepaidCardsModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        cardsRequest.getPrepaidCards(true, null, input);
    }
}
