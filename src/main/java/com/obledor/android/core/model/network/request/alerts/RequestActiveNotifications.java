/*
 * Request body that adds an integer sourceId, sent under the key "sourceId", to the extended
 * properties held by RequestObject.
 */
package com.obledor.android.core.model.network.request.alerts;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.model2.ActivityCategory;

public class RequestActiveNotifications extends RequestObject {

    @SerializedName("sourceId")
    private Integer sourceId;

    /**
     * Stores the category's code rather than the category, so a null category throws
     * NullPointerException here. The getter returns that Integer code.
     */
    public RequestActiveNotifications(List<ExtendedPropertie> extendedProperties, ActivityCategory sourceId) {
        super(extendedProperties);
        this.sourceId = sourceId.getCode();
    }

    public Integer getSourceId() {
        return sourceId;
    }

    public void setSourceId(ActivityCategory sourceId) {
        this.sourceId = sourceId.getCode();
    }

    @Override
    public String toString() {
        return "RequestActiveNotifications{" +
                "sourceId=" + sourceId +
                '}';
    }
}
