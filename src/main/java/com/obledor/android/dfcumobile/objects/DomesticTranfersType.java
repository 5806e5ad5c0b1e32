package com.obledor.android.dfcumobile.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A domestic transfer type (EFT, RTGS...): its name (Description) and its code (DataValue), the
 * number the transfer form switches on (1 EFT, 2 RTGS).
 */
public class DomesticTranfersType implements Serializable {

    @SerializedName("Description")
    private String description;

    @SerializedName("DataValue")
    private int dataValue;

    public DomesticTranfersType() {
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getDataValue() {
        return dataValue;
    }

    public void setDataValue(int dataValue) {
        this.dataValue = dataValue;
    }
}
