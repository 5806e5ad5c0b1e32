/*
 * Builds the body that replaces a customer's picture. It passes the extended properties to
 * RequestObject and stores the customer id and the already encoded image text; no encoding happens
 * in this class.
 */
package com.obledor.android.core.model.network.request.customerImage;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;

/**
 * Replaces the customer's picture; the image is sent as base64 text.
 */
public class RequestUpdateCustomerImage extends RequestObject {

    @SerializedName("CustomerId")
    private String customerId;
    /**
     * Holds the whole image as one string, so its size grows with the picture, at about four
     * characters for every three bytes.
     */
    @SerializedName("ImageBase64")
    private String imageBase64;

    public RequestUpdateCustomerImage(List<ExtendedPropertie> extendedProperties, String customerId, String imageBase64) {
        super(extendedProperties);
        this.customerId = customerId;
        this.imageBase64 = imageBase64;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getImageBase64() {
        return imageBase64;
    }

    public void setImageBase64(String imageBase64) {
        this.imageBase64 = imageBase64;
    }

    @Override
    public String toString() {
        // The image prints as <hidden> when present, which keeps long image text out of logs.
        return "RequestUpdateCustomerImage{" +
                "customerId='" + customerId + '\'' +
                ", imageBase64=" + (imageBase64 != null ? "<hidden>" : null) +
                '}';
    }
}
