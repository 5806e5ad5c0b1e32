/*
 * Collects device, app and network details into one object that Gson writes as JSON under the
 * SerializedName keys. The full constructor fills every field at once. The class has no getters or
 * setters, so only serialization and toString read the values. Extras carries any further string
 * key–value pairs as one JSON object.
 */
package com.obledor.android.core.model.network.objects.logger;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Device and app context written next to the uploaded logs (context.txt).
 */
public class LoggerContext implements Serializable {

    private static final long serialVersionUID = 211199496479538662L;

    @SerializedName("Manufacturer")
    private String manufacturer;
    @SerializedName("OsVersion")
    private String osVersion;
    @SerializedName("Username")
    private String username;
    @SerializedName("AppVersionName")
    private String appVersionName;
    @SerializedName("AppVersionCode")
    private String appVersionCode;
    @SerializedName("NetworkType")
    private String networkType;
    @SerializedName("DeviceId")
    private String deviceId;
    @SerializedName("DeviceName")
    private String deviceName;
    @SerializedName("IpAddress")
    private String ipAddress;
    /**
     * Declared as HashMap, so callers must pass that type. The constructor stores the caller's map
     * itself, so entries added to it later still appear when the object is serialized.
     */
    @SerializedName("Extras")
    private HashMap<String, String> extras;

    public LoggerContext() {
    }

    /**
     * Arguments follow the field order. Nine are Strings, so swapped arguments still compile, for
     * example a device name passed where the device id goes.
     */
    public LoggerContext(String manufacturer, String osVersion, String username, String appVersionName, String appVersionCode, String networkType, String deviceId, String deviceName, String ipAddress, HashMap<String, String> extras) {
        this.manufacturer = manufacturer;
        this.osVersion = osVersion;
        this.username = username;
        this.appVersionName = appVersionName;
        this.appVersionCode = appVersionCode;
        this.networkType = networkType;
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.ipAddress = ipAddress;
        this.extras = extras;
    }

    @Override
    public String toString() {
        return "LoggerContext{" +
                "manufacturer='" + manufacturer + '\'' +
                ", osVersion='" + osVersion + '\'' +
                ", username='" + username + '\'' +
                ", appVersionName='" + appVersionName + '\'' +
                ", appVersionCode='" + appVersionCode + '\'' +
                ", networkType='" + networkType + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", deviceName='" + deviceName + '\'' +
                '}';
    }
}
