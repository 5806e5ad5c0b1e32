/*
 * Request body for looking up credentials by alias. It pairs the alias and its type with the
 * client IP, the session id and secret, an AuthCredential list and the device info, each under its
 * own PascalCase key. Unlike most bodies here, the extended properties come last in the
 * constructor. They are still passed to RequestObject first, because Java requires the super call
 * before the field assignments.
 */
package com.obledor.android.core.model.network.request.login;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.login.AuthCredential;
import com.obledor.android.core.model.network.objects.login.DeviceInfo;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;

/**
 * Asks which credentials the user behind an alias may log in with.
 */
public class RequestAliasAvailableCredentials extends RequestObject {

    @SerializedName("Alias")
    private String alias;
    @SerializedName("AliasType")
    private String aliasType;
    @SerializedName("IpAddress")
    private String ipAddress;
    @SerializedName("SessionId")
    private String sessionId;
    @SerializedName("SessionSecret")
    private String sessionSecret;
    /**
     * Gson writes this as a JSON array in the list's own order; the class neither filters nor
     * checks the entries.
     */
    @SerializedName("AuthCredentials")
    private List<AuthCredential> authCredentials;
    @SerializedName("DeviceInfo")
    private DeviceInfo deviceInfo;

    /**
     * Argument order differs from RequestLogin, where the properties list comes first. Five String
     * arguments sit in a row, so swapping two of them, such as sessionId and sessionSecret,
     * compiles without error and sends the wrong value under each key.
     */
    public RequestAliasAvailableCredentials(String alias, String aliasType, String ipAddress, String sessionId, String sessionSecret, List<AuthCredential> authCredentials, DeviceInfo deviceInfo, List<ExtendedPropertie> extendedProperties) {
        super(extendedProperties);
        this.alias = alias;
        this.aliasType = aliasType;
        this.ipAddress = ipAddress;
        this.sessionId = sessionId;
        this.sessionSecret = sessionSecret;
        this.authCredentials = authCredentials;
        this.deviceInfo = deviceInfo;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getAliasType() {
        return aliasType;
    }

    public void setAliasType(String aliasType) {
        this.aliasType = aliasType;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionSecret() {
        return sessionSecret;
    }

    public void setSessionSecret(String sessionSecret) {
        this.sessionSecret = sessionSecret;
    }

    public List<AuthCredential> getAuthCredentials() {
        return authCredentials;
    }

    public void setAuthCredentials(List<AuthCredential> authCredentials) {
        this.authCredentials = authCredentials;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    @Override
    public String toString() {
        // Only sessionSecret and authCredentials are masked; alias, aliasType, ipAddress and
        // sessionId print in full. Only null is tested, so a non-null secret and an empty
        // credentials list both print as <hidden>.
        return "RequestAliasAvailableCredentials{" +
                "alias='" + alias + '\'' +
                ", aliasType='" + aliasType + '\'' +
                ", ipAddress='" + ipAddress + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", sessionSecret=" + (sessionSecret != null ? "<hidden>" : null) +
                ", authCredentials=" + (authCredentials != null ? "<hidden>" : null) +
                ", deviceInfo=" + deviceInfo +
                '}';
    }
}
