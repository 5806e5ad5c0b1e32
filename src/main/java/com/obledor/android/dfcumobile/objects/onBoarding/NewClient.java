/*
 * Identifies a new client by an id number, an id type code and a passport number, written under
 * the JSON keys IdNumber, IdType and PassportNumber. Nothing checks which number fits the given
 * type; all three are stored as passed.
 */
package com.obledor.android.dfcumobile.objects.onBoarding;

import com.google.gson.annotations.SerializedName;

public class NewClient {
    @SerializedName("IdNumber")
    private String idNumber;
    /**
     * Boxed Integer, so an unset type stays null and is left out of the JSON under Gson's
     * defaults.
     */
    @SerializedName("IdType")
    private Integer idType;
    @SerializedName("PassportNumber")
    private String passportNumber;

    public NewClient(String idNumber, Integer idType, String passportNumber) {
        this.idNumber = idNumber;
        this.idType = idType;
        this.passportNumber = passportNumber;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public Integer getIdType() {
        return idType;
    }

    public String getPassportNumber() {
        return passportNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }


    public void setIdType(Integer idType) {
        this.idType = idType;
    }

    public void setPassportNumber(String passportNumber) {
        this.passportNumber = passportNumber;
    }
}
