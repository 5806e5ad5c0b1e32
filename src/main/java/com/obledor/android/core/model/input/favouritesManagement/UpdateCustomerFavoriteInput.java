/*
 * Holds a favourite's id with its replacement image, name and visibility as a mutable value
 * object; the constructor hands the component tag and extended properties to BaseInput and keeps
 * the other four values in its own fields.
 */
package com.obledor.android.core.model.input.favouritesManagement;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

/**
 * New image, name and visibility of one favourite.
 */
public class UpdateCustomerFavoriteInput extends BaseInput {

    private String favouriteId;
    private String image;
    private String name;
    /**
     * Boxed, so it can be null when no visibility is given; isVisible() then returns null, and
     * unboxing that into a boolean throws NullPointerException.
     */
    private Boolean visible;

    public UpdateCustomerFavoriteInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, String favouriteId, String image, String name, Boolean visible) {
        super(componentTag, extendedProperties);
        this.favouriteId = favouriteId;
        this.image = image;
        this.name = name;
        this.visible = visible;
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

    public Boolean isVisible() {
        return visible;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    @Override
    public String toString() {
        // Lists only this class's own fields, not the inherited tag or properties; a null string
        // prints as 'null' inside the quotes, which looks the same as the text "null".
        return "UpdateCustomerFavoriteInput{" +
                "favouriteId='" + favouriteId + '\'' +
                ", image='" + image + '\'' +
                ", name='" + name + '\'' +
                ", visible=" + visible +
                '}';
    }
}
