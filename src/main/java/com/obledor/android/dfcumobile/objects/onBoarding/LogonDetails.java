package com.obledor.android.dfcumobile.objects.onBoarding;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The credentials chosen during enrolment, sent as the body of the flow action: the user name and the password encrypted with the interaction id.
 */
public class LogonDetails implements Serializable {

    @SerializedName("Username")
    private String userName;

    @SerializedName("Password")
    private String password;

    public LogonDetails() {
    }

    public LogonDetails(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
