/*
 * Operator of an amount alert, read by Gson as an id and a display name.
 */
package com.obledor.android.core.model.network.objects.alerts;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Comparison an amount alert uses against its limit value; id 0 means no comparison.
 */
public class AlertOperator implements Serializable {

    /**
     * Fixed id for Java serialization of this class.
     */
    private static final long serialVersionUID = 80563890546131065L;

    /**
     * Boxed, so a missing key gives null, which differs from the 0 that means no comparison.
     */
    @SerializedName("AlertOperatorId")
    private Integer alertOperatorId;
    @SerializedName("Name")
    private String name;

    public AlertOperator() {
    }

    public Integer getAlertOperatorId() {
        return alertOperatorId;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "AlertOperator{" +
                "alertOperatorId=" + alertOperatorId +
                ", name='" + name + '\'' +
                '}';
    }
}
