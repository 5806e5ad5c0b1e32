/*
 * Carries one identity item the user enters to start a recovery, set through the three-argument
 * constructor; Gson maps each field to its @SerializedName key, and the class offers no getters.
 */
package com.obledor.android.core.model.network.objects.passwordRecovery.recover;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Identity data the user gives to start a recovery: data type, value and identity key.
 */
public class RecoverDataItem implements Serializable {

    private static final long serialVersionUID = 1389790985285608050L;

    @SerializedName("DataTypeId")
    private Integer dataTypeId;
    @SerializedName("Value")
    private String value;
    @SerializedName("Key")
    private String key;

    public RecoverDataItem() {
    }

    /**
     * No argument is checked; a null is stored as given and toString prints it as null.
     */
    public RecoverDataItem(Integer dataTypeId, String value, String key) {
        this.dataTypeId = dataTypeId;
        this.value = value;
        this.key = key;
    }

    @Override
    public String toString() {
        return "RecoverDataItem{" +
                "dataTypeId=" + dataTypeId +
                ", value='" + value + '\'' +
                ", key='" + key + '\'' +
                '}';
    }
}
