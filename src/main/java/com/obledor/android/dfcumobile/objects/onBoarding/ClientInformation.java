/*
 * Carries a client's contact details (email, mobile number, its extension, an extension id and a
 * phone type id) under the JSON keys named in the Gson annotations. The constructor sets all five
 * and the setters can replace them; nothing checks format or null.
 */
package com.obledor.android.dfcumobile.objects.onBoarding;

import com.google.gson.annotations.SerializedName;

public class ClientInformation {

    @SerializedName("EmailAddress")
    private String emailAddress;
    @SerializedName("MobileNumber")
    private String mobileNumber;
    @SerializedName("MobileNumberExtension")
    private String mobileNumberExtension;
    /**
     * A string here while phoneTypeId is an Integer, so the two ids serialize differently:
     * "PhoneTypeId": 2 but "MobileNumberExtensionId": "2".
     */
    @SerializedName("MobileNumberExtensionId")
    private String mobileNumberExtensionId;
    @SerializedName("PhoneTypeId")
    private Integer phoneTypeId;

    /**
     * Mobile number comes before email, the reverse of the field order. The first four parameters
     * are all String, so arguments passed in the wrong order still compile.
     */
    public ClientInformation(String mobileNumber, String emailAddress, String mobileNumberExtension, String mobileNumberExtensionId, Integer phoneTypeId) {
        this.mobileNumber = mobileNumber;
        this.emailAddress = emailAddress;
        this.mobileNumberExtension = mobileNumberExtension;
        this.mobileNumberExtensionId = mobileNumberExtensionId;
        this.phoneTypeId = phoneTypeId;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getMobileNumberExtension() {
        return mobileNumberExtension;
    }

    public String getMobileNumberExtensionId() {
        return mobileNumberExtensionId;
    }

    public Integer getPhoneTypeId() {
        return phoneTypeId;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setMobileNumberExtension(String mobileNumberExtension) {
        this.mobileNumberExtension = mobileNumberExtension;
    }

    public void setMobileNumberExtensionId(String mobileNumberExtensionId) {
        this.mobileNumberExtensionId = mobileNumberExtensionId;
    }

    public void setPhoneTypeId(Integer phoneTypeId) {
        this.phoneTypeId = phoneTypeId;
    }
}
