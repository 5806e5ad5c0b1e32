/*
 * Callback that a cards screen implements to receive the loaded card list, or an error message
 * with its error object.
 */
package app.cards;

import com.obledor.android.core.model.network.objects.cards.Card;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import java.util.List;

import v2.BaseCallback;

public interface CardsView extends BaseCallback {

    void showCards(List<Card> cards);

    void showError(String message, ErrorObj error);

}
