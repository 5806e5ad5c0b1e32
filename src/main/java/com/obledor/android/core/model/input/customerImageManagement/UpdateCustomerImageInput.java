/*
 * Holds a single image string for a profile picture update, next to the component tag and extended
 * properties handed to BaseInput. The string is stored as passed, with no decoding or size check.
 */
package com.obledor.android.core.model.input.customerImageManagement;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

/**
 * The customer's new profile picture, Base64-encoded.
 */
public class UpdateCustomerImageInput extends BaseInput {

    private String imageBase64;

    public UpdateCustomerImageInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, String imageBase64) {
        super(componentTag, extendedProperties);
        this.imageBase64 = imageBase64;
    }

    public String getImageBase64() {
        return imageBase64;
    }

    public void setImageBase64(String imageBase64) {
        this.imageBase64 = imageBase64;
    }

    @Override
    public String toString() {
        // The whole encoded image is printed, so the length of this text grows with the image
        // size.
        return "UpdateCustomerImageInput{" +
                "imageBase64='" + imageBase64 + '\'' +
                '}';
    }
}
