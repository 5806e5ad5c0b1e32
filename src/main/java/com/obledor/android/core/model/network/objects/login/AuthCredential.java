/*
 * Builds the credential body the app sends: password, optional new password, encrypted flag and
 * access code type. The type is given either as a raw id or as an AuthenticationType, which the
 * second constructor turns into its code. Only the password has a setter, so it can be replaced on
 * an already built instance.
 */
package com.obledor.android.core.model.network.objects.login;

import app.model2.AuthenticationType;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Credential sent on login, two-factor and recovery calls: the access code value and the type of
 * access code it is (see AuthenticationType codes).
 */
public class AuthCredential implements Serializable {

    private static final long serialVersionUID = 3332884029899870617L;

    @SerializedName("Password")
    private String password;
    @SerializedName("NewPassword")
    private String newPassword;
    @SerializedName("Encrypted")
    private Boolean encrypted;
    @SerializedName("AccessCodeTypeId")
    private Integer accessCodeTypeId;

    public AuthCredential(String password, String newPassword, Boolean encrypted, Integer accessCodeTypeId) {
        this.password = password;
        this.newPassword = newPassword;
        this.encrypted = encrypted;
        this.accessCodeTypeId = accessCodeTypeId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Integer getAccessCodeTypeId() {
        return accessCodeTypeId;
    }

    public AuthCredential(String password, String newPassword, Boolean encrypted, AuthenticationType accessCodeType) {
        // A null type gives a null id rather than a NullPointerException. With Gson's default
        // settings, a null AccessCodeTypeId is then left out of the JSON.
        this(password, newPassword, encrypted, accessCodeType != null ? accessCodeType.getCode() : null);
    }

    @Override
    public String toString() {
        // Prints '***' for each password that is set and null otherwise, so a log line shows
        // whether a password was given without showing its value.
        return "AuthCredential{" +
                "password=" + (password != null ? "'***'" : null) +
                ", newPassword=" + (newPassword != null ? "'***'" : null) +
                ", encrypted=" + encrypted +
                ", accessCodeTypeId=" + accessCodeTypeId +
                '}';
    }
}
