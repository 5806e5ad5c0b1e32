package com.obledor.android.core.model.network.objects.alerts;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Alert the customer can subscribe to, with its group, the operators it accepts and a message
 * template per channel id.
 */
public class AlertNotification implements Serializable {

    private static final long serialVersionUID = 1421510175688681418L;

    @SerializedName("AlertNotificationId")
    private Integer alertNotificationId;
    @SerializedName("Name")
    private String name;
    @SerializedName("Mandatory")
    private Boolean mandatory;
    @SerializedName("Group")
    private AlertNotificationGroup group;
    @SerializedName("Operators")
    private List<AlertOperator> operators;
    @SerializedName("ChannelNotificationTemplate")
    private Map<Integer, String> channelNotificationTemplate;

    public AlertNotification() {
    }

    public Integer getAlertNotificationId() {
        return alertNotificationId;
    }

    public String getName() {
        return name;
    }

    public Boolean getMandatory() {
        return mandatory;
    }

    public AlertNotificationGroup getGroup() {
        return group;
    }

    public List<AlertOperator> getOperators() {
        return operators;
    }

    public Map<Integer, String> getChannelNotificationTemplate() {
        return channelNotificationTemplate;
    }

    /**
     * Id of the group this alert belongs to, or null when it has no group.
     */
    public Integer getAlertNotificationGroupId() {
        return group != null ? group.getAlertNotificationGroupId() : null;
    }

    @Override
    public String toString() {
        return "AlertNotification{" +
                "alertNotificationId=" + alertNotificationId +
                ", name='" + name + '\'' +
                ", mandatory=" + mandatory +
                '}';
    }
}
