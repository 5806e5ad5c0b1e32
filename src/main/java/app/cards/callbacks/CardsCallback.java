/*
 * Callback for loading prepaid cards: one method receives the cards response on success, and the
 * other receives a message and error object on failure.
 */
package app.cards.callbacks;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cards.ResponseGenericCards;

import v2.BaseCallback;

/**
 * Callback for cards loading.
 */
public interface CardsCallback extends BaseCallback {
    void onGetPrepaidCardsSuccess(ResponseGenericCards response);

    void onGetPrepaidCardsFailed(String message, ErrorObj errorObj);
}
