package debitcards;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cards.ResponseGenericCards;

import callbacks.CallbackDispatcher;
import v2.BaseCallback;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * Moxy view of the debit cards list screen. The strategies are those of its view state, which replays
 * the calls made while no view is attached.
 */
public interface DebitCardsListView extends BaseCallback {

    @StateStrategyType(value = OneExecutionStateStrategy.class, tag = "onGetDebitCardsSuccess")
    default void onDebitCardsReceived(ResponseGenericCards response) {
        CallbackDispatcher.dispatch(this, DebitCardsListView.class,
                new String[]{"showCards", "showDebitCards", "showPrepaidCards"},
                new Class<?>[]{ResponseGenericCards.class}, response);
    }

    default void showCards(ResponseGenericCards response) {
        onDebitCardsReceived(response);
    }

    default void showDebitCards(ResponseGenericCards response) {
        onDebitCardsReceived(response);
    }

    default void showPrepaidCards(ResponseGenericCards response) {
        onDebitCardsReceived(response);
    }

    @StateStrategyType(value = OneExecutionStateStrategy.class, tag = "onGetDebitCardsFailed")
    default void onDebitCardsFailed(String message, ErrorObj error) {
        CallbackDispatcher.dispatch(this, DebitCardsListView.class,
                new String[]{"showError", "onPrepaidCardsError", "onError"},
                new Class<?>[]{String.class, ErrorObj.class}, message, error);
    }

    default void showError(String message, ErrorObj error) {
        onDebitCardsFailed(message, error);
    }

    default void onPrepaidCardsError(String message, ErrorObj error) {
        onDebitCardsFailed(message, error);
    }

    default void onError(String message, ErrorObj error) {
        onDebitCardsFailed(message, error);
    }

}
