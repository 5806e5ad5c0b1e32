/*
 * Copies four values of an InputSubscribeEmailNotification into a subscription body, with the
 * extended properties passed to RequestObject.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.dfcumobile.customNetwork.inputs.InputSubscribeEmailNotification;

/**
 * Subscribes the customer to e-mail (or SMS) notifications, with the alias and the address they go
 * to.
 */
public class RequestSubscribeEmailNotification extends RequestObject {

    /**
     * Watch the names: getEmail returns this Boolean flag, sent as IsEmail, while the address
     * itself is emailAddress, sent under the Email key.
     */
    @SerializedName("IsEmail")
    private Boolean email;

    @SerializedName("AliasValue")
    private String aliasValue;

    @SerializedName("Email")
    private String emailAddress;

    @SerializedName("IsOTP")
    private Boolean otp;

    /**
     * input.isEmail() feeds the flag and input.getEmail() the address; the flags are boxed
     * Booleans, so a null from the input stays null rather than becoming false.
     */
    public RequestSubscribeEmailNotification(InputSubscribeEmailNotification input) {
        super(input.getExtendedProperties());
        this.email = input.isEmail();
        this.aliasValue = input.getAliasValue();
        this.emailAddress = input.getEmail();
        this.otp = input.getOTP();
    }

    public Boolean getEmail() {
        return email;
    }

    public void setEmail(Boolean email) {
        this.email = email;
    }

    public String getAliasValue() {
        return aliasValue;
    }

    public void setAliasValue(String aliasValue) {
        this.aliasValue = aliasValue;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public Boolean getOtp() {
        return otp;
    }

    public void setOtp(Boolean otp) {
        this.otp = otp;
    }
}
