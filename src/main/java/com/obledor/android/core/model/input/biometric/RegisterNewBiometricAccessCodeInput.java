/*
 * Bundles a security key, a device id and an AuthenticationType for a biometric access-code
 * registration request, on top of the call id, extended properties and optional headers that go to
 * BaseInput. Both constructors set all three fields from their arguments without checks. The
 * setters let a caller replace any of them afterwards.
 */
package com.obledor.android.core.model.input.biometric;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

import app.model2.AuthenticationType;

public class RegisterNewBiometricAccessCodeInput extends BaseInput {


    /**
     * Stored exactly as passed; unlike the access codes in the short ChangeAccessCodeInput
     * constructor, no encryption or trimming is applied here.
     */
    private String securityKey;
    private String deviceId;
    private AuthenticationType credentialType;

    public RegisterNewBiometricAccessCodeInput(Integer privateCallId, List<ExtendedPropertie> extendedProperties, String securityKey, String deviceId, AuthenticationType credentialType) {
        super(privateCallId, extendedProperties);
        this.securityKey = securityKey;
        this.deviceId = deviceId;
        this.credentialType = credentialType;
    }

    /**
     * Differs from the first constructor only in forwarding headers to BaseInput.
     */
    public RegisterNewBiometricAccessCodeInput(Integer privateCallId, List<ExtendedPropertie> extendedProperties, HashMap<String, String> headers, String securityKey, String deviceId, AuthenticationType credentialType)
    {
        super(privateCallId, extendedProperties, headers);
        this.securityKey = securityKey;
        this.deviceId = deviceId;
        this.credentialType = credentialType;
    }

    public AuthenticationType getCredentialType() {
        return credentialType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getSecurityKey() {
        return securityKey;
    }

    public void setCredentialType(AuthenticationType credentialType) {
        this.credentialType = credentialType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setSecurityKey(String securityKey) {
        this.securityKey = securityKey;
    }


    /**
     * String fields are wrapped in single quotes and the enum is not, so a null deviceId prints as
     * deviceId='null'.
     */
    @Override
    public String toString() {
        return "RegisterNewBiometricAccessCodeInput{" +
                "securityKey='" + securityKey + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", credentialType=" + credentialType +
                '}';
    }
}
