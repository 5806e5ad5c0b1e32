/*
 * Holds one country record that Gson reads from JSON, with its code, name and SepaCountry value
 * each kept as text. The constructor and setters store values as given, and the getters return
 * them unchanged.
 */
package com.obledor.android.dfcumobile.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CountriesObj implements Serializable {

    /**
     * Gson fills this field from the JSON key "Code", matched exactly. The capitalized Java name
     * can change without affecting parsing, but the key text cannot.
     */
    @SerializedName("Code")
    private String Code;

    @SerializedName("Name")
    private String Name;

    @SerializedName("SepaCountry")
    private String SepaCountry;


    public CountriesObj(String code, String name, String sepaCountry) {
        Code = code;
        Name = name;
        SepaCountry = sepaCountry;
    }

    public String getCode() {
        return Code;
    }

    public String getName() {
        return Name;
    }

    public String getSepaCountry() {
        return SepaCountry;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setSepaCountry(String sepaCountry) {
        SepaCountry = sepaCountry;
    }
}
