/*
 * Holds a branch's address fields for Gson and Java serialization. Each field maps to the JSON key
 * named in its annotation, and a key missing from the JSON leaves that field null.
 */
package com.obledor.android.dfcumobile.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Postal address and map position of a branch; latitude and longitude are kept as the text the branch list gives.
 */
public class CustomBranchAddress implements Serializable {

    @SerializedName("Street")
    private String street;

    @SerializedName("City")
    private String city;

    @SerializedName("Country")
    private String country;

    @SerializedName("ZipCode")
    private String zipCode;

    /**
     * Callers must parse this text before using it as a coordinate; nothing here checks that it is
     * numeric.
     */
    @SerializedName("Latitude")
    private String latitude;

    @SerializedName("Longitude")
    private String longitude;

    /**
     * Lets Gson create the object before it fills the fields from the JSON.
     */
    public CustomBranchAddress() {
    }

    /**
     * All six parameters are Strings, so swapping two of them, such as latitude and longitude,
     * still compiles. Keep the order street, city, country, zip code, latitude, longitude.
     */
    public CustomBranchAddress(String street, String city, String country, String zipCode, String latitude, String longitude) {
        this.street = street;
        this.city = city;
        this.country = country;
        this.zipCode = zipCode;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
