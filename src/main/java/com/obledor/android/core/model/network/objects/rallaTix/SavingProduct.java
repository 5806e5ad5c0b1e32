/*
 * Represents one savings product as Gson reads it from JSON: display texts, an image reference, a
 * currency and a component code, all strings that are only exposed and printed. Interest rates are
 * a separate type, SavingInterestRate, and this class holds no list of them.
 */
package com.obledor.android.core.model.network.objects.rallaTix;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Savings product the customer can open: names and texts shown, its image address, its currency and
 * the component (product code) its interest rates are looked up by.
 */
public class SavingProduct implements Serializable {

    private static final long serialVersionUID = 2909066503815679132L;

    @SerializedName("Name")
    private String name;
    @SerializedName("ProductTitle")
    private String productTitle;
    @SerializedName("ProductDescription")
    private String productDescription;
    @SerializedName("ProductDetails")
    private String productDetails;
    /**
     * Kept as the string sent; loading the image it refers to is left to the code that reads it.
     */
    @SerializedName("Image")
    private String image;
    @SerializedName("Currency")
    private String currency;
    /**
     * Null when the key is absent, and then there is no code to look rates up by.
     */
    @SerializedName("Component")
    private String component;

    public SavingProduct() {
    }

    public String getName() {
        return name;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public String getProductDetails() {
        return productDetails;
    }

    public String getImage() {
        return image;
    }

    public String getCurrency() {
        return currency;
    }

    public String getComponent() {
        return component;
    }

    @Override
    public String toString() {
        // Prints every field, including the long texts.
        return "SavingProduct{" +
                "name='" + name + '\'' +
                ", productTitle='" + productTitle + '\'' +
                ", productDescription='" + productDescription + '\'' +
                ", productDetails='" + productDetails + '\'' +
                ", image='" + image + '\'' +
                ", currency='" + currency + '\'' +
                ", component='" + component + '\'' +
                '}';
    }
}
