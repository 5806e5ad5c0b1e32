package com.obledor.android.core.model.network.objects.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Extended property of a request or result: a numeric id (for example 1000 subscription flags,
 * 1002 selected ids), a description naming it, and its value as text.
 */
public class ExtendedProperty implements Serializable {

    private static final long serialVersionUID = 3908894617791100194L;

    @SerializedName("ExtendedPropertyId")
    private Integer extendedPropertyId;
    @SerializedName("ExtendedPropertyDescription")
    private String extendedPropertyDescription;
    @SerializedName("ExtendedPropertyValue")
    private String extendedPropertyValue;

    public ExtendedProperty() {
    }

    public Integer getExtendedPropertyId() {
        return extendedPropertyId;
    }

    public String getExtendedPropertyDescription() {
        return extendedPropertyDescription;
    }

    public String getExtendedPropertyValue() {
        return extendedPropertyValue;
    }

    @Override
    public String toString() {
        return "ExtendedProperty{" +
                "extendedPropertyId=" + extendedPropertyId +
                ", extendedPropertyDescription='" + extendedPropertyDescription + '\'' +
                ", extendedPropertyValue='" + extendedPropertyValue + '\'' +
                '}';
    }
}
