/*
 * Holds one configuration entry as read by Gson: an id, a transaction id, a channel id, a property
 * name, its value and a type. All fields are Strings except the boxed Integer id. Values are
 * stored as received; nothing here converts value according to type.
 */
package com.obledor.android.dfcumobile.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConfigurationItemObj implements Serializable {
    private static final long serialVersionUID = -3482212426576491574L;
    /**
     * Integer, so a missing ID reads as null, and unboxing it into an int throws.
     */
    @SerializedName("ID")
    private Integer iD;
    @SerializedName("TransactionID")
    private String transactionID;
    /**
     * The JSON key is "ChannelId" with a lowercase d, while the constructor parameter is spelled
     * channelID; only the annotation affects binding.
     */
    @SerializedName("ChannelId")
    private String channelId;
    @SerializedName("Property")
    private String property;
    /**
     * Value is always text; turning it into a number or flag according to Type is left to callers.
     */
    @SerializedName("Value")
    private String value;
    @SerializedName("Type")
    private String type;

    public ConfigurationItemObj(Integer iD, String transactionID, String channelID, String property, String value, String type) {
        super();
        this.iD = iD;
        this.transactionID = transactionID;
        this.channelId = channelID;
        this.property = property;
        this.value = value;
        this.type = type;
    }

    public String getChannelId() {
        return channelId;
    }

    public Integer getID() {
        return iD;
    }

    public String getProperty() {
        return property;
    }

    public String getTransactionID() {
        return transactionID;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setID(Integer iD) {
        this.iD = iD;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
