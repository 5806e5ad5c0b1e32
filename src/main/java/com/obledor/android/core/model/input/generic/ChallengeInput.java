package com.obledor.android.core.model.input.generic;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

/**
 * Asks the server for a challenge to sign with a biometric or device credential, to enrol it or
 * to authenticate with it.
 */
public class ChallengeInput extends BaseInput {

    /**
     * What the signed challenge will be used for.
     */
    public enum ChallengeStateType {
        AUTHENTICATE,
        ENROLL;
    }

    private Integer biometricType;
    private ChallengeStateType challengeStateType;

    public ChallengeInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, Integer biometricType, ChallengeStateType challengeStateType) {
        super(componentTag, extendedProperties);
        this.biometricType = biometricType;
        this.challengeStateType = challengeStateType;
    }

    public Integer getBiometricType() {
        return biometricType;
    }

    public void setBiometricType(Integer biometricType) {
        this.biometricType = biometricType;
    }

    public ChallengeStateType getChallengeStateType() {
        return challengeStateType;
    }

    public void setChallengeStateType(ChallengeStateType challengeStateType) {
        this.challengeStateType = challengeStateType;
    }

    @Override
    public String toString() {
        return "ChallengeInput{" +
                "biometricType=" + biometricType +
                ", challengeStateType=" + challengeStateType +
                '}';
    }
}
