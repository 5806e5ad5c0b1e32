/*
 * Builds the body that deletes one saved favourite. The extended properties go to RequestObject
 * and the favourite id is sent under the FavoriteId key.
 */
package com.obledor.android.core.model.network.request.favoritesManagement;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;

public class RequestDeleteCustomerFavorite extends RequestObject {

    /**
     * Spelled FavoriteId here but FavouriteId in RequestUpdateCustomerFavorite; each key must stay
     * exactly as written for its own request.
     */
    @SerializedName("FavoriteId")
    private String favoriteId;

    public RequestDeleteCustomerFavorite(List<ExtendedPropertie> extendedProperties, String favoriteId) {
        super(extendedProperties);
        this.favoriteId = favoriteId;
    }

    public String getFavoriteId() {
        return favoriteId;
    }

    public void setFavoriteId(String favoriteId) {
        this.favoriteId = favoriteId;
    }

    @Override
    public String toString() {
        return "RequestDeleteCustomerFavorite{" +
                "favoriteId='" + favoriteId + '\'' +
                '}';
    }
}
