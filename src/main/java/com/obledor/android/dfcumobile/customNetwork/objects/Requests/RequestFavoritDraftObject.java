/*
 * Base request that adds an optional favourite draft, sent by Gson under FavouriteDraft, on top of
 * RequestObject's extended properties; subclasses fill it through setFavouriteDraft.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.dfcumobile.objects.FavouriteDraft;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestFavoritDraftObject extends RequestObject {

    @SerializedName("FavouriteDraft")
    private FavouriteDraft favouriteDraft;

    public RequestFavoritDraftObject(List<ExtendedPropertie> extendedProperties) {
        super(extendedProperties);
    }

    /**
     * Leaves extended properties to RequestObject's no-argument constructor and favouriteDraft
     * null until set.
     */
    public RequestFavoritDraftObject() {
    }

    public FavouriteDraft getFavouriteDraft() {
        return favouriteDraft;
    }

    public void setFavouriteDraft(FavouriteDraft favouriteDraft) {
        this.favouriteDraft = favouriteDraft;
    }
}
