/*
 * Wraps the AuthenticationType to be checked for permission, sending the call id, extended
 * properties and optional headers to BaseInput.
 */
package com.obledor.android.core.model.input.biometric.settings;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

import app.model2.AuthenticationType;

public class CheckBiometricPermissionInput extends BaseInput {

    /**
     * Set by either constructor and by the setter with no validation, so it can be null.
     */
    private AuthenticationType biometricType;

    public CheckBiometricPermissionInput(Integer privateCallId, List<ExtendedPropertie> extendedProperties, AuthenticationType biometricType) {
        super(privateCallId, extendedProperties);
        this.biometricType = biometricType;
    }

    /**
     * Header-aware variant that calls the three-argument BaseInput constructor instead of the
     * two-argument one.
     */
    public CheckBiometricPermissionInput(Integer privateCallId, List<ExtendedPropertie> extendedProperties, HashMap<String, String> headers, AuthenticationType biometricType)
    {
        super(privateCallId, extendedProperties, headers);
        this.biometricType = biometricType;
    }

    public AuthenticationType getBiometricType() {
        return biometricType;
    }

    public void setBiometricType(AuthenticationType biometricType) {
        this.biometricType = biometricType;
    }

    /**
     * Output lists biometricType alone, for example
     * CheckBiometricPermissionInput{biometricType=null} when null was passed in.
     */
    @Override
    public String toString() {
        return "CheckBiometricPermissionInput{" +
                "biometricType=" + biometricType +
                '}';
    }
}
