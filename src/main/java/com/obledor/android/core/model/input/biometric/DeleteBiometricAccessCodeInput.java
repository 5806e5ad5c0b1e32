/*
 * Names a device and a biometric type alongside the base tag and extended properties; the
 * constructor leaves the custom headers null.
 */
package com.obledor.android.core.model.input.biometric;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

/**
 * Removes the biometric access code of one type registered for this device.
 */
public class DeleteBiometricAccessCodeInput extends BaseInput {

    private String deviceId;
    /**
     * An Integer rather than an int, so it can be null when the caller gives no type.
     */
    private Integer biometricType;

    public DeleteBiometricAccessCodeInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, String deviceId, Integer biometricType) {
        super(componentTag, extendedProperties);
        this.deviceId = deviceId;
        this.biometricType = biometricType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public Integer getBiometricType() {
        return biometricType;
    }

    public void setBiometricType(Integer biometricType) {
        this.biometricType = biometricType;
    }

    @Override
    public String toString() {
        // Prints the quoted device id and the type. A null id prints as 'null' inside quotes, and
        // a null type prints as null without them.
        return "DeleteBiometricAccessCodeInput{" +
                "deviceId='" + deviceId + '\'' +
                ", biometricType=" + biometricType +
                '}';
    }
}
