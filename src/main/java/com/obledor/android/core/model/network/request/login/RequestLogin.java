/*
 * Builds the login body: device info, username, client IP, session id and secret, and the
 * credential list, each under its own key next to the inherited extended properties. The object
 * has no logic of its own. A caller fills it through the constructor and can adjust fields with
 * the setters, and Gson reads the annotated fields to write the JSON.
 */
package com.obledor.android.core.model.network.request.login;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.login.AuthCredential;
import com.obledor.android.core.model.network.objects.login.DeviceInfo;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;

/**
 * Login body. The passwords inside authCredentials are already encrypted by the caller.
 */
public class RequestLogin extends RequestObject {

    @SerializedName("DeviceInfo")
    private DeviceInfo deviceInfo;
    @SerializedName("Username")
    private String username;
    @SerializedName("IpAddress")
    private String ipAddress;
    @SerializedName("SessionId")
    private String sessionId;
    @SerializedName("SessionSecret")
    private String sessionSecret;
    /**
     * Each AuthCredential is stored as given; no encryption or check happens in this class.
     */
    @SerializedName("AuthCredentials")
    private List<AuthCredential> authCredentials;

    /**
     * The properties list comes first here, while RequestAliasAvailableCredentials takes it last.
     * The four Strings sit side by side, so callers must pass them in the order username,
     * ipAddress, sessionId, sessionSecret; a swap still compiles.
     */
    public RequestLogin(List<ExtendedPropertie> extendedProperties, DeviceInfo deviceInfo, String username, String ipAddress, String sessionId, String sessionSecret, List<AuthCredential> authCredentials) {
        super(extendedProperties);
        this.deviceInfo = deviceInfo;
        this.username = username;
        this.ipAddress = ipAddress;
        this.sessionId = sessionId;
        this.sessionSecret = sessionSecret;
        this.authCredentials = authCredentials;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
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

    @Override
    public String toString() {
        // Masks sessionSecret and authCredentials whenever they are non-null, prints the other
        // fields, and leaves out the extended properties. A null secret shows as the word null.
        return "RequestLogin{" +
                "deviceInfo=" + deviceInfo +
                ", username='" + username + '\'' +
                ", ipAddress='" + ipAddress + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", sessionSecret=" + (sessionSecret != null ? "<hidden>" : null) +
                ", authCredentials=" + (authCredentials != null ? "<hidden>" : null) +
                '}';
    }
}
