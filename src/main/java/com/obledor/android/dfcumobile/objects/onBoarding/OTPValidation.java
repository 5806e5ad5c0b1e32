/*
 * Pairs an SMS token with a username under the JSON keys SMSToken and Username; the constructor
 * sets both and the setters can replace them.
 */
package com.obledor.android.dfcumobile.objects.onBoarding;

import com.google.gson.annotations.SerializedName;

public class OTPValidation {

    @SerializedName("SMSToken")
    private String smsToken;

    @SerializedName("Username")
    private String username;


    /**
     * Token first, username second; both are strings, so swapped arguments compile.
     */
    public OTPValidation(String smsToken, String username) {
        this.smsToken = smsToken;
        this.username = username;
    }

    public String getSmsToken() {
        return smsToken;
    }

    public String getUsername() {
        return username;
    }

    public void setSmsToken(String smsToken) {
        this.smsToken = smsToken;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
