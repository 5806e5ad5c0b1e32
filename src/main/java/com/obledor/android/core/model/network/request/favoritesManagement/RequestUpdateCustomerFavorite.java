/*
 * Builds the body that edits a saved favourite. The extended properties go to RequestObject, and
 * the customer id, favourite id, image, name and visibility are stored as given. Gson writes the
 * favourite id under FavouriteId, which is spelled differently from the key used to delete a
 * favourite.
 */
package com.obledor.android.core.model.network.request.favoritesManagement;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;

public class RequestUpdateCustomerFavorite extends RequestObject {

    @SerializedName("CustomerId")
    private String customerId;
    @SerializedName("FavouriteId")
    private String favouriteId;
    /**
     * Sent as text, and unlike the image in RequestUpdateCustomerImage, toString prints it in
     * full.
     */
    @SerializedName("Image")
    private String image;
    @SerializedName("Name")
    private String name;
    /**
     * Boxed, so null can be sent besides true and false.
     */
    @SerializedName("Visible")
    private Boolean visible;

    /**
     * Four Strings come first, so customer id, favourite id, image and name can be swapped by
     * mistake without a compile error.
     */
    public RequestUpdateCustomerFavorite(List<ExtendedPropertie> extendedProperties, String customerId, String favouriteId, String image, String name, Boolean visible) {
        super(extendedProperties);
        this.customerId = customerId;
        this.favouriteId = favouriteId;
        this.image = image;
        this.name = name;
        this.visible = visible;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getFavouriteId() {
        return favouriteId;
    }

    public void setFavouriteId(String favouriteId) {
        this.favouriteId = favouriteId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getVisible() {
        return visible;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    @Override
    public String toString() {
        // Each String prints in quotes, so a null value shows as 'null'.
        return "RequestUpdateCustomerFavorite{" +
                "customerId='" + customerId + '\'' +
                ", favouriteId='" + favouriteId + '\'' +
                ", image='" + image + '\'' +
                ", name='" + name + '\'' +
                ", visible=" + visible +
                '}';
    }
}
