/*
 * One alert's subscription as Gson reads it and as the app builds it to send. The full constructor
 * and the setters let a screen set operator, channels and limit value.
 */
package com.obledor.android.core.model.network.objects.alerts;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Subscription of one alert: the channels it is sent through and, for amount alerts, the operator
 * and limit value.
 */
public class AlertNotificationSubscription implements Serializable {

    /**
     * Fixed id for Java serialization of this class.
     */
    private static final long serialVersionUID = 2171805537232499467L;

    @SerializedName("Operator")
    private AlertOperator operator;
    @SerializedName("NotificationId")
    private Integer notificationId;
    @SerializedName("Channels")
    private List<AlertChannel> channels;
    /**
     * Boxed, so an alert without a limit can carry null instead of 0.0.
     */
    @SerializedName("Value")
    private Double value;

    public AlertNotificationSubscription() {
    }

    /**
     * Stores the given references as they are; the list is not copied, so later changes to it show
     * up here.
     */
    public AlertNotificationSubscription(AlertOperator operator, Integer notificationId, List<AlertChannel> channels, Double value) {
        this.operator = operator;
        this.notificationId = notificationId;
        this.channels = channels;
        this.value = value;
    }

    public AlertOperator getOperator() {
        return operator;
    }

    public void setOperator(AlertOperator operator) {
        this.operator = operator;
    }

    public Integer getNotificationId() {
        return notificationId;
    }

    public List<AlertChannel> getChannels() {
        return channels;
    }

    public void setChannels(List<AlertChannel> channels) {
        this.channels = channels;
    }

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    /**
     * Omits operator and channels and prints only the id and limit value.
     */
    @Override
    public String toString() {
        return "AlertNotificationSubscription{" +
                "notificationId=" + notificationId +
                ", value=" + value +
                '}';
    }
}
