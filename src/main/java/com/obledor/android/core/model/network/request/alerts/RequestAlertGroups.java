/*
 * Request body with the same shape as RequestActiveNotifications: extended properties from
 * RequestObject plus an integer sourceId under the key "sourceId".
 */
package com.obledor.android.core.model.network.request.alerts;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.model2.ActivityCategory;

public class RequestAlertGroups extends RequestObject {

    @SerializedName("sourceId")
    private Integer sourceId;

    public RequestAlertGroups(List<ExtendedPropertie> extendedProperties, ActivityCategory sourceId) {
        super(extendedProperties);
        this.sourceId = sourceId.getCode();
    }

    public Integer getSourceId() {
        return sourceId;
    }

    /**
     * Takes an ActivityCategory but keeps only its code, so the setter and getter use different
     * types; a null category throws NullPointerException.
     */
    public void setSourceId(ActivityCategory sourceId) {
        this.sourceId = sourceId.getCode();
    }

    @Override
    public String toString() {
        return "RequestAlertGroups{" +
                "sourceId=" + sourceId +
                '}';
    }
}
