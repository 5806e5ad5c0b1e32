/*
 * Carries the three strings of a one-step registration, the SMS token, the username and the new
 * access code, together with the tag and extended properties passed to the two-argument BaseInput
 * constructor.
 */
package com.obledor.android.core.model.input.registration;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

/**
 * Single-step registration: the SMS code received, the username and the access code chosen.
 */
public class RegistrationInput extends BaseInput {

    /**
     * Stored exactly as received, with no trimming or format check.
     */
    private String smsToken;
    private String username;
    private String newAccessCode;

    /**
     * The argument order is smsToken, username, newAccessCode; all three are strings, so a swapped
     * pair still compiles.
     */
    public RegistrationInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, String smsToken, String username, String newAccessCode) {
        super(componentTag, extendedProperties);
        this.smsToken = smsToken;
        this.username = username;
        this.newAccessCode = newAccessCode;
    }

    public String getSmsToken() {
        return smsToken;
    }

    public void setSmsToken(String smsToken) {
        this.smsToken = smsToken;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNewAccessCode() {
        return newAccessCode;
    }

    public void setNewAccessCode(String newAccessCode) {
        this.newAccessCode = newAccessCode;
    }

    @Override
    public String toString() {
        // A null field prints as the word null inside quotes, for example username='null'.
        return "RegistrationInput{" +
                "smsToken='" + smsToken + '\'' +
                ", username='" + username + '\'' +
                ", newAccessCode='" + newAccessCode + '\'' +
                '}';
    }
}
