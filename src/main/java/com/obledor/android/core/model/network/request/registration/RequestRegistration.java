/*
 * Gson request body carrying three strings under the keys SmsToken, Username and NewAccessCode,
 * with the extended properties passed up to RequestObject.
 */
package com.obledor.android.core.model.network.request.registration;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;

/**
 * Activates a user: the SMS code received, the user name and the access code chosen (encrypted
 * with the interaction id).
 */
public class RequestRegistration extends RequestObject {

    @SerializedName("SmsToken")
    private String smsToken;
    @SerializedName("Username")
    private String username;
    /**
     * The class encrypts nothing, so the access code must already be in its encrypted form when it
     * reaches the constructor or the setter.
     */
    @SerializedName("NewAccessCode")
    private String newAccessCode;

    /**
     * All three values are stored as given; this class defines no toString of its own, so it
     * prints none of them.
     */
    public RequestRegistration(List<ExtendedPropertie> extendedProperties, String smsToken, String username, String newAccessCode) {
        super(extendedProperties);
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
}
