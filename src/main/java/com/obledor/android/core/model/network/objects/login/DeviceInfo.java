/*
 * Holds the device details the app sends. The four-argument constructor fills them, and Gson
 * writes them as JSON under the SerializedName keys. There are no getters, so nothing in this
 * class reads them back besides toString.
 */
package com.obledor.android.core.model.network.objects.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Device the user logs in from, sent on login and recovery: id, name, device type and push token.
 */
public class DeviceInfo implements Serializable {

    private static final long serialVersionUID = 3527968853003049712L;

    @SerializedName("DeviceId")
    private String deviceId;
    @SerializedName("DeviceName")
    private String deviceName;
    /**
     * Integer, so it may be null. With Gson's default settings, a null field is not written to the
     * JSON.
     */
    @SerializedName("DeviceType")
    private Integer deviceType;
    @SerializedName("PushToken")
    private String pushToken;

    public DeviceInfo() {
    }

    public DeviceInfo(String deviceId, String deviceName, Integer deviceType, String pushToken) {
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.deviceType = deviceType;
        this.pushToken = pushToken;
    }

    @Override
    public String toString() {
        return "DeviceInfo{" +
                "deviceId='" + deviceId + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", deviceType=" + deviceType +
                ", pushToken='" + pushToken + '\'' +
                '}';
    }
}
