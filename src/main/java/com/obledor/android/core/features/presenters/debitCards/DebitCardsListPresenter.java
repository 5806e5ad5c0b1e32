/*
 * Fetches card data through CardsModel and passes the outcome to a DebitCardsListView.
 * loadDebitCards checks the input, records its component tag and starts the fetch. CardsModel
 * answers through onSuccess or onError. Each of these hides the loading indicator only when
 * BaseServiceActivity reports no other pending tasks for that tag, then forwards the body or the
 * error to the view.
 */
package com.obledor.android.core.features.presenters.debitCards;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cards.ResponseGenericCards;

import cards.CardsModel;

import debitcards.DebitCardsListView;

import moxy.InjectViewState;

import app.resources.StringResources;

import retrofit2.Response;

@InjectViewState
public class DebitCardsListPresenter extends BasePresenter<DebitCardsListView> implements CardsModel.CardsCallback {


    /**
     * Set on each load and read by both callbacks when they decide whether to hide loading.
     */
    private Integer componentTag;

    public void loadDebitCards(BaseInput input) {

        // A null input goes to onDebitCardsFailed with code "5" and the localized invalid-input
        // message, and no request is made.
        if( input == null ) {
            ErrorObj errorObj = new ErrorObj("5",null,CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input),null, false);
            getViewState().onDebitCardsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), errorObj);
            return;
        }

        componentTag = input.getComponentTag();

        CardsModel model = new CardsModel(this);

        if( !BaseServiceActivity.existPendingTasks( componentTag ) ) {
            getViewState().showLoading();
        }

        model.fetchCards( true, null, input );

    }

    @Override
    public void onError(String message, ErrorObj error) {

        if( !BaseServiceActivity.existPendingTasks( componentTag ) ) {
            getViewState().hideLoading();
        }

        getViewState().onDebitCardsFailed(message, error );
    }

    @Override
    public void onSuccess(Response<ResponseGenericCards> response) {

        if( !BaseServiceActivity.existPendingTasks( componentTag ) ) {
            getViewState().hideLoading();
        }

        // A null response and a null body both reach the view as null.
        if(response != null) {
            getViewState().onDebitCardsReceived( response.body() );
        }else {
            getViewState().onDebitCardsReceived( null );
        }
    }

}
