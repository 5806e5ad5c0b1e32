package com.obledor.android.core.model.network.objects.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Subscription of the customer to an application (see ApplicationType); the data is a JSON text
 * whose shape depends on the application.
 */
public class SubscriptionObject implements Serializable {

    private static final long serialVersionUID = 1509604583693595999L;

    @SerializedName("SubscriptionIdentifier")
    private String subscriptionIdentifier;
    @SerializedName("SubscriptionData")
    private String subscriptionData;

    public SubscriptionObject() {
    }

    public String getSubscriptionIdentifier() {
        return subscriptionIdentifier;
    }

    public String getSubscriptionData() {
        return subscriptionData;
    }

    @Override
    public String toString() {
        return "SubscriptionObject{" +
                "subscriptionIdentifier='" + subscriptionIdentifier + '\'' +
                ", subscriptionData='" + subscriptionData + '\'' +
                '}';
    }
}
