/*
 * Describes a request to change a biometric's status: which AuthenticationType, a base64 text
 * payload, and one of three status actions from the nested enum. Call id, extended properties and,
 * in one constructor, headers are passed to BaseInput. The remaining fields are assigned directly
 * and can be replaced through setters.
 */
package com.obledor.android.core.model.input.biometric.settings;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

import app.model2.AuthenticationType;

public class ChangeBiometricStatusInput extends BaseInput {

    /**
     * Limits the action to ACTIVATE, DEACTIVATE or ENROLL, though the field can still be null
     * since nothing requires a value.
     */
    public enum BiometricStatusType {
        ACTIVATE,
        DEACTIVATE,
        ENROLL;
    }

    private AuthenticationType biometricType;
    /**
     * Kept as a plain String; nothing here checks that it is valid base64 or non-empty.
     */
    private String base64Data;
    private BiometricStatusType biometricStatusType;

    public ChangeBiometricStatusInput(Integer privateCallId, List<ExtendedPropertie> extendedProperties, AuthenticationType biometricType, String base64Data, BiometricStatusType biometricStatusType) {
        super(privateCallId, extendedProperties);
        this.biometricType = biometricType;
        this.base64Data = base64Data;
        this.biometricStatusType = biometricStatusType;
    }

    public ChangeBiometricStatusInput(Integer privateCallId, List<ExtendedPropertie> extendedProperties, HashMap<String, String> headers, AuthenticationType biometricType, String base64Data, BiometricStatusType biometricStatusType)
    {
        super(privateCallId, extendedProperties, headers);
        this.biometricType = biometricType;
        this.base64Data = base64Data;
        this.biometricStatusType = biometricStatusType;
    }

    public String getBase64Data() {
        return base64Data;
    }

    public BiometricStatusType getBiometricStatusType() {
        return biometricStatusType;
    }

    public AuthenticationType getBiometricType() {
        return biometricType;
    }

    public void setBase64Data(String base64Data) {
        this.base64Data = base64Data;
    }

    public void setBiometricStatusType(BiometricStatusType biometricStatusType) {
        this.biometricStatusType = biometricStatusType;
    }

    public void setBiometricType(AuthenticationType biometricType) {
        this.biometricType = biometricType;
    }

    /**
     * Includes base64Data in full, so a large payload yields an equally long string. The enum
     * prints by its constant name, as in biometricStatusType=ENROLL.
     */
    @Override
    public String toString() {
        return "ChangeBiometricStatusInput{" +
                "biometricType=" + biometricType +
                ", base64Data='" + base64Data + '\'' +
                ", biometricStatusType=" + biometricStatusType +
                '}';
    }

}
