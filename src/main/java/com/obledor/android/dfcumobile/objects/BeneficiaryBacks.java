package com.obledor.android.dfcumobile.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A bank a domestic transfer can be sent to: its name (Description) and its code (DataValue).
 */
public class BeneficiaryBacks implements Serializable {

    @SerializedName("Description")
    private String description;

    @SerializedName("DataValue")
    private String dataValue;

    public BeneficiaryBacks() {
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDataValue() {
        return dataValue;
    }

    public void setDataValue(String dataValue) {
        this.dataValue = dataValue;
    }
}
