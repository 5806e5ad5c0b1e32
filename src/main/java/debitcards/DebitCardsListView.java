package debitcards;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cards.ResponseGenericCards;

import v2.BaseCallback;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * Moxy view of the debit cards list screen. The strategies are those of its view state, which replays
 * the calls made while no view is attached.
 */
public interface DebitCardsListView extends BaseCallback {

    @StateStrategyType(value = OneExecutionStateStrategy.class, tag = "onGetDebitCardsSuccess")
    void onDebitCardsReceived(ResponseGenericCards response);

    @StateStrategyType(value = OneExecutionStateStrategy.class, tag = "onGetDebitCardsFailed")
    void onDebitCardsFailed(String message, ErrorObj error);
}
