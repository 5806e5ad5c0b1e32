/*
 * Street, city and zip code of a branch, each copied by Gson as text and null when its key is
 * absent.
 */
package com.obledor.android.core.model.network.objects.branches;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The zip code stays a String, so leading zeros are kept.
 */
public class BranchAddress implements Serializable {

    /**
     * Fixed id for Java serialization of this class.
     */
    private static final long serialVersionUID = 2627435190994998040L;

    @SerializedName("Street")
    private String street;
    @SerializedName("City")
    private String city;
    @SerializedName("ZipCode")
    private String zipCode;

    public BranchAddress() {
    }

    public String getStreet() {
        return street;
    }

    public String getCity() {
        return city;
    }

    public String getZipCode() {
        return zipCode;
    }

    @Override
    public String toString() {
        return "BranchAddress{" +
                "street='" + street + '\'' +
                ", city='" + city + '\'' +
                ", zipCode='" + zipCode + '\'' +
                '}';
    }
}
