/*
 * Channel an alert can go through, identified by its numeric id. Equality and hashing use only
 * that id, which lets channel lists and sets be matched by id alone.
 */
package com.obledor.android.core.model.network.objects.alerts;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Channel an alert can be sent through (SMS, e-mail, push...).
 */
public class AlertChannel implements Serializable {

    /**
     * Fixed id for Java serialization of this class.
     */
    private static final long serialVersionUID = 1330573360708787383L;

    @SerializedName("AlertChannelId")
    private Integer alertChannelId;
    @SerializedName("Name")
    private String name;

    public AlertChannel() {
    }

    public Integer getAlertChannelId() {
        return alertChannelId;
    }

    public String getName() {
        return name;
    }

    /**
     * Channels are the same when their ids are.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AlertChannel)) {
            return false;
        }
        AlertChannel other = (AlertChannel) o;
        // Null-safe comparison of ids only. For example {1, "SMS"} equals {1, "Text"}, and two
        // channels that both have a null id are equal.
        return alertChannelId != null ? alertChannelId.equals(other.alertChannelId) : other.alertChannelId == null;
    }

    @Override
    public int hashCode() {
        // Matches equals: equal ids give equal hashes, and a null id hashes to 0.
        return alertChannelId != null ? alertChannelId.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "AlertChannel{" +
                "alertChannelId=" + alertChannelId +
                ", name='" + name + '\'' +
                '}';
    }
}
