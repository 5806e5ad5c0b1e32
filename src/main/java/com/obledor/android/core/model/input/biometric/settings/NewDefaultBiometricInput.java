/*
 * Carries the AuthenticationType to make the new default, with the call id, extended properties
 * and, in the longer constructor, headers handed to BaseInput.
 */
package com.obledor.android.core.model.input.biometric.settings;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

import app.model2.AuthenticationType;

public class NewDefaultBiometricInput extends BaseInput {

    /**
     * Same value the getter returns and toString prints; any AuthenticationType or null is
     * accepted.
     */
    private AuthenticationType biometricType;

    public NewDefaultBiometricInput(Integer privateCallId, List<ExtendedPropertie> extendedProperties, AuthenticationType biometricType) {
        super(privateCallId, extendedProperties);
        this.biometricType = biometricType;
    }

    /**
     * Only the headers argument distinguishes this from the first constructor.
     */
    public NewDefaultBiometricInput(Integer privateCallId, List<ExtendedPropertie> extendedProperties, HashMap<String, String> headers, AuthenticationType biometricType)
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
     * Inherited BaseInput state does not appear in this text.
     */
    @Override
    public String toString() {
        return "NewDefaultBiometricInput{" +
                "biometricType=" + biometricType +
                '}';
    }
}
