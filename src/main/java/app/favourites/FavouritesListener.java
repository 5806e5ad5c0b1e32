/*
 * Receives the customer-favorites outcome: a ResponseCustomerFavorites on success, or a message
 * and an ErrorObj on failure.
 */
package app.favourites;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.favourites.ResponseCustomerFavorites;

import v2.BaseCallback;

public interface FavouritesListener extends BaseCallback {

    void onCustomerFavoritesReceived(ResponseCustomerFavorites response);

    void onCustomerFavoritesFailed(String errorMessage, ErrorObj error);
}
