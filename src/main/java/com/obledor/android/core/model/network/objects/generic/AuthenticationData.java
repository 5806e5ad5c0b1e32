/*
 * Carries the values of an authentication request as six fields that Gson writes under the keys
 * Username, Password, AccessCodeTypeId, Challenge, Answer and Token. There are no getters or
 * setters, so values go in only through the six-argument constructor or Gson, and come out only
 * through Gson, Java serialization or toString.
 */
package com.obledor.android.core.model.network.objects.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Authentication sent with a challenge request: the access code type it is for and, once answered,
 * the values given.
 */
public class AuthenticationData implements Serializable {

    private static final long serialVersionUID = 4116135769229556197L;

    @SerializedName("Username")
    private String username;
    @SerializedName("Password")
    private String password;
    /**
     * Integer rather than int, so a null id stays null, and with Gson's default settings a null
     * field is left out of the written JSON.
     */
    @SerializedName("AccessCodeTypeId")
    private Integer accessCodeTypeId;
    @SerializedName("Challenge")
    private String challenge;
    @SerializedName("Answer")
    private String answer;
    @SerializedName("Token")
    private String token;

    public AuthenticationData() {
    }

    public AuthenticationData(String username, String password, Integer accessCodeTypeId, String challenge, String answer, String token) {
        this.username = username;
        this.password = password;
        this.accessCodeTypeId = accessCodeTypeId;
        this.challenge = challenge;
        this.answer = answer;
        this.token = token;
    }

    @Override
    public String toString() {
        return "AuthenticationData{" +
                "username='" + username + '\'' +
                ", password='" + password + '\'' +
                ", accessCodeTypeId=" + accessCodeTypeId +
                ", challenge='" + challenge + '\'' +
                ", answer='" + answer + '\'' +
                ", token='" + token + '\'' +
                '}';
    }
}
