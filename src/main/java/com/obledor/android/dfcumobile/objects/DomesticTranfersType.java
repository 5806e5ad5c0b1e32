package com.obledor.android.dfcumobile.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A domestic transfer type (EFT, RTGS...): its name (Description) and its code (DataValue).
 */
public class DomesticTranfersType implements Serializable {

    @SerializedName("Description")
    private String description;

    @SerializedName("DataValue")
    private String dataValue;

    public DomesticTranfersType() {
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
