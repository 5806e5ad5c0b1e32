/*
 * Describes one named alert group, its active flag, display order and source category, in a form
 * Gson reads and writes through the @SerializedName keys. The source category enters only as an
 * ActivityCategory and is stored as its integer code, which is what gets serialized; getSourceId
 * hands back that raw code rather than the category.
 */
package com.obledor.android.core.model.network.objects.alerts;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import app.model2.ActivityCategory;

public class AlertNotificationGroup implements Serializable {
    @SerializedName("Id")
    private Integer alertNotificationGroupId;
    @SerializedName("Name")
    private String name;
    @SerializedName("IsActive")
    private Boolean isActive;
    @SerializedName("Order")
    private Integer order;
    @SerializedName("SourceId")
    private Integer sourceId;

    /**
     * Converts the category with getCode() at once, so a null sourceId throws NullPointerException
     * before the object exists.
     */
    public AlertNotificationGroup(Integer alertNotificationGroupId, String name, Boolean isActive, Integer order, ActivityCategory sourceId) {
        this.alertNotificationGroupId = alertNotificationGroupId;
        this.name = name;
        this.isActive = isActive;
        this.order = order;
        this.sourceId = sourceId.getCode();
    }

    public Boolean getActive() {
        return isActive;
    }

    public Integer getAlertNotificationGroupId() {
        return alertNotificationGroupId;
    }

    public String getName() {
        return name;
    }

    public Integer getOrder() {
        return order;
    }

    public Integer getSourceId() {
        return sourceId;
    }

    public void setActive(Boolean active) {
        isActive = active;
    }

    public void setAlertNotificationGroupId(Integer alertNotificationGroupId) {
        this.alertNotificationGroupId = alertNotificationGroupId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    /**
     * Same conversion as the constructor; this setter takes a category while the matching getter
     * returns the Integer code.
     */
    public void setSourceId(ActivityCategory sourceId) {
        this.sourceId = sourceId.getCode();
    }

    @Override
    public String toString() {
        return "AlertNotificationGroup{" +
                "alertNotificationGroupId=" + alertNotificationGroupId +
                ", name='" + name + '\'' +
                ", isActive=" + isActive +
                ", order=" + order +
                ", sourceId=" + sourceId +
                '}';
    }
}
