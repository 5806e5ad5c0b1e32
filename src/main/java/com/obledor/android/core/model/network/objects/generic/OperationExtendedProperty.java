/*
 * Holds an extended property id, description and image address, read by Gson from
 * ExtendedPropertyId, ExtendedPropertyDescription and ExtendedPropertyImageUrl and exposed through
 * getters only.
 */
package com.obledor.android.core.model.network.objects.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Extended property of an operation; id 1 carries a Base64 image, id 2 an image address.
 */
public class OperationExtendedProperty implements Serializable {

    private static final long serialVersionUID = 176041664879351954L;

    /**
     * Primitive int: if the key is missing Gson leaves the default 0, which cannot be told apart
     * from a 0 the server sent.
     */
    @SerializedName("ExtendedPropertyId")
    private int extendedPropertyId;
    @SerializedName("ExtendedPropertyDescription")
    private String extendedPropertyDescription;
    @SerializedName("ExtendedPropertyImageUrl")
    private String extendedPropertyImageUrl;

    public OperationExtendedProperty() {
    }

    public int getExtendedPropertyId() {
        return extendedPropertyId;
    }

    public String getExtendedPropertyDescription() {
        return extendedPropertyDescription;
    }

    public String getExtendedPropertyImageUrl() {
        return extendedPropertyImageUrl;
    }

    @Override
    public String toString() {
        return "ExtendedPropertyList{" +
                "extendedPropertyId=" + extendedPropertyId +
                ", extendedPropertyDescription='" + extendedPropertyDescription + '\'' +
                ", extendedPropertyImageUrl='" + extendedPropertyImageUrl + '\'' +
                '}';
    }
}
