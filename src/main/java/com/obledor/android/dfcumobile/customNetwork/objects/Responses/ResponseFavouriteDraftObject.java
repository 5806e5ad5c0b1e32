/*
 * Base class that adds one "FavouriteDraftId" string, decoded by Gson, to the result classes that
 * extend it. It sets no value of its own, so the field starts null until decoding or the setter
 * fills it.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Responses;

import com.google.gson.annotations.SerializedName;

public class ResponseFavouriteDraftObject {

    @SerializedName("FavouriteDraftId")
    private String favouriteDraftId;

    public String getFavouriteDraftId() {
        return favouriteDraftId;
    }

    public void setFavouriteDraftId(String favouriteDraftId) {
        this.favouriteDraftId = favouriteDraftId;
    }
}
