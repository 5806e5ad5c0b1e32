/*
 * Loads the user's cards through CardsModel and shows them, optionally filtered to active cards
 * only. loadCards checks the input, stores the tag and the filter flag, shows loading, and starts
 * the fetch with this presenter as listener. The model then calls onCardsLoaded or onCardsFailed.
 * Loading is shown or hidden only when BaseServiceActivity reports no pending tasks for the tag,
 * so other requests on the same component keep the indicator up.
 */
package com.obledor.android.core.features.presenters.creditCards;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.creditCards.CardListInput;
import com.obledor.android.core.model.network.objects.cards.Card;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cards.ResponseGenericCards;

import app.cards.CardsView;
import app.resources.StringResources;
import cards.CardsModel;

import java.util.ArrayList;
import java.util.List;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class CreditCardsListPresenter extends BasePresenter<CardsView> implements CardsModel.CardsListener {

    /**
     * Copied from the input in loadCards and read when results arrive; false means every card is
     * shown.
     */
    private boolean showOnlyActive;
    private Integer componentTag;

    @Override
    public void onCardsFailed(String message, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // The error is shown even when pending tasks keep the loader visible.
        getViewState().showError(message, error);

    }

    @Override
    public void onCardsLoaded(Response<ResponseGenericCards> body) {
        List<Card> cards = new ArrayList<>();

        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null response gives showCards(null) rather than an empty list; a non-null response has
        // body() dereferenced directly.
        if (body != null) {

            if (!showOnlyActive) {
                getViewState().showCards(body.body().getResult().getCards());
            } else {
                for (Card card : body.body().getResult().getCards()) {
                    // Only status 1 passes the filter; for example, cards with statuses 1, 2, 1
                    // produce a list of two.
                    if (card.getCardStatus() == 1) {
                        cards.add(card);
                    }
                }
                getViewState().showCards(cards);
            }
        } else {
            getViewState().showCards(null);
        }
    }

    public void loadCards(CardListInput cardListInput) {

        // Null input reports an error with a fixed code and returns before touching the model or
        // the loading state.
        if(cardListInput == null){
            ErrorObj errorObject = new ErrorObj(
                    "5",
                    null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input),
                    null, false);
            getViewState().showError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), errorObject);
            return;
        }

        componentTag = cardListInput.getComponentTag();
        showOnlyActive = cardListInput.getShowOnlyActive();
        CardsModel cardsModel = new CardsModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        // Both fields must be set before this call, because the listener methods read them when
        // results come back.
        cardsModel.fetchCards(true, null, cardListInput);
    }
}
